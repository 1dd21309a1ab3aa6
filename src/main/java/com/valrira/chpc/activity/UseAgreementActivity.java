/*
 * Overrides only the page address; WebDisActivity loads the page and handles the title and back
 * navigation.
 */
package com.valrira.chpc.activity;

/**
 * The user agreement, from the page the app ships.
 */
public class UseAgreementActivity extends WebDisActivity {
    @Override
    public String getPageUrl() {
        return "file:///android_asset/user-agreement.html";
    }
}
