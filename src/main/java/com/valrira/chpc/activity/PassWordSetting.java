/*
 * Overrides only initData, so the phone field comes from the saved "account" preference instead of
 * an intent extra. The parent's code sending, checks and next step to the reset screen stay as
 * they are.
 */
package com.valrira.chpc.activity;

import prefs.PreferenceUtils;

/**
 * Changing the password from account safety: the code goes to the user's own phone, then the new
 * password is set as in a reset.
 */
public class PassWordSetting extends GetPasswordBackActivity {
    @Override
    public void initData() {
        etPhone.setText(PreferenceUtils.getString(mContext, "account"));
    }
}
