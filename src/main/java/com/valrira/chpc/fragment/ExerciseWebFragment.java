/*
 * Shows one daily exercise question in a WebView page loaded from the app's assets, and links the
 * page to native code through a WebBridge exposed to its script. The question and its list
 * position come from the arguments and are pushed into the page once it finishes loading; a
 * question that was already answered also gets its choice and answer restored. Answers go back to
 * the hosting ExerciseOnceDayActivity. showStudentResult loads a recommended video whose id and
 * title later drive the order check, order submission and playback. A feedback dialog posts a
 * problem type and description.
 */
package com.valrira.chpc.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.ConfirmOrderActivity;
import com.valrira.chpc.activity.ExerciseOnceDayActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.adapter.SimpleRvAdapter;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.QuestionBean;
import com.valrira.chpc.bean.RecommendVideoBean;
import com.valrira.chpc.bean.SubmitOrderBean;
import com.valrira.chpc.bean.VideoIsOrderBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RetrofitClient;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;

import base.BaseFragment;

import retrofit2.Call;

import bridge.WebBridge;

import app.ui.NetworkUtils;
import util.DeviceUtils;
import app.ui.StringUtils;

import listener.SnapSelectListener;

import prefs.PreferenceUtils;

public class ExerciseWebFragment extends BaseFragment {

