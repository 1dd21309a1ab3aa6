/*
 * Lists comments, each showing avatar, optional picture, nickname, formatted time, linkified text,
 * reply count and like state. The purchased flag gates likes through LikeClickListener and is
 * passed on to the detail screen. Tapping the picture opens DiscussBigPicActivity with its URL.
 * Tapping the row opens DiscussDetailActivity with the comment id.
 */
package com.valrira.chpc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.DiscussBigPicActivity;
import com.valrira.chpc.activity.DiscussDetailActivity;
import com.valrira.chpc.bean.VideoCommentBeanNew;

import widget.TextViewHelper;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

import utils.ImageLoader;
import app.ui.MessageLinkParser;
import utils.TimeUtils;

public class RvDiscussWithPicAdapter extends BaseRecyclerAdapter<VideoCommentBeanNew.DataBean, RvDiscussWithPicAdapter.ViewHolder> {
    /**
     * Read at click time by LikeClickListener and the row listener, so a change applies to the
     * next tap without rebinding.
     */
    public boolean purchased;

    public RvDiscussWithPicAdapter(Context context, List<VideoCommentBeanNew.DataBean> items) {
        super(context, items);
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss_with_pic, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoCommentBeanNew.DataBean bean = items.get(position);

        ImageLoader.getInstance().loadImage(bean.getAvatar(),holder.ivAvatar);
        //加载评论图片
        if(bean.getPicUrl()!=null&&!bean.getPicUrl().equals("http://static.media.example/uploads/0")&&!bean.getPicUrl().equals("http://static.media.example/uploads/")){
            holder.ivPic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(bean.getPicUrl(),holder.ivPic);
        }else {
            holder.ivPic.setVisibility(View.GONE);
        }

        holder.tvName.setText(bean.getNick());
        // create_time must be a numeric string. It is parsed to a long before formatting, and any
        // other value throws.
        holder.tvTime.setText(TimeUtils.formatTime(Long.parseLong(bean.getCreate_time())));
        String descString = bean.getContent();
        // Empty content hides the text. Otherwise links are parsed before display.
        if (descString.equals("")) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            TextViewHelper.setText(holder.tvDesc,MessageLinkParser.parse(descString),null,-1,-1);
        }
        // A reply count of "0" shows as blank instead of zero.
        if(bean.getReply().equals("0")){
            holder.tvComment.setText("");
        }else {
            holder.tvComment.setText(bean.getReply());
        }
        // A like count of "0" forces the icon unselected whatever is_like says. Otherwise is_like
        // "1" selects it. LikeClickListener checks this selected state to refuse a second like.
        if(bean.getLike().equals("0")){
            holder.tvLikes.setText("");
            holder.ivLikes.setSelected(false);
        }else {
            if(bean.getIs_like().equals("1")){
                holder.ivLikes.setSelected(true);
            }else {
                holder.ivLikes.setSelected(false);
            }
            holder.tvLikes.setText(bean.getLike());
        }
        // A fresh listener on each bind ties taps to this holder and the current bean.
        holder.ivLikes.setOnClickListener(new LikeClickListener(this,holder,bean));

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Lollipop and later, the picture opens with a shared-element transition named
                // by transition_pic. Because context is cast to Activity, a non-Activity context
                // throws here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    Intent intent = new Intent(context, DiscussBigPicActivity.class);
                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, holder.ivPic, context.getString(R.string.transition_pic))
                            .toBundle();
                    // The URL goes into the options bundle, which is also copied into the intent
                    // extras as imgUrl.
                    options.putString("imgUrl",bean.getPicUrl());
                    intent.putExtras(options);
                    context.startActivity(intent, options);
                }else {
                    Intent intent = new Intent(context, DiscussBigPicActivity.class);
                    Bundle options = new Bundle();
                    options.putString("imgUrl",bean.getPicUrl());
                    intent.putExtras(options);
                    context.startActivity(intent, options);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscussDetailActivity.class);
                // The string id is parsed to an int, so a non-numeric id throws before the screen
                // opens.
                intent.putExtra("commentId",Integer.parseInt(bean.getId()));
                intent.putExtra("isBuy",purchased);
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvLikes;
        public ImageView ivLikes;
        public TextView tvComment;
        public ImageView ivComment;
        public TextView tvDesc;
        public ImageView ivPic;
        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the nine view fields through
            // RvDiscussWithPicAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
