/*
 * Builds the home screen: a banner carousel, two horizontal course rows and a tabbed pager of
 * course lists, filled by several asynchronous API calls that loadData starts together. initView
 * attaches adapters to the list fields while they are still empty. loadHostData's callback then
 * replaces those fields with server lists, passes them to the adapters and rebuilds the tabs
 * through setupCourseTabs; pull-to-refresh reruns only that request. The click handlers in
 * setListener index the same fields by position, so each field must remain the list its adapter
 * shows. A contact lookup stores an account number in wechatNumber, which the customer-service
 * dialog copies to the clipboard before launching WeChat.
 */
package com.valrira.chpc.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.activity.ExerciseOnceDayActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.PackageDetailActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.activity.WebDisActivity;
import com.valrira.chpc.adapter.RecycleFreeCourseAdapter;
import com.valrira.chpc.adapter.RecycleTasteCourseAdapter;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.bean.HostDataBean;
import com.valrira.chpc.bean.LastVideoSeeData;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.bean.SubjectData;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.utils.dialog.DialogHelper;
import com.valrira.chpc.utils.dialog.MyDailogBuilder;
import com.valrira.chpc.view.RoundImageView;
import com.valrira.chpc.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.FragmentStateTabsAdapter;

import base.BaseFragment;

import retrofit2.Call;

import loader.LazyLoader;

import config.ApiConfig;

import listener.RecyclerItemClickListener;

import prefs.PreferenceUtils;

import util.DateUtils;
import app.ui.DensityUtils;
import util.DividerItemDecoration;
import app.ui.NetworkUtils;
import app.ui.ScreenUtils;
import app.ui.ToastUtil;

/**
 * LazyLoader delivers visibility changes to lazyLoad, and CanRefreshLayout.OnRefreshListener makes
 * pull-to-refresh call onRefresh.
 */
public class HostFragment extends BaseFragment implements LazyLoader, CanRefreshLayout.OnRefreshListener {
    public TabLayout tabCourse;//课程切换
    public ViewPager vpCourse;//课程列表

    public CjktRefreshView canRefreshHeader;
    public AppBarLayout appbar;
    public CanRefreshLayout crlRefresh;
    public CoordinatorLayout canContentView;
    public ImageView ivPractice, ivCustomService;
    public RelativeLayout rlPractice;
    public TextView tvTopbarCustomSetvice, tvTopbarTitle;
    public LinearLayout llTopbarCustomService;
    public RecyclerView rvTasteCourse, rvFreeCourse;
    public ConvenientBanner banner;
    public RelativeLayout llTopbar;
    public LinearLayout llFrontContainer;
    /**
     * Built over courseFragments and tabTitles, which setupCourseTabs clears and refills in place
     * before notifying this adapter, so both fields keep the same list objects for the fragment's
     * lifetime.
     */
    public FragmentStateTabsAdapter coursePagerAdapter;
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> courseFragments = new ArrayList<>();
    /**
     * Empty until loadHostData succeeds, then replaced by the server's list; the free-course click
     * handler indexes this field with the adapter position.
     */
    public List<HostDataBean.FreesBean> freeCourses = new ArrayList<>();
    public List<HostDataBean.TemaisBean> tasteCourses = new ArrayList<>();
    public CoordinatorLayout clSnackbar;
    /**
     * Starts empty so the banner has an empty page set after initView; loadHostData swaps in the
     * server's ads and adds a blank AdsBean when there are none.
     */
    public List<HostDataBean.AdsBean> banners = new ArrayList<>();
    public RecycleTasteCourseAdapter tasteAdapter;
    public RecycleFreeCourseAdapter freeAdapter;
    /**
     * Most recent home response; setupCourseTabs reads module2 from it, so it must be assigned
     * before that method runs.
     */
    public HostDataBean hostData;
    /**
     * Kept in a field so loadHostData can call setPages again with a new banner list using the
     * same holder factory.
     */
    public CBViewHolderCreator bannerCreator;
    /**
     * Built on the first tap of the customer-service bar and reused afterwards; its label text is
     * set once at build time, while the copy button reads wechatNumber when pressed.
     */
    public AlertDialog customServiceDialog;
    /**
     * Used until loadCustomService succeeds and overwrites it with the server's getWx value; after
     * a failed request it keeps whatever value it held.
     */
    public String wechatNumber = "SUPPORT-002";

