/*
 * Lists replies to one comment in a plain ListView backed by an in-memory list. A sent reply is
 * trimmed, rejected if empty, appended to the list and shown at once. initView builds a single
 * face grid from the asset names under face/static, and tapping a face inserts its bracketed name
 * into the input. initData shows the input only when the "isBuy" extra is true and shows the empty
 * placeholder from the start. Replies live only in this list for the activity's life.
 */
package com.valrira.chpc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.TopBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FaceAdapter;
import app.adapter.ViewListPagerAdapter;

/**
 * A comment's page ("commentId"): its replies, and for a buyer of the course ("isBuy") a reply box
 * with the faces the app ships; a sent reply joins the list.
 */
public class DiscussDetailActivity extends BaseActivity {
    public RelativeLayout rootView;
    public ListView lvNormalDiscuss;
    public CanRefreshLayout refreshLayout;
    public EditText etDiscuss;
    public TopBar topbar;
    public TextView tvSendComment;
    public IconTextView iconFace;
    public ViewPager faceViewpager;
    public LinearLayout faceDotsContainer;
    public LinearLayout llFaceContainer;
    public LinearLayout layoutInput;
    public FrameLayout flNodiscussContainer;
    /**
     * Shared with the adapter built in initView, so adding here and calling notifyDataSetChanged
     * is how a reply reaches the screen.
     */
    public List<String> replies = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    public void initView() {
        // Built over the replies list itself rather than a copy, which is what lets the send
        // handler update the view through the list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, replies);
        lvNormalDiscuss.setAdapter(adapter);
        try {
            // The asset file names become the face tokens. Their order in this array fixes which
            // name each grid position inserts.
            final List<String> faces = Arrays.asList(getAssets().list("face/static"));
            GridView grid = new GridView(this);
            // All faces sit in one seven-column grid on a single pager page, however many files
            // there are.
            grid.setNumColumns(7);
            grid.setAdapter(new FaceAdapter(faces, this));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Appends at the end of the text, not at the cursor. For example, a face file
                    // "a.png" appends "[a.png]".
                    etDiscuss.append("[" + faces.get(position) + "]");
                }
            });
            // The pager has exactly one page, the grid built above.
            faceViewpager.setAdapter(new ViewListPagerAdapter<>(Arrays.<View>asList(grid)));
        } catch (IOException e) {
            // If the asset folder can't be listed, no grid is attached and the face button is
            // hidden, so the empty pager can't be opened.
            iconFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        topbar.setTitle("评论详情");
        // The default of false hides the input when the extra is absent.
        layoutInput.setVisibility(getIntent().getBooleanExtra("isBuy", false) ? View.VISIBLE : View.GONE);
        // The reply list starts empty, so the placeholder is shown until the first reply is sent.
        flNodiscussContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the face panel on each tap.
                llFaceContainer.setVisibility(llFaceContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a reply of only spaces count as empty and get the toast instead.
                String reply = etDiscuss.getText().toString().trim();
                if (reply.isEmpty()) {
                    Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                replies.add(reply);
                adapter.notifyDataSetChanged();
                // The input is cleared only after the reply is stored, so a rejected empty reply
                // keeps nothing to clear.
                etDiscuss.setText("");
                // With at least one reply in the list, the placeholder no longer applies.
                flNodiscussContainer.setVisibility(View.GONE);
            }
        });
    }
}
