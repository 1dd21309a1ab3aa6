/*
 * Base for the app's screens. onCreate fills the shared fields (context, API service, image
 * loader) before calling any hook, so subclasses can use them from initView on. The class also
 * owns one lazily built, non-cancelable progress dialog shown and hidden by message, and a
 * status-bar text toggle that works only on Android M and later.
 */
package com.valrira.chpc.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrira.chpc.net.APIService;
import com.valrira.chpc.net.RetrofitClient;

import butterknife.ButterKnife;
import utils.ImageLoader;

/**
 * The app's screens: sets the layout (none for 0), binds its views through ButterKnife and then
 * runs initView, initData and setListener in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    public Context mContext;
    public APIService apiService;
    public ImageLoader imageLoader;
    /**
     * Created on the first showLoadWindow call and reused afterwards; null until then.
     */
    public ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        int layoutId = getLayoutId();
        // With a layout id of 0 neither setContentView nor ButterKnife binding runs, so the
        // subclass must build its views itself in initView.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding must follow setContentView, since ButterKnife looks the views up in the
            // layout that was just set.
            ButterKnife.bind(this);
        }
        // initView runs before initData, and setListener runs last, so data loading and listeners
        // can rely on views that are already set up.
        initView();
        initData();
        setListener();
    }

    public void showLoadWindow(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The back key cannot dismiss the dialog; hideLoadWindow must be called to close it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        // The message is still updated, but the dialog is not shown on an activity that is
        // finishing, whose window is going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadWindow() {
        // Calling this when the dialog was never created or is already hidden does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Dark status-bar text for light screens, light text otherwise. */
    public void setStatusBarTextDark(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); on older systems the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so passing 0 also clears any
            // other system UI flags set earlier.
            getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}
