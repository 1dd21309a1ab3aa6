/*
 * Lists the user's courses as image-and-title rows built on BaseRecyclerAdapter, which supplies
 * the items list, the context and the image loader used here; tapping a row opens
 * VideoDetailActivity for that course.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.bean.MyChapterBean;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/** The user's courses, each with its progress; a course opens its video page. */
public class RvMyCourseAdapter extends BaseRecyclerAdapter<MyChapterBean.CourseBean, ImageTitleHolder> {
    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> courses) {
        super(context, courses);
    }

    @Override
    public ImageTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(parent);
    }

    @Override
    public void onBindViewHolder(ImageTitleHolder holder, int position) {
        // Declared final so the click listener below can capture the course bound to this row.
        final MyChapterBean.CourseBean course = items.get(position);
        // Title and progress share one text view, separated by two spaces.
        holder.tvTitle.setText(course.getTitle() + "  " + course.getProgress());
        imageLoader.loadImage(course.getImg(), holder.ivPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id travels under the extra key "cid"; the receiving screen has to
                // read that same key.
                context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("cid", course.getId()));
            }
        });
    }
}
