/*
 * Handles taps on a comment's like icon. A like request is sent only when the adapter's purchased
 * flag is set and the icon is not already selected. Its LikeCallback then updates this same holder
 * and bean. Otherwise the user sees a toast: "already liked, try other comments" or "course not
 * purchased, cannot like".
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.Toast;

import com.valrira.chpc.bean.VideoCommentBeanNew;
import com.valrira.chpc.net.RetrofitClient;

public class LikeClickListener implements View.OnClickListener {
    public final RvDiscussWithPicAdapter adapter;
    public final RvDiscussWithPicAdapter.ViewHolder holder;
    public final VideoCommentBeanNew.DataBean bean;

    public LikeClickListener(RvDiscussWithPicAdapter adapter, RvDiscussWithPicAdapter.ViewHolder holder, VideoCommentBeanNew.DataBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.purchased) {
            if (!holder.ivLikes.isSelected()) {
                // Disabling the icon blocks repeat taps until LikeCallback re-enables it on either
                // success or error.
                holder.ivLikes.setEnabled(false);
                RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 0).enqueue(new LikeCallback(this));
            } else {
                Toast.makeText(adapter.context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
        }

    }

}
