/*
 * Binds every view field of RequestCashBackActivity to its view in the given root by id and
 * expected type, using ButterKnife's internal lookup. The constructor does all the work, and
 * unbind leaves the fields set.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class RequestCashBackActivity_ViewBinding implements Unbinder {

  /**
   * Each lookup throws an exception naming the quoted field when the id is missing from source or
   * the view has another type. A layout change that drops or retypes one of these ids therefore
   * breaks binding instead of leaving a null field. The order of assignments here differs from the
   * declaration order and has no effect.
   */
  public RequestCashBackActivity_ViewBinding(RequestCashBackActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.ivAddCashAccount = Utils.findRequiredViewAsType(source, R.id.iv_add_cash_account, "field 'ivAddCashAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvChangeAccount = Utils.findRequiredViewAsType(source, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    target.llHaveAccount = Utils.findRequiredViewAsType(source, R.id.ll_have_account, "field 'llHaveAccount'", LinearLayout.class);
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    target.ivCleanCashInput = Utils.findRequiredViewAsType(source, R.id.iv_clean_cash_input, "field 'ivCleanCashInput'", ImageView.class);
    target.tvCanGetCash = Utils.findRequiredViewAsType(source, R.id.tv_can_get_cash, "field 'tvCanGetCash'", TextView.class);
    target.tvGetAllCash = Utils.findRequiredViewAsType(source, R.id.tv_get_all_cash, "field 'tvGetAllCash'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.tvSureGetCash = Utils.findRequiredViewAsType(source, R.id.tv_sure_get_cash, "field 'tvSureGetCash'", TextView.class);
    target.llGetCashContainer = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_container, "field 'llGetCashContainer'", LinearLayout.class);
    target.tvInviteAgain = Utils.findRequiredViewAsType(source, R.id.tv_invite_again, "field 'tvInviteAgain'", TextView.class);
    target.llGetCashSucceed = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_succeed, "field 'llGetCashSucceed'", LinearLayout.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    target.llGetCashFailed = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_failed, "field 'llGetCashFailed'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Leaves every bound field in place; nothing is cleared or released on unbinding.
   */
  @Override
  public void unbind() {
  }
}
