/*
 * Handles the reply to a comment like request. It re-enables the like icon that LikeClickListener
 * disabled, and on success it marks the comment liked and raises its count.
 */
package com.valrira.chpc.adapter;

import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;

import retrofit2.Call;

public class LikeCallback extends HttpCallback<BaseResponse> {
    public final LikeClickListener listener;


    public LikeCallback(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        listener.holder.ivLikes.setEnabled(true);
    }

    @Override
    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
        listener.holder.ivLikes.setEnabled(true);
        listener.holder.ivLikes.setSelected(true);
        listener.bean.setIs_like("1");
        // The count is stored as a string. For example, "4" is parsed to 4 and stored back as "5"
        // before the label shows it.
        listener.bean.setLike((Integer.parseInt(listener.bean.getLike())+1)+"");
        listener.holder.tvLikes.setText(listener.bean.getLike());
    }
}
