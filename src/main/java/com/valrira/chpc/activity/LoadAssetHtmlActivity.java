package com.valrira.chpc.activity;

/**
 * A page the app ships (a file:///android_asset/ address in "jump_url"), for reading offline.
 */
public class LoadAssetHtmlActivity extends WebDisActivity {
}
