/*
 * Fills each cell of the home shortcut grid with an icon and a title. The icon is loaded from its
 * URL at 48×48 when the URL is non-empty, and otherwise comes from the bean's local drawable
 * resource.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class HomeGrideAdapter extends BaseAdapter<HomeTitleBean.DataBean> {
    /**
     * Kept from the constructor and used for image loading and for reading the drawable resource.
     */
    private Context context;

    public HomeGrideAdapter(Context context, List<HomeTitleBean.DataBean> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_gride_item;
    }

    @Override
    public void convert(BaseRecycleHolder holder, HomeTitleBean.DataBean dataBean, int position) {
        ImageView grideImg = holder.getView(R.id.gride_img);
        if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
            GlideImageLoader.displayResourceWh(context, dataBean.getImgUrl(), grideImg,48,48);
        } else {
            // With no URL, getDrawable must return a valid drawable resource id, or the resource
            // lookup fails.
            GlideImageLoader.displayFitx(context, context.getResources().getDrawable(dataBean.getDrawable()), grideImg);
        }
        if (!TextUtils.isEmpty(dataBean.getAlias())) {
            // An empty alias leaves the title view unchanged.
            holder.setText(R.id.gride_title, dataBean.getAlias());
        }
    }
}
