/*
 * Checks the comment list on a course page and the comment detail screen: a row's fields, its
 * picture and detail links, liking, and replying with text and faces. Course 12 is one the
 * logged-in user has bought and course 13 is one they have not; the first row of each list is read
 * through its view holder.
 */
package com.valrira.chpc;

import android.content.Intent;
import android.view.View;

import com.valrira.chpc.activity.DiscussBigPicActivity;
import com.valrira.chpc.activity.DiscussDetailActivity;
import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.adapter.RvDiscussWithPicAdapter;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommentTest extends AppTest {

    /**
     * The activity is handed back through out because the method returns the row. settle after the
     * wait lets the RecyclerView lay the row out, since findViewHolderForAdapterPosition gives
     * null for a row that is not laid out yet.
     */
    private RvDiscussWithPicAdapter.ViewHolder comments(String cid, VideoDetailActivity[] out) {
        login();
        VideoDetailActivity course = launch(VideoDetailActivity.class, new Intent().putExtra("cid", cid));
        waitFor(() -> course.adapter.getItemCount() == 1);
        settle();
        out[0] = course;
        return (RvDiscussWithPicAdapter.ViewHolder) course.rvComment.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCommentShowsItsAuthorPictureTextAndCountsAndOpensItsPages() {
        VideoDetailActivity[] course = new VideoDetailActivity[1];
        RvDiscussWithPicAdapter.ViewHolder row = comments("12", course);
        assertEquals("小红", row.tvName.getText().toString());
        assertEquals(View.VISIBLE, row.ivPic.getVisibility());
        assertEquals("这节课讲得很清楚", row.tvDesc.getText().toString());
        assertEquals("2", row.tvComment.getText().toString());
        assertEquals("3", row.tvLikes.getText().toString());

        row.ivPic.performClick();
        Intent picture = next(course[0]);
        assertEquals(DiscussBigPicActivity.class.getName(), picture.getComponent().getClassName());
        // The picture's stored path is joined onto the server's base URL.
        assertEquals(server.baseUrl() + "img/pic1", picture.getStringExtra("imgUrl"));
        DiscussBigPicActivity big = launch(DiscussBigPicActivity.class, picture);
        big.btnFinish.performClick();
        assertTrue(big.isFinishing());

        row.itemView.performClick();
        Intent detail = next(course[0]);
        assertEquals(1, detail.getIntExtra("commentId", 0));
        assertTrue(detail.getBooleanExtra("isBuy", false));
    }

    @Test
    public void aBuyerLikesACommentOnce() {
        VideoDetailActivity[] course = new VideoDetailActivity[1];
        RvDiscussWithPicAdapter.ViewHolder row = comments("12", course);
        row.ivLikes.performClick();
        waitFor(() -> row.ivLikes.isSelected());
        assertEquals("4", row.tvLikes.getText().toString());
        // The backend keeps the like count as a string. The second tap is refused in the app with
        // a toast and leaves the count at 4.
        assertEquals("4", store.comments.get(0).get("like"));
        row.ivLikes.performClick();
        assertEquals("您已经点赞此评论，去其他评论看看吧~", toast());
        assertEquals("4", store.comments.get(0).get("like"));
    }

    @Test
    public void aNonBuyerCantLikeAndAPlaceholderPictureIsHidden() {
        VideoDetailActivity[] course = new VideoDetailActivity[1];
        RvDiscussWithPicAdapter.ViewHolder row = comments("13", course);
        // The row of course 13 hides its placeholder picture, and a like from a non-buyer only
        // brings a toast.
        assertEquals(View.GONE, row.ivPic.getVisibility());
        assertEquals("练字心得", row.tvDesc.getText().toString());
        row.ivLikes.performClick();
        assertEquals("您尚未购买此课程，不能进行点赞", toast());
        assertFalse(row.ivLikes.isSelected());
    }

    @Test
    public void aBuyerRepliesWithTextAndFaces() {
        // Opened directly with isBuy true. The empty-replies view shows until the first reply is
        // sent, and sending with an empty field only brings a toast.
        DiscussDetailActivity detail = launch(DiscussDetailActivity.class, new Intent().putExtra("commentId", 1).putExtra("isBuy", true));
        assertEquals(View.VISIBLE, detail.flNodiscussContainer.getVisibility());
        detail.iconFace.performClick();
        assertEquals(View.VISIBLE, detail.llFaceContainer.getVisibility());
        detail.tvSendComment.performClick();
        assertEquals("请输入回复内容", toast());
        detail.etDiscuss.setText("同意");
        // The first page of the face pager is built through its adapter to reach its grid, which
        // holds four faces. Clicking the first face appends its name in brackets to the entered
        // text.
        android.widget.GridView faces = (android.widget.GridView) ((android.support.v4.view.ViewPager) detail.faceViewpager)
                .getAdapter().instantiateItem(detail.faceViewpager, 0);
        assertEquals(4, faces.getAdapter().getCount());
        faces.performItemClick(null, 0, 0);
        detail.tvSendComment.performClick();
        assertEquals("同意[angry.png]", detail.replies.get(0));
        assertEquals(View.GONE, detail.flNodiscussContainer.getVisibility());

        // Without isBuy the reply input is hidden.
        DiscussDetailActivity visitor = launch(DiscussDetailActivity.class, new Intent().putExtra("commentId", 1));
        assertEquals(View.GONE, visitor.layoutInput.getVisibility());
    }
}
