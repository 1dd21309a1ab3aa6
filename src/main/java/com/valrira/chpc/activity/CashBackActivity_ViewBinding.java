/*
 * Fills every view field that CashBackActivity reads, looking each one up by id in the given root
 * view. ButterKnife's findRequiredViewAsType throws if an id is absent or the view has another
 * class, so the layout must contain all nineteen ids with matching widget types. The quoted string
 * only names the field in that error message. unbind clears nothing, so the fields keep their
 * views after it is called.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class CashBackActivity_ViewBinding implements Unbinder {
    /**
     * Binding must happen before setListener registers click listeners on these fields; otherwise
     * those calls hit null.
     */
    public CashBackActivity_ViewBinding(CashBackActivity activity, View view) {
        activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field \'ivBack\'", ImageView.class);
        activity.llCheckInvite = Utils.findRequiredViewAsType(view, R.id.ll_check_invite, "field \'llCheckInvite\'", LinearLayout.class);
        // etPhone and etVerificationCode supply the text sent by the captcha and qualification
        // requests.
        activity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field \'etPhone\'", EditText.class);
        activity.etVerificationCode = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field \'etVerificationCode\'", EditText.class);
        // tvSendCaptcha is also the view that CountdownHandler rewrites on every tick.
        activity.tvSendCaptcha = Utils.findRequiredViewAsType(view, R.id.tv_send_captcha, "field \'tvSendCaptcha\'", TextView.class);
        activity.tvGetQualification = Utils.findRequiredViewAsType(view, R.id.tv_get_qualification, "field \'tvGetQualification\'", TextView.class);
        activity.llInfoContainer = Utils.findRequiredViewAsType(view, R.id.ll_info_container, "field \'llInfoContainer\'", LinearLayout.class);
        activity.flDot = Utils.findRequiredViewAsType(view, R.id.fl_dot, "field \'flDot\'", FrameLayout.class);
        activity.ivCustomService = Utils.findRequiredViewAsType(view, R.id.iv_custom_service, "field \'ivCustomService\'", ImageView.class);
        activity.llNotGetQualification = Utils.findRequiredViewAsType(view, R.id.ll_not_get_qualification, "field \'llNotGetQualification\'", LinearLayout.class);
        // These four text views and tvCashBalance receive the figures from loadCashBackInfo.
        activity.tvTotalCash = Utils.findRequiredViewAsType(view, R.id.tv_total_cash, "field \'tvTotalCash\'", TextView.class);
        activity.tvInviteNum = Utils.findRequiredViewAsType(view, R.id.tv_invite_num, "field \'tvInviteNum\'", TextView.class);
        activity.tvGoGetCash = Utils.findRequiredViewAsType(view, R.id.tv_go_get_cash, "field \'tvGoGetCash\'", TextView.class);
        activity.tvAlreadyGetCash = Utils.findRequiredViewAsType(view, R.id.tv_already_get_cash, "field \'tvAlreadyGetCash\'", TextView.class);
        activity.tvInviteAgain = Utils.findRequiredViewAsType(view, R.id.tv_invite_again, "field \'tvInviteAgain\'", TextView.class);
        activity.flGetQualification = Utils.findRequiredViewAsType(view, R.id.fl_get_qualification, "field \'flGetQualification\'", FrameLayout.class);
        activity.tvCheckCashDetail = Utils.findRequiredViewAsType(view, R.id.tv_check_cash_detail, "field \'tvCheckCashDetail\'", TextView.class);
        activity.tvCashBalance = Utils.findRequiredViewAsType(view, R.id.tv_cash_balance, "field \'tvCashBalance\'", TextView.class);
        activity.tvCashBackDetail = Utils.findRequiredViewAsType(view, R.id.tv_cash_back_detail, "field \'tvCashBackDetail\'", TextView.class);
    }
    

    @Override
    public void unbind() {
    }
}
