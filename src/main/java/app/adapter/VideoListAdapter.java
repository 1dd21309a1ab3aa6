/*
 * List adapter for videos whose rows are expandable layouts: a header with number, title, free tag
 * and download state, and a menu with an HTML description in a WebView plus rate, question and
 * credit figures. getView rebinds all of it on each call and attaches click handlers that report
 * positions through the listener interfaces. One row at a time is tracked as selected in
 * expandedPosition, expandedVideo, expandedHolder, expandedBridge and playingPosition, so choosing
 * another row can restore the old row's title color and fold its description. Download state comes
 * from VideoDownloadDao records and the Polyv downloader manager.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.VideoDetailBean.VideosBean;
import com.valrira.chpc.bean.VideoDownloadInfo;
import com.valrira.chpc.view.CustomExpandableLayout;
import com.valrira.chpc.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import db.VideoDownloadDao;
import app.ui.DensityUtils;
import app.ui.EscapeUtils;

import java.util.List;

/**
 * 视频页列表
 */
public class VideoListAdapter extends BaseAdapter {
    public Context context;
    public List<VideosBean> videos;
    /**
     * Local download records, queried on every bind to pick the download icons.
     */
    public VideoDownloadDao downloadHelper;
    /**
     * One animation shared by all spinners: a turn about the icon's centre every 500 ms, repeated
     * until cleared.
     */
    public RotateAnimation rotateAnimation;

    public OnDownloadClickListener downloadListener;
    public OnItemClickListener itemListener;
    public OnSelectListener selectListener;

    /**
     * Position of the selected row, -1 when none; set by a row click, a download-icon click or
     * setSelectedPosition, and read by getView to highlight that row and fold the previously
     * tracked one.
     */
    public int expandedPosition = -1;
    /**
     * Hides free tags even on free videos; setHideFreeTag does not refresh rows, so it applies
     * from the next bind.
     */
    public boolean hideFreeTag=false;

    /* 当前展开项的数据 */
    public VideosBean expandedVideo;
    /**
     * Holder of the tracked row, used to reset its title color and fold its description when
     * another row takes over.
     */
    public ViewHolder expandedHolder;
    /**
     * Set with expandedHolder, by a row click, a download-icon click or the selected row's bind, so
     * it always belongs to that holder's bind.
     */
    public WebBridge expandedBridge;
    /**
     * Position last tracked by any of the three selection paths; a row click at this position
     * skips the item listener and the color swap.
     */
    public int playingPosition = -1;

    /**
     * Position of the last download-icon click only; a second click there skips the select
     * listener and the color swap.
     */
    public int lastClicked = -1;

