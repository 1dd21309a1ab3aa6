package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RequestCashBackActivity_ViewBinding implements Unbinder {

  /**
   * Each lookup fails with the quoted field name if the view is missing or has a different type.
   * Field names must match the activity's declarations.
   */
  public RequestCashBackActivity_ViewBinding(RequestCashBackActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296632, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, 2131296648, "field 'ivCustomService'", ImageView.class);
    target.ivAddCashAccount = Utils.findRequiredViewAsType(source, 2131296628, "field 'ivAddCashAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, 2131297159, "field 'tvAccount'", TextView.class);
    target.tvChangeAccount = Utils.findRequiredViewAsType(source, 2131297198, "field 'tvChangeAccount'", TextView.class);
    target.llHaveAccount = Utils.findRequiredViewAsType(source, 2131296849, "field 'llHaveAccount'", LinearLayout.class);
    target.etCash = Utils.findRequiredViewAsType(source, 2131296455, "field 'etCash'", EditText.class);
    target.ivCleanCashInput = Utils.findRequiredViewAsType(source, 2131296640, "field 'ivCleanCashInput'", ImageView.class);
    target.tvCanGetCash = Utils.findRequiredViewAsType(source, 2131297189, "field 'tvCanGetCash'", TextView.class);
    target.tvGetAllCash = Utils.findRequiredViewAsType(source, 2131297297, "field 'tvGetAllCash'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, 2131296454, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, 2131297418, "field 'tvSendCaptcha'", TextView.class);
    target.tvSureGetCash = Utils.findRequiredViewAsType(source, 2131297452, "field 'tvSureGetCash'", TextView.class);
    target.llGetCashContainer = Utils.findRequiredViewAsType(source, 2131296846, "field 'llGetCashContainer'", LinearLayout.class);
    target.tvInviteAgain = Utils.findRequiredViewAsType(source, 2131297320, "field 'tvInviteAgain'", TextView.class);
    target.llGetCashSucceed = Utils.findRequiredViewAsType(source, 2131296848, "field 'llGetCashSucceed'", LinearLayout.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, 2131297479, "field 'tvTryAgain'", TextView.class);
    target.llGetCashFailed = Utils.findRequiredViewAsType(source, 2131296847, "field 'llGetCashFailed'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297469, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
