package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import g0.b_2;

/**
 * Assigns every view field of CashBackActivity from the inflated layout. Those fields must
 * therefore stay non-private in the same package, and the view ids must exist in
 * activity_cash_back.
 */
public class CashBackActivity_ViewBinding implements Unbinder {
    public CashBackActivity_ViewBinding(CashBackActivity activity, View view) {
        // Each call takes a view id, a description of the field for error messages and the
        // expected view class. A changed view type in the layout must be matched here.
        activity.ivBack = b_2.b(view, 2131296632, "field \'ivBack\'", ImageView.class);
        activity.llCheckInvite = b_2.b(view, 2131296827, "field \'llCheckInvite\'", LinearLayout.class);
        activity.etPhone = b_2.b(view, 2131296461, "field \'etPhone\'", EditText.class);
        activity.etVerificationCode = b_2.b(view, 2131296468, "field \'etVerificationCode\'", EditText.class);
        activity.tvSendCaptcha = b_2.b(view, 2131297418, "field \'tvSendCaptcha\'", TextView.class);
        activity.tvGetQualification = b_2.b(view, 2131297299, "field \'tvGetQualification\'", TextView.class);
        activity.llInfoContainer = b_2.b(view, 2131296851, "field \'llInfoContainer\'", LinearLayout.class);
        activity.flDot = b_2.b(view, 2131296493, "field \'flDot\'", FrameLayout.class);
        activity.ivCustomService = b_2.b(view, 2131296648, "field \'ivCustomService\'", ImageView.class);
        activity.llNotGetQualification = b_2.b(view, 2131296861, "field \'llNotGetQualification\'", LinearLayout.class);
        activity.tvTotalCash = b_2.b(view, 2131297474, "field \'tvTotalCash\'", TextView.class);
        activity.tvInviteNum = b_2.b(view, 2131297321, "field \'tvInviteNum\'", TextView.class);
        activity.tvGoGetCash = b_2.b(view, 2131297305, "field \'tvGoGetCash\'", TextView.class);
        activity.tvAlreadyGetCash = b_2.b(view, 2131297191, "field \'tvAlreadyGetCash\'", TextView.class);
        activity.tvInviteAgain = b_2.b(view, 2131297320, "field \'tvInviteAgain\'", TextView.class);
        activity.flGetQualification = b_2.b(view, 2131296495, "field \'flGetQualification\'", FrameLayout.class);
        activity.tvCheckCashDetail = b_2.b(view, 2131297200, "field \'tvCheckCashDetail\'", TextView.class);
        activity.tvCashBalance = b_2.b(view, 2131297196, "field \'tvCashBalance\'", TextView.class);
        activity.tvCashBackDetail = b_2.b(view, 2131297192, "field \'tvCashBackDetail\'", TextView.class);
    }
    
}