    public VideoListAdapter(Context context, List<VideosBean> videos) {
        this.context = context;
        this.videos = videos;
        downloadHelper = new VideoDownloadDao(context);

        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 无限循环
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row in a fixed order: description WebView, free tag, title color and number,
     * download icons, figures, click handlers, and last the selected-row logic, which relies on
     * the tracking fields the handlers set. A recycled row gets a new WebBridge and reloads the
     * description page on every bind.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_videolist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VideosBean video = videos.get(position);
        // The new WebBridge is registered as android before the page loads, since an injected
        // object only reaches pages loaded after it is added; a later bind of the same WebView
        // replaces it under that name.
        holder.descWebView.getSettings().setJavaScriptEnabled(true);
        // Color 0 is fully transparent, so the row background shows behind the text.
        holder.descWebView.setBackgroundColor(0);
        holder.descWebView.setVerticalScrollBarEnabled(false);
        final WebBridge bridge = new WebBridge(context, holder);
        holder.descWebView.addJavascriptInterface(bridge, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4系统以上
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The page loaded here must provide the setContent, setExpand and setSingleLine JavaScript
        // functions that WebBridge calls by name.
        holder.descWebView.loadUrl("file:///android_asset/videodesc.html");
        holder.descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the template is ready, the description goes in on one line with newlines
                // stripped, and expandState 0 marks it as not expanded since this load.
                bridge.setSingleLine();
                String desc = video.getDesc().replace("\n", "");
                holder.expandState = 0;
                bridge.setContent(desc);
            }
        });
        // The tag shows only for isfree equal to "1" with hideFreeTag off; any other value hides
        // it.
        if(video.getIsfree().equals("1")&&!hideFreeTag ){
            holder.freeTag.setVisibility(View.VISIBLE);
        }else {
            holder.freeTag.setVisibility(View.GONE);
        }

        // Completed videos (is_complete parsed as 1) get a grey title; is_complete must hold a
        // number or parseInt throws.
        if (Integer.parseInt(video.getIs_complete()) == 1) {
            holder.titleText.setTextColor(Color.parseColor("#b2b2b2"));
        } else {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        // Positions below 9 get a leading zero: position 0 reads "01", position 8 "09", position 9
        // "10".
        if (position < 9)
            holder.titleText.setText("0" + (position + 1) + "  " + video.getTitle());
        else
            holder.titleText.setText((position + 1) + "  " + video.getTitle());

        // 下载按钮的状态根据视频下载状态而定
        if (downloadHelper.isDownloaded(video.getPl_id())) { // 如果已下载成功
            // A finished download shows the downloaded icon; clearAnimation stops any spin left
            // over from the row's previous position.
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.downloaded);

        } else if (downloadHelper.hasDownloadRecord(video.getPl_id())) { // 如果下载历史中存在

            // A record without a finished file: the Polyv downloader for its vid and bitrate tells
            // whether it is still running, which shows the spinner and the downloading icon.
            VideoDownloadInfo info = downloadHelper.getDownloadInfo(video.getPl_id());
            PolyvDownloader downloader = PolyvDownloaderManager
                    .getPolyvDownloader(info.getVid(), info.getBitrate());

            if (downloader.isDownloading()) {
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.loadingIcon.startAnimation(rotateAnimation);
                holder.statusIcon.setImageResource(R.drawable.downloading);
            } else {
                holder.loadingIcon.clearAnimation();
                holder.loadingIcon.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.download);
            }
        } else { // 未下载
            holder.loadingIcon.clearAnimation();
            holder.loadingIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.download);
        }

        holder.rateText.setText(video.getRate_rate() + " %");
        if (Integer.parseInt(video.getQuestion_num()) != 0)
            video.getComplete_question();
        // The answered count is green: the span covers exactly its characters at the front, so "3
        // / 10" colors only "3".
        SpannableStringBuilder builder = new SpannableStringBuilder(video.getComplete_question() + " / " + video.getQuestion_num());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_0efdc9));
        builder.setSpan(foregroundColorSpan, 0, String.valueOf(video.getComplete_question()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.questionText.setText(builder);

        // Credits use the same layout, e.g. "12 / 40" colors only "12".
        SpannableStringBuilder builder2 = new SpannableStringBuilder(video.getUser_credits() + " / " + video.getTotal_cridits());
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_0efdc9));
        builder2.setSpan(foregroundColorSpan2, 0, String.valueOf(video.getUser_credits()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.creditsText.setText(builder2);

        // The download button reports this position with isDownload false; what happens next is up
        // to the listener.
        holder.downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null)
                    downloadListener.onDownloadClick(position, false);
            }
        });

        // A row click tracks this row. Only when it differs from playingPosition is the item
        // listener told and the colors swapped: this title turns green and the previously tracked
        // title goes back to grey or normal by completion state. The tracking fields then point
        // here either way; nothing is rebound, so expandedPosition only takes effect at the next
        // bind.
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedPosition = position;
                if (playingPosition != position) {
                    if (itemListener != null)
                        itemListener.onItemClick(position);
                    holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_0efdc9));
                    if (expandedHolder != null)
                        if (Integer.parseInt(expandedVideo.getIs_complete()) == 1) {
                            expandedHolder.titleText.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            expandedHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                        }
                }
                expandedVideo = video;
                expandedHolder = holder;
                expandedBridge = bridge;
                playingPosition = position;
            }
        });

        holder.expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text gives the direction: while it reads the expand string the
                // description is folded.
                if (holder.expandButton.getText().equals(context.getString(R.string.expand))) {
                    // Expanding lets the menu and WebView grow to fit, adds a 9 dp bottom margin
                    // under the menu container, switches the page to multi-line mode and reloads
                    // the text with newlines as <br/> tags; expandState 1 marks it expanded.
                    holder.expandableLayout.getMenuContainerLayout().getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    holder.descWebView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.menuContainer.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(context, 9);
                    bridge.setExpand();
                    String desc = video.getDesc().replace("\n", "<br/>");
                    holder.expandState = 1;
                    bridge.setContent(desc);
                    holder.expandButton.setText(R.string.collapse);
                } else {
                    // Folding pins the WebView to 18 dp, strips newlines and sets expandState 2,
                    // which the selected-row bind later reads.
                    holder.descWebView.getLayoutParams().height = DensityUtils.dp2px(context, 18);
                    bridge.setSingleLine();
                    String desc = video.getDesc().replace("\n", "");
                    holder.expandState = 2;
                    bridge.setContent(desc);
                    holder.expandButton.setText(R.string.expand);
                }
            }
        });

        // Like the row click, but repeats are judged by lastClicked, the select listener is told
        // instead of the item listener, and playingPosition is set too, so a later row click at
        // this position skips the item listener.
        holder.downloadIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedPosition = position;
                if (lastClicked != position) {
                    if (selectListener != null)
                        selectListener.onSelect(position);
                    if (expandedHolder != null)
                        if (Integer.parseInt(expandedVideo.getIs_complete()) == 1) {
                            expandedHolder.titleText.setTextColor(Color.parseColor("#b2b2b2"));
                        } else {
                            expandedHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                        }
                    holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_0efdc9));
                }
                expandedVideo = video;
                expandedHolder = holder;
                expandedBridge = bridge;
                playingPosition = position;
                lastClicked = position;
            }
        });

        // For the selected row whose layout is not open yet, the previously tracked row is folded
        // according to its expandState before tracking moves here: state 1 first returns the text
        // to one line and the button to expand, then uses collapseAfterResize; state 2 uses
        // collapseAfterResize directly; state 0 uses collapse.
        if (expandedPosition == position) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.green_0efdc9));
            if (!holder.expandableLayout.isExpanded()) {
                if (expandedHolder != null) {
                    if (expandedHolder.expandState == 1) {
                        expandedBridge.setSingleLine();
                        String desc = expandedVideo.getDesc().replace("\n", "");
                        expandedHolder.expandState = 2;
                        expandedBridge.setContent(desc);
                        expandedHolder.expandButton.setText(R.string.expand);

                        expandedHolder.expandableLayout.collapseAfterResize();
                    } else {
                        if (expandedHolder.expandState == 2) {
                            expandedHolder.expandableLayout.collapseAfterResize();
                        } else {
                            expandedHolder.expandableLayout.collapse();
                        }
                    }
                }

                expandedVideo = video;
                expandedHolder = holder;
                playingPosition = position;
                expandedBridge = bridge;
            }
        } else {
            // Every other row goes through collapseImmediately, so a view recycled from an open
            // row does not stay open at its new position.
            holder.expandableLayout.collapseImmediately();
        }
        return convertView;
    }

    /**
     * Views of both halves of a row, looked up once per inflated row: the header part from
     * getItemLayoutView and the menu part from getMenuLayoutView.
     */
    public class ViewHolder {
        public View itemView;

        public View menuView;

        public FrameLayout downloadButton;
        public ImageView loadingIcon;
        public ImageView statusIcon;
        public ImageView downloadIcon;
        public TextView titleText;

        public LinearLayout menuContainer;
        public WebView descWebView;
        public TextView rateText;
        public TextView questionText;
        public TextView creditsText;
        public IconTextView expandButton;
        public TextView freeTag;

        public CustomExpandableLayout expandableLayout;

        /**
         * Description state: 0 after the page loads, 1 after the expand button opens it, 2 after
         * the button or another row's selection folds it.
         */
        public int expandState;

        public ViewHolder(View convertView) {
            expandableLayout = (CustomExpandableLayout) convertView.findViewById(R.id.expandable);

            itemView = expandableLayout.getItemLayoutView();
            statusIcon = (ImageView) itemView.findViewById(R.id.video_status_loading);
            loadingIcon = (ImageView) itemView.findViewById(R.id.video_status_loading2);
            downloadIcon = (ImageView) itemView.findViewById(R.id.video_check);
            freeTag = (TextView) itemView.findViewById(R.id.video_item_free);
            titleText = (TextView) itemView.findViewById(R.id.video_item_title);
            downloadButton = (FrameLayout) itemView.findViewById(R.id.action_download);

            menuView = expandableLayout.getMenuLayoutView();
            descWebView = (WebView) menuView.findViewById(R.id.desc_webview);
            menuContainer = (LinearLayout) menuView.findViewById(R.id.video_detail_menu_container);
            rateText = (TextView) menuView.findViewById(R.id.rate_value);
            questionText = (TextView) menuView.findViewById(R.id.question_value);
            creditsText = (TextView) menuView.findViewById(R.id.credits_value);
            expandButton = (IconTextView) menuView.findViewById(R.id.desc_expand_button);
        }
    }

    public class WebBridge {
        public ViewHolder holder;

        public WebBridge(Context context, ViewHolder holder) {
            this.holder = holder;
        }

        @JavascriptInterface
        public void setContent(final String content) {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The content is escaped with EscapeUtils.escapeJs before it is placed between
                    // the single quotes of the setContent call.
                    holder.descWebView.loadUrl("javascript: setContent('" + EscapeUtils.escapeJs(content, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void setExpand() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setExpand()");
                }
            });
        }

        @JavascriptInterface
        public void setSingleLine() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        @JavascriptInterface
        public void contentComplete() {

        }

        @JavascriptInterface
        public void confirmClick(String result) {

        }
    }

    /**
     * Selects a row from outside and rebinds the visible rows, so getView highlights it and folds
     * the previously tracked row.
     */
    public void setSelectedPosition(int position) {
        expandedPosition = position;
        notifyDataSetChanged();
    }

    public void setHideFreeTag(boolean hideFreeTag) {
        this.hideFreeTag = hideFreeTag;
    }

    public void setDownloadListener(OnDownloadClickListener listener) {
        downloadListener = listener;
    }

    public void setItemListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public void setEventListener(OnEventListener listener) {
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public static interface OnDownloadClickListener {
        void onDownloadClick(int position, boolean isDownload);
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static interface OnSelectListener {
        void onSelect(int position);
    }

    public static interface OnEventListener {

    }
}
