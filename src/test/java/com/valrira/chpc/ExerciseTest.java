/*
 * Robolectric tests drive the daily exercise screen, its web-page question fragment, the question
 * bank and the online exercise screen. today() and firstPage() bring the daily screen to a loaded
 * first question. lastScript() reads back the latest javascript: call the fragment sent into its
 * WebView, which is how the tests see what the page was told to show. The tests then act the way
 * the page's script or the user would: bridge calls, clicks and activity results. They check
 * counters, toasts, started intents and the records kept in store.
 */
package com.valrira.chpc;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.valrira.chpc.activity.ConfirmOrderActivity;
import com.valrira.chpc.activity.ExerciseOnceDayActivity;
import com.valrira.chpc.activity.ExerciseOnlineActivity;
import com.valrira.chpc.activity.ExerciseRuleActivity;
import com.valrira.chpc.activity.QuestionBankSActivity;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.fragment.DoExerciseFragment;
import com.valrira.chpc.fragment.ExerciseWebFragment;
import com.valrira.chpc.fragment.LookExerciseFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import listener.SnapSelectListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExerciseTest extends AppTest {

    /**
     * login() must run before the launch. The pages are filled in asynchronously, so the wait for
     * exactly three pages is what makes tvCount and pages.get(0) usable. settle() then lets the
     * work that follows the load finish.
     */
    private ExerciseOnceDayActivity today() {
        login();
        ExerciseOnceDayActivity today = launch(ExerciseOnceDayActivity.class, new Intent());
        waitFor(() -> today.pages.size() == 3);
        settle();
        return today;
    }

    /** The first page, with its question set as when the page finished loading. */
    private static ExerciseWebFragment firstPage(ExerciseOnceDayActivity today) {
        ExerciseWebFragment page = (ExerciseWebFragment) today.pages.get(0);
        // Robolectric's WebView never runs the asset page, so the test calls the client that the
        // fragment registered itself. That onPageFinished callback is what makes the fragment push
        // its first question as a setContent script.
        Shadows.shadowOf(page.wvExercise).getWebViewClient().onPageFinished(page.wvExercise, "file:///android_asset/questionWeb/onceDayExercise.html");
        return page;
    }

    /**
     * A loadUrl with a javascript: string is recorded as the last loaded URL, so this returns the
     * most recent script. settle() comes first so scripts posted after the triggering call are
     * included.
     */
    private static String lastScript(WebView view) {
        settle();
        return Shadows.shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void theDaysQuestionsArePagedAndAnAnswerShowsItsResultAndVideo() {
        ExerciseOnceDayActivity today = today();
        assertEquals("1/3", today.tvCount.getText().toString());
        ExerciseWebFragment page = firstPage(today);
        // The first script after the page finishes must carry the first question's text.
        assertTrue(lastScript(page.wvExercise).startsWith("javascript:setContent(\"“永”字的第一笔是？\""));
        // The bridge is called directly, as the page's script would. The answer B yields the
        // correct-answer text, a showVideo script for the first question, and a videoId that
        // checkVideo later uses.
        page.webBridge.onAnswer("B");
        settle();
        assertEquals("回答正确", today.tvStateDes.getText().toString());
        assertTrue(lastScript(page.wvExercise).contains("showVideo(\"第1题讲解\",true)"));
        assertEquals("v201", page.videoId);
        // Continue moves the pager on, so the counter goes from 1/3 to 2/3.
        today.rlContinue.performClick();
        assertEquals("2/3", today.tvCount.getText().toString());
        // The top bar's right-hand text opens the rules screen.
        today.topbar.getTv_right().performClick();
        assertEquals(ExerciseRuleActivity.class.getName(), next(today).getComponent().getClassName());
    }

    @Test
    public void anOrderedVideoPlaysAndAnotherIsOrderedFirst() throws Exception {
        ExerciseOnceDayActivity today = today();
        ExerciseWebFragment page = firstPage(today);
        // v101 is expected to play straight away on wifi, so checkVideo must reach the full-screen
        // player.
        page.videoId = "v101";
        HomeTest.network(RuntimeEnvironment.getApplication(), ConnectivityManager.TYPE_WIFI);
        // the page's script calls the bridge on a thread of the WebView's own
        Thread script = new Thread(page.webBridge::checkVideo);
        script.start();
        script.join();
        waitFor(() -> Shadows.shadowOf(today).peekNextStartedActivity() != null);
        assertEquals(VideoFullActivity.class.getName(), next(today).getComponent().getClassName());

        // v201 is not yet ordered, so checkVideo shows an offer dialog instead of playing.
        page.videoId = "v201";
        page.webBridge.checkVideo();
        settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // Tapping obtain records v201 in the account's orderedVideos and opens
        // ConfirmOrderActivity with type onDemand.
        offer.findViewById(R.id.dialog_btn_obtain).performClick();
        waitFor(() -> Shadows.shadowOf(today).peekNextStartedActivity() != null);
        Intent confirm = next(today);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("onDemand", confirm.getStringExtra("type"));
        assertTrue(store.users.get("13800000000").orderedVideos.contains("v201"));
        ConfirmOrderActivity order = launch(ConfirmOrderActivity.class, confirm);
        // Submitting the order sets result code 5015 on the confirm screen.
        order.tvSubmitOrder.performClick();
        assertEquals(5015, Shadows.shadowOf(order).getResultCode());
        // Request 5003 with result 5015 is handed to the fragment as the returned activity result,
        // and that pair produces the success toast.
        page.onActivityResult(5003, 5015, null);
        assertEquals("点播成功", toast());
    }

    @Test
    public void feedbackNeedsATypeAndADescriptionOfAtLeastTenCharacters() {
        ExerciseOnceDayActivity today = today();
        ExerciseWebFragment page = firstPage(today);
        // tvChoose opens the feedback dialog. Confirming with no type selected is rejected first.
        today.tvChoose.performClick();
        settle();
        page.feedBackHolder.tvSure.performClick();
        assertEquals("请选择问题类型", toast());
        // The type list inside the dialog has no size here, so it is measured and laid out at
        // 600x400 by hand. Without that, tap() could not find row 1.
        page.feedBackHolder.rvQuestionType.measure(0, 0);
        page.feedBackHolder.rvQuestionType.layout(0, 0, 600, 400);
        HomeTest.tap(page.feedBackHolder.rvQuestionType, 1);
        // selectedPosition is static on SnapSelectListener, so it holds the last selection across
        // the whole process.
        assertEquals(1, SnapSelectListener.selectedPosition);
        // This description is too short and is rejected with the ten-character toast; the longer
        // one below passes.
        page.feedBackHolder.editDesc.setText("答案不对啊");
        page.feedBackHolder.tvSure.performClick();
        assertEquals("请输入问题描述，且内容不低于10个字符", toast());
        page.feedBackHolder.editDesc.setText("第一题的答案应该是横，不是点");
        page.feedBackHolder.tvSure.performClick();
        waitFor(() -> !page.feedBackDialog.isShowing());
        // Selected position 1 is stored as type 2, and the stored description gains a source
        // marker naming android.
        assertEquals(2, store.feedbacks.get(0).get("type"));
        assertTrue(((String) store.feedbacks.get(0).get("desc")).contains("来源:android"));
    }

    @Test
    public void theQuestionBankPagesQuestionsAndTheOnlineExerciseScoresAnswers() {
        login();
        QuestionBankSActivity bank = launch(QuestionBankSActivity.class, new Intent());
        // The bank's first fragment answers questions, and its progress counter moves from 1/3 to
        // 2/3 on next.
        DoExerciseFragment doing = (DoExerciseFragment) bank.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> doing.questions.size() == 3);
        assertEquals("1/3", doing.tvExerciseProgress.getText().toString());
        doing.btnNext.performClick();
        assertEquals("2/3", doing.tvExerciseProgress.getText().toString());
        // Switching the pager to index 1 creates the review fragment. It loads its HTML with
        // loadDataWithBaseURL, and that HTML includes each answer.
        bank.vpExercise.setCurrentItem(1);
        settle();
        LookExerciseFragment looking = (LookExerciseFragment) bank.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> looking.questions.size() == 3);
        assertTrue(Shadows.shadowOf(looking.webviewContent).getLastLoadDataWithBaseURL().data.contains("答案：B"));
        // tvExerciseInfo starts the online exercise. The test launches it from the intent the bank
        // started.
        doing.tvExerciseInfo.performClick();

        ExerciseOnlineActivity online = launch(ExerciseOnlineActivity.class, next(bank));
        waitFor(() -> online.questions.size() == 3);
        // An answer arrives from the page as an answer: URL that the client intercepts. B is right
        // for the first question.
        Shadows.shadowOf(online.webviewExercise).getWebViewClient().shouldOverrideUrlLoading(online.webviewExercise, "answer:B");
        assertEquals("回答正确", online.tvAnswerResult.getText().toString());
        online.btnNext.performClick();
        // A wrong A on the second question leaves one right out of two, shown as 50%.
        online.answer("A");
        assertEquals("50%", online.tvCorrectDegree.getText().toString());
        online.btnEnd.performClick();
        assertTrue(online.isFinishing());
    }
}
