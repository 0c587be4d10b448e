/*
 * Binds each collected question to a list row. Its paper type picks the row icon and decides
 * whether the group id is used as a node id or a paper id. The exam type name and the HTML content
 * fill the two texts, and a tap opens DoExerciseActivity for that question. The ids are first
 * worked out in mutable locals and then copied into finals, so the click listener made for this
 * row keeps this item's values.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.mine.entity.MyCollectBean;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.UrlImageGetter;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

/**
 * 我的收藏列表adapter
 */

public class CollectListAdapter extends BaseAdapter<MyCollectBean.DataBean.DataListBean> {
    /**
     * Reassigned on every bind that has content, so it only refers to the getter made for the last
     * such row.
     */
    private UrlImageGetter imgGetter;
    
    public CollectListAdapter(List<MyCollectBean.DataBean.DataListBean> list) {
        super(list);
    }
    
    @Override
    public void convert(BaseRecycleHolder holder, final MyCollectBean.DataBean.DataListBean item, int position) {
        
        TextView lessionNumTv = holder.getView(R.id.lession_num_tv);
        TextView lessionTitlesTv = holder.getView(R.id.lession_titles_tv);
        ImageView iconIv = holder.getView(R.id.ivIcon);
        
        final int finalNodeId;
        final int finalPaperId;
        final int finalPaperType;
        
        int id = 0;
        int paperId = 0;
        int paperType = 0;
        
        int imgResId = 0;
        
        
        // Type 0 puts the group id in the node id and maps to launch type 1, while types 1 and 2
        // put it in the paper id and map to 2 and 3. Any other type leaves both ids and the launch
        // type at 0 and loads no icon. For example, type 1 with group 57 gives node "0", paper
        // "57" and launch type 2.
        if (item.getPaperType() == 0) {//章节
            id = item.getGroupId();
            paperType = 1;
            imgResId = R.mipmap.icon_rt_zj;
        } else if (item.getPaperType() == 1) {//真题
            paperId = item.getGroupId();
            paperType = 2;
            imgResId = R.mipmap.icon_rt_zt;
        } else if (item.getPaperType() == 2) {//模拟
            paperId = item.getGroupId();
            paperType = 3;
            imgResId = R.mipmap.icon_rt_mn;
        }
        
        // The anonymous listener can only capture effectively final locals, and the ids above are
        // assigned in branches.
        finalNodeId = id;
        finalPaperId = paperId;
        finalPaperType = paperType;
        
        if (imgResId != 0) {
            GlideImageLoader.displayFitx(mContext, mContext.getResources().getDrawable(imgResId), iconIv);
        }
        if (!TextUtils.isEmpty(item.getExamTypeName())) {
            lessionNumTv.setText(item.getExamTypeName());
        }
        
        
        if (!TextUtils.isEmpty(item.getContent())) {
            // A new getter is made on each bind and tied to this row's title view.
            imgGetter = new UrlImageGetter(mContext, lessionTitlesTv);
            lessionTitlesTv.setText(Html.fromHtml(item.getContent(), imgGetter, null));
        }
        
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The ids go as decimal strings, and the constant 2 and the item's exam item id
                // are passed the same way for every row.
                DoExerciseActivity.start(mContext, "" + finalNodeId, "" + finalPaperId, finalPaperType, 2, item.getExamItemId());
            }
        });
    }
    
    
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_collect_list;
    }
    
    
}
