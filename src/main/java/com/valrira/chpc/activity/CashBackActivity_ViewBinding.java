package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Assigns every view field of CashBackActivity from the inflated layout. Those fields must
 * therefore stay non-private in the same package, and the view ids must exist in
 * activity_cash_back.
 */
public class CashBackActivity_ViewBinding implements Unbinder {
    public CashBackActivity_ViewBinding(CashBackActivity activity, View view) {
        // Each call takes a view id, a description of the field for error messages and the
        // expected view class. A changed view type in the layout must be matched here.
        activity.ivBack = Utils.findRequiredViewAsType(view, 2131296632, "field \'ivBack\'", ImageView.class);
        activity.llCheckInvite = Utils.findRequiredViewAsType(view, 2131296827, "field \'llCheckInvite\'", LinearLayout.class);
        activity.etPhone = Utils.findRequiredViewAsType(view, 2131296461, "field \'etPhone\'", EditText.class);
        activity.etVerificationCode = Utils.findRequiredViewAsType(view, 2131296468, "field \'etVerificationCode\'", EditText.class);
        activity.tvSendCaptcha = Utils.findRequiredViewAsType(view, 2131297418, "field \'tvSendCaptcha\'", TextView.class);
        activity.tvGetQualification = Utils.findRequiredViewAsType(view, 2131297299, "field \'tvGetQualification\'", TextView.class);
        activity.llInfoContainer = Utils.findRequiredViewAsType(view, 2131296851, "field \'llInfoContainer\'", LinearLayout.class);
        activity.flDot = Utils.findRequiredViewAsType(view, 2131296493, "field \'flDot\'", FrameLayout.class);
        activity.ivCustomService = Utils.findRequiredViewAsType(view, 2131296648, "field \'ivCustomService\'", ImageView.class);
        activity.llNotGetQualification = Utils.findRequiredViewAsType(view, 2131296861, "field \'llNotGetQualification\'", LinearLayout.class);
        activity.tvTotalCash = Utils.findRequiredViewAsType(view, 2131297474, "field \'tvTotalCash\'", TextView.class);
        activity.tvInviteNum = Utils.findRequiredViewAsType(view, 2131297321, "field \'tvInviteNum\'", TextView.class);
        activity.tvGoGetCash = Utils.findRequiredViewAsType(view, 2131297305, "field \'tvGoGetCash\'", TextView.class);
        activity.tvAlreadyGetCash = Utils.findRequiredViewAsType(view, 2131297191, "field \'tvAlreadyGetCash\'", TextView.class);
        activity.tvInviteAgain = Utils.findRequiredViewAsType(view, 2131297320, "field \'tvInviteAgain\'", TextView.class);
        activity.flGetQualification = Utils.findRequiredViewAsType(view, 2131296495, "field \'flGetQualification\'", FrameLayout.class);
        activity.tvCheckCashDetail = Utils.findRequiredViewAsType(view, 2131297200, "field \'tvCheckCashDetail\'", TextView.class);
        activity.tvCashBalance = Utils.findRequiredViewAsType(view, 2131297196, "field \'tvCashBalance\'", TextView.class);
        activity.tvCashBackDetail = Utils.findRequiredViewAsType(view, 2131297192, "field \'tvCashBackDetail\'", TextView.class);
    }
    

    @Override
    public void unbind() {
    }
}
