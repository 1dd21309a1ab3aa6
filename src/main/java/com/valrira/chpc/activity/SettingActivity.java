/*
 * Lays out the settings screen and sends each row's tap to its own screen. The base activity's
 * hooks run in order: initView finds the mobile-data check box, initData sets it from the stored
 * preference, and setListener writes every later change straight back, so the box and the
 * preference stay in step. The profile and message screens are started for a result, and
 * onActivityResult forwards the results that matter to whoever opened settings.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.bean.PersonalBean;

import prefs.PreferenceUtils;

/**
 * Settings: the profile (whose avatar and nick results go back to the caller), account safety,
 * messages, ordered videos, downloads, activities, about, and whether videos may play on mobile
 * data (CARD_NET_SWITCH).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mirrors the CARD_NET_SWITCH preference. It is read in initData and written on each toggle.
     */
    public CheckBox cbCardNet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        cbCardNet = findViewById(R.id.cb_card_net);
    }

    @Override
    public void initData() {
        // This runs before setListener attaches the change listener, so setting the stored value
        // here does not write it back.
        cbCardNet.setChecked(PreferenceUtils.getBoolean(mContext, "CARD_NET_SWITCH"));
    }

    @Override
    public void setListener() {
        cbCardNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putBoolean(mContext, "CARD_NET_SWITCH", isChecked);
            }
        });
        // Seven rows share this activity as their listener. onClick tells them apart by id, and
        // any id not matched earlier falls through to the about screen.
        for (int id : new int[]{R.id.tv_user_setting, R.id.tv_account_safe, R.id.tv_message, R.id.tv_ondemand,
                R.id.tv_download, R.id.tv_ads, R.id.tv_about}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_setting) {
            // Request code 5011 is not checked on return; onActivityResult forwards by the result
            // codes 5020 to 5022 instead.
            startActivityForResult(new Intent(mContext, UserSettingActivity.class), 5011);
        } else if (id == R.id.tv_account_safe) {
            // The account-safety screen gets the phone of the UserData extra if the caller passed
            // one, otherwise the stored account.
            PersonalBean user = (PersonalBean) getIntent().getSerializableExtra("UserData");
            startActivity(new Intent(mContext, AccountSafeActivity.class)
                    .putExtra("phoneNum", user != null ? user.getPhone() : PreferenceUtils.getString(mContext, "account")));
        } else if (id == R.id.tv_message) {
            startActivityForResult(new Intent(mContext, MessageActivity.class), 4200);
        } else if (id == R.id.tv_ondemand) {
            startActivity(new Intent(mContext, MyOndemandListActivity.class));
        } else if (id == R.id.tv_download) {
            startActivity(new Intent(mContext, DownloadListActivity.class));
        } else if (id == R.id.tv_ads) {
            startActivity(new Intent(mContext, AdsActivity.class));
        } else {
            startActivity(new Intent(mContext, AboutCJKTActivity.class));
        }
    }

    /**
     * Hands the profile's avatar and nick changes (5020, 5021, 5022), and the messages' "all read"
     * (1, which clears the mine tab's dot), on to the caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so a profile result passes on any request code, while result 1
        // passes only from the messages screen. For example, 5021 from request 5011 is forwarded,
        // but 1 from 5011 is not.
        if (resultCode >= 5020 && resultCode <= 5022 || requestCode == 4200 && resultCode == 1) {
            setResult(resultCode, data);
        }
    }
}
