/*
 * Builds a plain vertical list in code from the chapters handed in at creation, with no request
 * and no layout file. newInstance stores the list in the arguments under "chapters", and
 * onCreateView reads it back under the same key. Each bound row shows title and price with a
 * picture and opens VideoDetailActivity with that chapter's id. Creating the fragment without
 * newInstance leaves no arguments to read.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.adapter.ImageTitleHolder;
import com.valrira.chpc.bean.SubjectData;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

/** One module tab of the home page: its chapters; a chapter opens its course page. */
public class CourseListItemFragment extends BaseFragment {

    /**
     * Takes an ArrayList rather than a List because Bundle.putSerializable needs a Serializable
     * value. Writing it also requires each ChaptersBean to be Serializable, which it is.
     */
    public static CourseListItemFragment newInstance(ArrayList<SubjectData.ModulesBean.ChaptersBean> chapters) {
        CourseListItemFragment fragment = new CourseListItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("chapters", chapters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Read back under the same "chapters" key with an unchecked cast; it is final so the
        // adapter's anonymous methods can capture it.
        final List<SubjectData.ModulesBean.ChaptersBean> chapters =
                (List<SubjectData.ModulesBean.ChaptersBean>) getArguments().getSerializable("chapters");
        // The RecyclerView is the whole fragment view; context and imageLoader are inherited from
        // BaseFragment.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<ImageTitleHolder>() {
            @Override
            public ImageTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageTitleHolder(parent);
            }

            @Override
            public void onBindViewHolder(ImageTitleHolder holder, int position) {
                final SubjectData.ModulesBean.ChaptersBean chapter = chapters.get(position);
                // Title and price are joined with two spaces and a yuan sign: title "Intro" and
                // price "99" show as "Intro  ￥99". A null price prints as "null".
                holder.tvTitle.setText(chapter.getTitle() + "  ￥" + chapter.getPrice());
                imageLoader.loadImage(chapter.getPic_url(), holder.ivPic);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chapter is captured on each bind, so a recycled holder gets a fresh
                        // listener for its new row, and the "cid" extra carries that chapter's id.
                        startActivity(new Intent(context, VideoDetailActivity.class).putExtra("cid", chapter.getId()));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Sized by the argument list; an empty list simply shows no rows.
                return chapters.size();
            }
        });
        return list;
    }
}
