/*
 * Fills each message row with its title and description, and opens MessageDescActivity when the
 * row's rl_look_desc layout is tapped.
 */
package com.eldezo.youwenedu.ui.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.activity.MessageDescActivity;
import com.eldezo.youwenedu.ui.mine.entity.MessageBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {
    public MessageAdapter(List<MessageBean> list) {
        super(list);
    }
    
    @Override
    public void convert(BaseRecycleHolder holder, MessageBean item, int position) {
        holder.setText(R.id.message_title, item.getTitle());
        holder.setText(R.id.message_desc, item.getDesc());
        
        final RelativeLayout rlLookDesc = holder.getView(R.id.rl_look_desc);
        // Only this child layout reacts to taps; the rest of the row sets no click listener.
        rlLookDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The detail screen shows the tapped message's title and text.
                mContext.startActivity(new Intent(mContext, MessageDescActivity.class)
                        .putExtra("title", item.getTitle()).putExtra("desc", item.getDesc()));
                
            }
        });
    }
    
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_message_adapter;
    }
}
