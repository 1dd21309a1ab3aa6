/*
 * Looks up the nine views of a comment row by id and assigns each to its ViewHolder field.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 * unbind is empty, so the fields stay bound.
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;

public class RvDiscussWithPicAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvDiscussWithPicAdapter$ViewHolder_ViewBinding(RvDiscussWithPicAdapter.ViewHolder target, View source) {
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
        // ivLikes is the view that LikeClickListener listens on and that LikeCallback later
        // enables, selects or disables.
        target.ivLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLikes'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