    public WebView wvExercise;
    public WebBridge webBridge;
    public QuestionBean question;
    /**
     * Set to true by onPageFinished and never reset in this class.
     */
    public boolean pageLoaded;
    public int position;
    /**
     * Both are replaced each time showFeedBackDialog runs, and postFeedback works on the latest
     * ones.
     */
    public FeedBackViewHolder feedBackHolder;
    public AlertDialog feedBackDialog;
    /**
     * The feedback type chosen in the dialog, one more than the tapped grid position; -1 means
     * nothing has been chosen yet.
     */
    public int selectedType = -1;
    /**
     * Stays empty until loadRecommendVideo succeeds; checkVideoOrder and submitOrder send whatever
     * value it holds at that time.
     */
    public String videoId = "";
    public String videoTitle = "";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is inflated with no parent, so no parent layout params are applied to its
        // root.
        return inflater.inflate(R.layout.fragment_web_question, null, false);
    }

    @Override
    public void loadData() {

    }
    @Override
    public void initView(View view) {
        // Without arguments, question stays null and position stays 0, and onPageFinished then
        // pushes nothing into the page.
        Bundle data = getArguments();
        if (data != null) {
            question = (QuestionBean) data.getSerializable("exercise");
            position = data.getInt("position");
        }
        // webBridge is created inside initWebView, and setListener dereferences it. This call has
        // to come before the listener is set.
        initWebView();
    }

    @Override
    public void setListener() {
        webBridge.setListener(new WebBridge.Listener() {
            @Override
            public void onResult(final String answer) {
                // The answer and this fragment's position go to the host on the UI thread. The
                // cast requires the host to be an ExerciseOnceDayActivity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ExerciseOnceDayActivity) getActivity()).onAnswerResult(position, answer);
                    }
                });
            }

            @Override
            public void onCheckVideo() {
                // Also called on the WebView's background thread; the check shows dialogs.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkVideoOrder();
                    }
                });
            }

            @Override
            public void onIdle() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, whatever the request code; submitOrder starts its
        // activity with request code 5003.
        if (resultCode == 5015) {
            Toast.makeText(context, "点播成功", Toast.LENGTH_SHORT).show();
        }
    }

    public final void initWebView() {
        // The bridge wraps the same WebView that it is then added to as a JavaScript interface.
        webBridge = new WebBridge(context, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Question content is pushed only here, after the asset page has loaded, so that
                // the page's script is there to receive it.
                pageLoaded = true;
                if (question != null) {
                    loadQuestionContent();
                    // An answered question also gets its stored choice and answer shown. The
                    // detach and null checks stop getActivity from being dereferenced when the
                    // fragment has no activity.
                    if (question.isdo()) {
                        if (!isDetached() && getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webBridge.showChoice(question.getChoice());
                                    webBridge.showResult(question.getAnswer());
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lower-cased before the check, so the word test ignores case. A match
                // returns an empty response, so that resource loads with no content. Other URLs
                // get the default handling, which lets the WebView load them itself.
                url = url.toLowerCase();
                if (StringUtils.containsForbiddenWord(context, url)) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Newer WebView versions call this overload; it forwards the URL string so that
                // both overloads share one check.
                String url = request.getUrl().toString();
                return shouldInterceptRequest(view, url);
            }
        });
        String ua = wvExercise.getSettings().getUserAgentString();
        wvExercise.getSettings().setUserAgentString(ua + StringUtils.randomString(500));
        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page's script reaches the bridge under the name android, for example as
        // window.android.
        wvExercise.addJavascriptInterface(webBridge, "android");
        // TEXT_AUTOSIZING exists only from KitKat on, so older versions fall back to NORMAL.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wvExercise.setWebChromeClient(new WebChromeClient());
        wvExercise.loadUrl("file:///android_asset/questionWeb/onceDayExercise.html");
    }

    //设置问题内容
    public final void loadQuestionContent() {
        // Requires question and its options to be non-null. The description is passed as the last
        // argument, after the four options and the difficulty.
        QuestionBean.OptionsBean option = question.getOptions();
        String desc = question.getQuestion();
        String a = option.getA();
        String b = option.getB();
        String c = option.getC();
        String d = option.getD();
        String answer = question.getDescription();
        webBridge.setContent(desc, question.getHard(), a, b, c, d, answer);
    }

    /**
     * 获取推荐视频
     */
    public final void loadRecommendVideo() {
        // The loading indicator is hidden on both success and error.
        showLoading("正在加载中...");
        apiService.getRecommendVideoData(question.getId()).enqueue(new HttpCallback<BaseResponse<RecommendVideoBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RecommendVideoBean>> call, BaseResponse<RecommendVideoBean> response) {
                hideLoading();
                RecommendVideoBean data = response.getData();
                // The video id and title are stored for the later order check and playback, and
                // then the video entry is shown in the page.
                videoId = data.getVid();
                videoTitle = data.getTitle();
                webBridge.showVideo(videoTitle, true);
            }
        });
    }

    /**
     * 点播前 判断是否已经购买
     */
    public final void checkVideoOrder() {
        showLoading("正在加载中...");
        apiService.getVideoIsOrderData(videoId).enqueue(new HttpCallback<BaseResponse<VideoIsOrderBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoIsOrderBean>> call, BaseResponse<VideoIsOrderBean> response) {
                VideoIsOrderBean data = response.getData();
                boolean order = false;
                hideLoading();
                // Only an isorder value of 1 counts as bought; any other value leads to the
                // purchase dialog.
                if (data.getIsorder() == 1) {
                    order = true;
                }
                if (order) {
                    //已经购买
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vid", videoId);
                    bundle.putString("title", videoTitle);
                    bundle.putBoolean("canShare", false);
                    intent.putExtras(bundle);
                    // A bought video plays according to the network type. Type 1 starts the player
                    // at once, and -1 shows a no-connection toast. Any other value is treated as
                    // mobile data: there the CARD_NET_SWITCH preference either allows playback
                    // with a data-usage toast or brings up a dialog that leads to SettingActivity.
                    int networkType = NetworkUtils.getNetworkType(context);
                    boolean cardNetSwitch = PreferenceUtils.getBoolean(context, "CARD_NET_SWITCH");
                    switch (networkType) {
                        case 1:
                            startActivity(intent);
                            break;
                        case -1:
                            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            //移动网络
                            if (cardNetSwitch) {
                                startActivity(intent);
                                Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                            } else {
                                MyDailogBuilder builder = new MyDailogBuilder(context);
                                builder.setTitle("提示");
                                builder.setContent("当前无wifi，是否允许用流量播放");
                                builder.addCancelButton();
                                builder.setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        Intent intent = new Intent(context, SettingActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.create();
                                builder.show();
                            }
                            break;
                    }
                } else {
                    //未购买
                    final Dialog dialog = new Dialog(context, R.style.Dialog);
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_exercise_video, null);
                    dialog.setContentView(view);
                    dialog.show();
                    TextView btnCancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
                    TextView btnObtain = (TextView) view.findViewById(R.id.dialog_btn_obtain);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    btnObtain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitOrder();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交一个视频点播的订单
     */
    public final void submitOrder() {
        showLoading("正在加载中...");
        // Only videoId is filled in; the first two arguments are sent as empty strings.
        apiService.postSubmitOrder("", "", videoId).enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                SubmitOrderBean data = response.getData();
                hideLoading();
                Intent intent = new Intent(context, ConfirmOrderActivity.class); //跳转确认订单
                Bundle bundle = new Bundle();
                // The order id goes to the confirmation screen as a string, with type onDemand,
                // and the activity is started with request code 5003.
                bundle.putString("id", String.valueOf(data.getId()));
                bundle.putString("type", "onDemand");
                intent.putExtras(bundle);
                startActivityForResult(intent, 5003);
            }
        });
    }

    public static class FeedBackViewHolder {
        public TextView iconFeedbackClose;
        public RecyclerView rvQuestionType;
        public EditText editDesc;
        public TextView tvSure;

        /**
         * Binds the fields through the generated
         * ExerciseWebFragment$FeedBackViewHolder_ViewBinding. The dialog's content must already
         * hold the feedback layout, which showFeedBackDialog ensures by creating and showing the
         * dialog first.
         */
        public FeedBackViewHolder(Dialog feedBackDialog) {
            ButterKnife.bind(this, feedBackDialog);
        }
    }

    public void showStudentResult(String studentAnswer, boolean isUpdate) {
        // Shows the right answer, the stored choice and the student's answer. A first call
        // (isUpdate false) also fetches the recommended video; an update skips that fetch.
        webBridge.showResult(question.getAnswer(), question.getChoice(), studentAnswer);
        if (!isUpdate) {
            loadRecommendVideo();
        }
    }

    public void showFeedBackDialog() {
        // Each string in the array becomes one cell in a three-column grid of feedback types.
        String[] arrayFeedBack = getResources().getStringArray(R.array.array_feed_back);
        View feedBackRoot = LayoutInflater.from(context).inflate(R.layout.layout_feedback, null, false);
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setView(feedBackRoot, true);
        builder.setWidthRatio(0.84f);
        builder.create();
        feedBackDialog = builder.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the description field
        // inside the dialog.
        feedBackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        feedBackHolder = new FeedBackViewHolder(feedBackDialog);
        feedBackHolder.rvQuestionType.setAdapter(new SimpleRvAdapter(context, R.layout.item_feedback_type, arrayFeedBack));
        feedBackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context, 3));
        feedBackHolder.rvQuestionType.addOnItemTouchListener(new SnapSelectListener(feedBackHolder.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                super.onItemClick(viewHolder);
                // selectedPosition is a static field of SnapSelectListener. Adding 1 maps the
                // first cell to type 1, so tapping the third cell (position 2) sets selectedType
                // to 3.
                selectedType = SnapSelectListener.selectedPosition + 1;
            }
        });
        feedBackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBackDialog.dismiss();
            }
        });
        // Reset for every new dialog, so that a choice made in an earlier dialog does not carry
        // over.
        selectedType = -1;
        feedBackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects -1, the no-choice value, and anything from 6 up; values 0 to 5 pass.
                if (selectedType < 0 || selectedType >= 6) {
                    Toast.makeText(context, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The description needs at least 10 characters, as the message says. The length
                // counts UTF-16 units.
                if (feedBackHolder.editDesc.getText().toString().length()>=10) {
                    postFeedback(question.getId(), selectedType);
                } else {
                    Toast.makeText(context, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void postFeedback(int id, int selectedType) {
        String desc = feedBackHolder.editDesc.getText().toString();
        // A source line and the device info are appended to the description before it is sent.
        desc += "\n 来源:android \n" + DeviceUtils.getDeviceInfo(context);
        // The third argument is always 3. The parameter selectedType hides the field of the same
        // name, so the value passed in is the one sent.
        RetrofitClient.getAPIService().postExcerciseFeedback(id, selectedType, 3, desc)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error the dialog stays open, so the typed text is kept for another
                        // try.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                        feedBackDialog.dismiss();
                    }
                });
    }

}