    /**
     * Sets the status bar colour before inflating; false leaves attaching the view to the fragment
     * machinery instead of adding it to container here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.actionbar));
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    @Override
    public void initView(View view) {
        // Clears fragments left from an earlier view so the pager is not built over stale course
        // pages when the view is recreated.
        courseFragments.clear();
        //首先设置Banner
        int height = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0f)) * 0.515f);
        // Banner height is (screen width − 30dp) × 0.515. For example, 1080px at density 3 gives
        // 30dp = 90px, so (1080 − 90) × 0.515 = 509.85, cast down to 509px.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = height;
        //设置轮播图
        banner.setPointViewVisible(true)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.indicator_focused, R.drawable.indicator_unfocused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The banner calls this factory for each page it needs, so every page gets its own
        // BannerViewHolder and image view.
        bannerCreator = new CBViewHolderCreator() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        };
        // Pages are attached to the still-empty banners list here; loadHostData calls setPages
        // again after the data arrives.
        banner.setPages(bannerCreator, banners);
        // A pull gesture calls onRefresh, which reruns only loadHostData; that request's callbacks
        // end the refresh animation.
        crlRefresh.setOnRefreshListener(this);

        canRefreshHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.actionbar));

        //设置免费试听
        tasteAdapter = new RecycleTasteCourseAdapter(context, tasteCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal rows with a 10dp spacer; the taste row uses a white divider, and the free row
        // below uses #f3f3f3.
        rvTasteCourse.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 10.0f), Color.WHITE));
        rvTasteCourse.setAdapter(tasteAdapter);
        freeAdapter = new RecycleFreeCourseAdapter(context, freeCourses);
        rvFreeCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvFreeCourse.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 10.0f), Color.parseColor("#f3f3f3")));
        rvFreeCourse.setAdapter(freeAdapter);
        //设置课程列表
        coursePagerAdapter = new FragmentStateTabsAdapter(getChildFragmentManager(), courseFragments, tabTitles);
        // Starts with an empty adapter; tabs appear only once setupCourseTabs fills
        // courseFragments and tabTitles and notifies it.
        vpCourse.setAdapter(coursePagerAdapter);
        tabCourse.setIndicatorAutoFitText(true);
        tabCourse.setNoDivider(true);
        // Minimum tab width is a quarter of the screen minus 32dp, so four tabs fill the row. For
        // example, 1080px at density 3 gives (1080 − 96) / 4 = 246px.
        float tabWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0f)) / 4.0f;
        // The width is converted to dp and back to px through the project's density helpers before
        // being used as the minimum.
        tabCourse.setRequestedTabMinWidth(DensityUtils.dp2px(context, DensityUtils.toDp(context, tabWidth)));
        tabCourse.setGravityForText(Gravity.TOP | Gravity.CENTER);
        tabCourse.setMyCustomViewId(R.layout.tab_customview);
        // Linking to the pager makes tab labels come from the adapter titles and keeps tab
        // selection and page swipes in sync.
        tabCourse.setupWithViewPager(vpCourse);
    }

    @Override
    public void loadData() {
        // All four requests are enqueued at once and finish in any order. Each callback updates
        // only its own views or fields, so none depends on another's result.
        loadPersonal();
        loadHostData();
        loadLastVideoSee();
        loadCustomService();
    }

    /*
    获取客服信息
    */
    public final void loadCustomService() {
        // Stores the contact number for the customer-service dialog. On error only a toast appears
        // and wechatNumber keeps its previous value.
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData customContractData = response.getData();
                wechatNumber = customContractData.getWx();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "获取客服信息失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    隐藏时停止轮播，显示时恢复轮播并重设状态栏颜色
    * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when a fragment transaction hides this fragment. Stopping the auto-scroll
        // avoids turning pages while off screen.
        if (hidden) {
            //停止Banner
            if (banner.isTurning()) {
                banner.stopTurning();
            }
        } else {
            if (!banner.isTurning()) {
                // Restarts with the same 3000ms interval that initView set.
                banner.startTurning(3000L);
            }
            // onCreateView sets this colour only once per view, so it is reapplied each time the
            // fragment is shown again.
            StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.actionbar));
        }
    }

    //page可见时刷新个人信息
    @Override
    public void lazyLoad(boolean visible) {
        // Only personal data is refreshed on becoming visible; banners and course lists change
        // only through loadData or pull-to-refresh.
        if (visible) {
            loadPersonal();
        }
    }


    /*
    * 复制微信，并打开微信
    */
    public void copyWechatAndOpen(String wechatNumber) {
        // The number is copied and confirmed by toast before any install check, so it stays on the
        // clipboard even when the app cannot be opened.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", wechatNumber);
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(context, "微信号已复制！", Toast.LENGTH_SHORT).show();
        // Two gates run in order: not installed gives an install prompt, and installed but
        // unsupported gives an update prompt. Only when both pass is the app launched.
        boolean isInstall = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
        } else {
            boolean isSupport = UMShareAPI.get(context).isSupport(getActivity(), SHARE_MEDIA.WEIXIN);
            if (!isSupport) {
                ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent();
                // Targets the app's launcher activity explicitly. FLAG_ACTIVITY_NEW_TASK starts it
                // in its own task instead of on top of this app's back stack.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);

            }
        }

    }

    /*
    更新个人信息
    * */
    public final void loadPersonal() {
        // On success the profile is cached under USER_DATA before the task and unread checks, so
        // other screens reading that preference see the latest copy.
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                PreferenceUtils.putObject(context, "USER_DATA", personalBean);
                PersonalBean.TaskBean task = personalBean.getTask();

                // The success dialog needs a task whose count exceeds 1 and a stored day that
                // differs from DateUtils.today(). Storing today after showing it means later calls
                // on the same day, such as from lazyLoad, skip it. getCount and getCredits must be
                // numeric strings, or parseInt throws.
                if (task != null) {
                    //每日任务成功提示
                    if (Integer.parseInt(task.getCount()) > 1) {
                        //同一天多次登陆,第一次才弹出
                        if (DateUtils.today() != PreferenceUtils.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                            DialogHelper dialogHelper = new DialogHelper(context);
                            // Both counters go to the dialog as ints parsed from the task's string
                            // fields.
                            dialogHelper.showTaskSuccessDialog(Integer.parseInt(task.getCount()), Integer.parseInt(task.getCredits()));
                            //记录本次弹出的日期
                            PreferenceUtils.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.today());
                        }
                    }
                }
                // Any nonzero unread count shows the message dot on the host activity, and zero
                // hides it. The cast requires this fragment to be hosted in MainActivity.
                if (personalBean.getUnread() != 0) {
                    ((MainActivity) getActivity()).showMessageDot();
                } else {
                    ((MainActivity) getActivity()).hideMessageDot();
                }
            }

            // Errors are ignored, so the cached profile and the dot keep their previous state.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /*
    * 请求主页数据
    * */
    public final void loadHostData() {
        // Called by loadData and by onRefresh. Both callbacks end the pull-to-refresh animation
        // and the loading indicator, so a refresh never stays spinning after a response or an
        // error.
        apiService.getHostDataInfo(41).enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                hostData = response.getData();
                // With null data none of the sections change, but the refresh still finishes
                // below.
                if (hostData != null) {
                    //设置Banner
                    banners = hostData.getAds();
                    //无数据，添加默认布局，禁止轮播
                    if (banners.size() == 0) {
                        // The blank bean has no id or type: BannerViewHolder draws the local
                        // banner_iv image for it, and the click handler ignores it. Sizes map as 0
                        // → one placeholder with no loop or dots, 1 → no loop or dots, 2 or more →
                        // looping with dots.
                        HostDataBean.AdsBean adsBean = new HostDataBean.AdsBean();
                        banners.add(adsBean);
                        banner.setCanLoop(false);
                        banner.setPointViewVisible(false);
                    } else if (banners.size() == 1) {
                        banner.setCanLoop(false);
                        banner.setPointViewVisible(false);
                    } else {
                        banner.setCanLoop(true);
                        banner.setPointViewVisible(true);
                    }
                    // Pages are set again because the banners field now refers to a different list
                    // than the one initView passed in.
                    banner.setPages(bannerCreator, banners);
                    // 设置免费试听
                    tasteCourses = hostData.getTemais();
                    // The field is replaced, not refilled. The click handler indexes tasteCourses
                    // by adapter position, so it must stay the list handed to setData. A null
                    // list keeps the previous one.
                    if (tasteCourses != null) {
                        tasteAdapter.setData(tasteCourses);
                    }

                    // 设置免费课程
                    freeCourses = hostData.getFrees();
                    // As with tasteCourses, a null list keeps the previous field and adapter
                    // contents, so handler and adapter still see the same list.
                    if (freeCourses != null) {
                        freeAdapter.setData(freeCourses);
                    }
                    // Rebuilds the course tabs from hostData's module2, which was assigned above.
                    setupCourseTabs();
                }
                // Runs whether or not data was present, ending both the pull animation and the
                // initial loading indicator.
                crlRefresh.refreshComplete();//停止头布局刷新
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();//停止头布局刷新
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // A second contact request, enqueued on every host load, writes the number into the static
        // ApiConfig.wechat rather than this fragment's wechatNumber.
        apiService.getContactData().enqueue(new HttpCallback<BaseResponse<CustomContractData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CustomContractData>> call, BaseResponse<CustomContractData> response) {
                CustomContractData customContractData = response.getData();
                ApiConfig.wechat = customContractData.getWx();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "获取客服信息,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    根据请求结果，设置Tab切换
    * */
    public final void setupCourseTabs() {
        // Each module becomes one tab: its name is the title, and its chapters are converted into
        // the SubjectData chapter type that CourseListItemFragment takes. With null modules the
        // existing tabs are left unchanged.
        List<HostDataBean.ModuleEntity> modules = hostData.getModule2();
        if (modules != null) {
            courseFragments.clear();
            tabTitles.clear();
            for (HostDataBean.ModuleEntity entity : modules) {
                SubjectData.ModulesBean modulesBean = new SubjectData.ModulesBean();
                // The module id must be a numeric string, since parseInt throws otherwise. The
                // built ModulesBean is used here only to carry the name into tabTitles.
                modulesBean.setId(Integer.parseInt(entity.getId()));
                modulesBean.setName(entity.getName());
                ArrayList<SubjectData.ModulesBean.ChaptersBean> chaptersBeanList = new ArrayList<>();
                for (HostDataBean.ModuleEntity.ChaptersEntity chapterEntity : entity.getChapters()) {
                    // Chapter fields are copied one by one. Author, img, like and visit have no
                    // source in the home response and are set to empty strings.
                    SubjectData.ModulesBean.ChaptersBean chaptersBean = new SubjectData.ModulesBean.ChaptersBean();
                    chaptersBean.setId(chapterEntity.getId());
                    chaptersBean.setAuthor("");
                    // buyers arrives in a non-string form and is stored as its String.valueOf
                    // text.
                    chaptersBean.setBuyers(String.valueOf(chapterEntity.getBuyers()));
                    chaptersBean.setCid(chapterEntity.getCid());
                    chaptersBean.setDesc(chapterEntity.getDesc());
                    chaptersBean.setHave_buy(chapterEntity.getHave_buy());
                    chaptersBean.setImg("");
                    chaptersBean.setImg2(chapterEntity.getImg2());
                    chaptersBean.setIn_cart(chapterEntity.getIn_cart());
                    chaptersBean.setLike("");
                    chaptersBean.setMid(chapterEntity.getMid());
                    chaptersBean.setPic_url(chapterEntity.getPic_url());
                    chaptersBean.setPosts(chapterEntity.getPosts());
                    // The chapter's price comes from mprice, and yprice from y_mprice.
                    chaptersBean.setPrice(chapterEntity.getMprice());
                    chaptersBean.setQ_num(chapterEntity.getQ_num());
                    chaptersBean.setSid(chapterEntity.getSid());
                    chaptersBean.setTitle(chapterEntity.getTitle());
                    chaptersBean.setTotal_videos(chapterEntity.getTotal_videos());
                    chaptersBean.setVersion(chapterEntity.getVersion());
                    chaptersBean.setVideos(chapterEntity.getVideos());
                    chaptersBean.setVisit("");

                    chaptersBean.setYprice(chapterEntity.getY_mprice());
                    chaptersBeanList.add(chaptersBean);
                }
                // Fragments and titles are appended in the same loop, so index i in both lists
                // always refers to the same module.
                courseFragments.add(CourseListItemFragment.newInstance(chaptersBeanList));
                tabTitles.add(modulesBean.getName());
            }
            // The adapter is notified once, after both lists are fully rebuilt, so it never sees a
            // title count that differs from the fragment count.
            coursePagerAdapter.notifyDataSetChanged();
        }

        // Runs even when modules is null, so the loading indicator is cleared in every case.
        hideLoading();
    }

    /*
    上次未看完的视频，提示继续观看
    * */
    public final void loadLastVideoSee() {
        // A failure is ignored and no prompt appears.
        apiService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                LastVideoSeeData data = response.getData();
                if (data.getHave() == 0) {
                    LastVideoSeeData.AdBean ad = data.getAd();
                    if (ad != null && ad.getImg() != null) {
                        String url = ad.getLinkurl();
                    }
                } else {
                    // The resume prompt appears only when have is nonzero and the saved position
                    // is nonzero. Its action opens VideoDetailActivity with the chapter and video
                    // ids passed as strings.
                    if (data.getPosition() != 0) {
                        // Anchored to clSnackbar, so the bar shows within that coordinator layout;
                        // LENGTH_LONG lets it dismiss on its own.
                        final Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG);
                        snackbar.setAction("继续", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("cid", String.valueOf(data.getChapter_id()));
                                bundle.putString("vid", String.valueOf(data.getVideo_id()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        View snackBarView = snackbar.getView();
                        // Replaces the default Snackbar background with the app's snackbar colour.
                        snackBarView.setBackgroundResource(R.color.snackbar_bg);
                        snackbar.show();
                    }

                }
            }
        });
    }

    @Override
    public void setListener() {
        //点击播放免费课程
        rvFreeCourse.addOnItemTouchListener(new RecyclerItemClickListener(rvFreeCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The adapter position indexes freeCourses, which must still be the list last
                // given to freeAdapter.setData.
                int position = holder.getAdapterPosition();
                Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeCourses.get(position).getPl_id());
                bundle.putString("shareId", freeCourses.get(position).getId());
                bundle.putString("title", freeCourses.get(position).getTitle());
                bundle.putString("picUrl", freeCourses.get(position).getImg());
                intent.putExtras(bundle);

                // Network type -1 shows a no-connection toast and 1 plays at once. Any other value
                // plays only if the CARD_NET_SWITCH preference is on; otherwise a dialog explains
                // there is no wifi and offers the settings screen.
                int networkState = NetworkUtils.getNetworkType(context);
                boolean switchOn = PreferenceUtils.getBoolean(context, "CARD_NET_SWITCH");
                switch (networkState) {
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        startActivity(intent);
                        break;
                    default:
                        if (switchOn) {
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            MyDailogBuilder builder = new MyDailogBuilder(context);
                            builder.setTitle("提示");
                            builder.setContent("当前无wifi，是否允许用流量播放");
                            builder.addCancelButton();
                            // The positive button opens SettingActivity and closes the dialog but
                            // does not start playback; the user must tap the course again
                            // afterwards.
                            builder.setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    //跳转并设置流量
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
            }
        });
        // Banner taps dispatch on the ad's type: chapter and package open detail screens by id,
        // and webpage interprets linkurl in one of three forms.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String type = banners.get(position).getType();
                // The blank placeholder has no type. It and types other than the three below are
                // ignored, and the tap does nothing.
                if (type == null) return;
                switch (type) {
                    case "chapter"://章节课程
                        intent.setClass(context, VideoDetailActivity.class);
                        bundle.putString("cid", banners.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "package"://课程包
                        intent.setClass(context, PackageDetailActivity.class);
                        bundle.putString("sid", banners.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    case "webpage"://网页跳转

                        String url = banners.get(position).getLinkurl();
                        boolean isUrl = URLUtil.isValidUrl(url);
                        // A linkurl accepted by URLUtil or Patterns.WEB_URL is logged to analytics
                        // with the banner title and opened in WebDisActivity as jump_url.
                        if (isUrl || Patterns.WEB_URL.matcher(url).matches()) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bannerName", banners.get(position).getTitle());
                            MobclickAgent.onEvent(context, "banner_click", map);
                            intent.setClass(context, WebDisActivity.class);
                            bundle.putString("jump_url", banners.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                // Otherwise linkurl is read as JSON whose Android object names an
                                // activity class, which is started with no extras. Text that is
                                // not JSON falls through to the prefix/id form below.
                                JSONObject androidObject = new JSONObject(url).getJSONObject("Android");
                                intent.setClass(context, Class.forName(androidObject.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                // Handles exactly two slash-separated parts. For example,
                                // "packagedetail/12" opens PackageDetailActivity with sid "12" and
                                // "coursedetail/7" opens VideoDetailActivity with cid "7"; any
                                // other shape does nothing.
                                String[] split = banners.get(position).getLinkurl().split("/");
                                if (split.length == 2) {
                                    String prefix = split[0];
                                    if (prefix.equals("packagedetail")) {
                                        intent.setClass(context, PackageDetailActivity.class);
                                        bundle.putString("sid", split[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (prefix.equals("coursedetail")) {
                                        intent.setClass(context, VideoDetailActivity.class);
                                        bundle.putString("cid", split[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {

                            }
                        }

                        break;
                }
            }
        });
        // Opens the daily exercise screen with no extras.
        rlPractice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });
        //点击进入课程详情
        rvTasteCourse.addOnItemTouchListener(new RecyclerItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                Bundle bundle = new Bundle();
                HostDataBean.TemaisBean entity = tasteCourses.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, VideoDetailActivity.class);
                // The course id is passed as cid, the same key the chapter banner and the resume
                // prompt use for VideoDetailActivity.
                bundle.putString("cid", entity.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        llTopbarCustomService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event fires on every tap, whether the dialog is built now or
                // reused.
                MobclickAgent.onEvent(context, "asistente");
                if (customServiceDialog == null) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.publish_dialog_pay_type, null, false);
                    TextView tvWeChat = (TextView) dialogView.findViewById(R.id.tv_wechat);
                    TextView tvCopy = (TextView) dialogView.findViewById(R.id.tv_wechat_copy);
                    ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.iv_dialog_close);
                    ImageView ivQr = (ImageView) dialogView.findViewById(R.id.iv_qr);
                    imageLoader.loadResource(R.drawable.zhaoxin_bg, ivQr);
                    // The label uses wechatNumber as it is when the dialog is first built.
                    tvWeChat.setText("微信号:" + wechatNumber + " 已复制");
                    tvCopy.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copying and launching are skipped when the number is empty; the
                            // value is read when the button is pressed.
                            if (!wechatNumber.equals("")) {
                                copyWechatAndOpen(wechatNumber);
                            }
                        }
                    });
                    ivCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing keeps the instance, so the next tap on the bar calls show
                            // on the same dialog.
                            customServiceDialog.dismiss();
                        }
                    });
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setView(dialogView, true);
                    builder.setWidthRatio(0.86f);
                    // Not cancelable, so back presses and outside taps leave it open and the close
                    // icon is the way out.
                    builder.setCancelable(false);
                    builder.create();
                    // The returned dialog is stored so that later taps reuse it instead of
                    // inflating the layout again.
                    customServiceDialog = builder.show();
                } else {
                    customServiceDialog.show();
                }
            }
        });
    }


    //Banner holder
    public class BannerViewHolder implements Holder<HostDataBean.AdsBean> {
        public RoundImageView bannerImage;

        @Override
        public View createView(Context context) {
            // The corner radius is 10dp converted with the fragment's context, and the same value
            // fills all eight entries of the radius array.
            int round = DensityUtils.dp2px(HostFragment.this.context, 10.0f);
            bannerImage = new RoundImageView(context, new float[]{round, round, round, round, round, round, round, round});
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, HostDataBean.AdsBean data) {
            // A null id marks the placeholder added by loadHostData, which gets the bundled
            // banner_iv drawable instead of a network image.
            if (data.getId() != null) {
                imageLoader.loadImage(data.getImg(), bannerImage);
            } else {
                imageLoader.loadResource(R.drawable.banner_iv, bannerImage);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Only the home data is reloaded; the profile, resume prompt and contact number are not
        // requested again.
        loadHostData();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }
}
