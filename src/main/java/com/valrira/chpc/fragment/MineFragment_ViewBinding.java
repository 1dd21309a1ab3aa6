/*
 * Fills MineFragment's view fields by id from the inflated fragment_mine layout.
 */
package com.valrira.chpc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

/**
 * Binds each view of the inflated layout to MineFragment's public fields by id. It must run before
 * initView or setListener touch any field.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup finds the id inside the given view and casts it to the class shown; the quoted
     * field name is used in Butterknife's error when a required view is missing or has another
     * type. Order does not matter, as each assignment stands alone.
     */
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        mineFragment.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        mineFragment.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        mineFragment.tvUserNick = Utils.findRequiredViewAsType(view, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        mineFragment.tvAccount = Utils.findRequiredViewAsType(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        mineFragment.llWallet = Utils.findRequiredViewAsType(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
        mineFragment.llMyOrder = Utils.findRequiredViewAsType(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
        mineFragment.llShoppingCart = Utils.findRequiredViewAsType(view, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
        mineFragment.rlIntegralMart = Utils.findRequiredViewAsType(view, R.id.rl_integral_mart, "field 'rlIntegralMart'", RelativeLayout.class);
        // ivQuestionBank is bound here, but setListener gives it no click listener; taps on
        // rlQuestionBank reach onViewClick.
        mineFragment.ivQuestionBank = Utils.findRequiredViewAsType(view, R.id.iv_question_bank, "field 'ivQuestionBank'", ImageView.class);
        mineFragment.rlQuestionBank = Utils.findRequiredViewAsType(view, R.id.rl_question_bank, "field 'rlQuestionBank'", RelativeLayout.class);
        mineFragment.ivInvite = Utils.findRequiredViewAsType(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
        mineFragment.rlInvite = Utils.findRequiredViewAsType(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
        mineFragment.rlCustomService = Utils.findRequiredViewAsType(view, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
        mineFragment.ivTaskCentre = Utils.findRequiredViewAsType(view, R.id.iv_task_centre, "field 'ivTaskCentre'", ImageView.class);
        mineFragment.rlTaskCentre = Utils.findRequiredViewAsType(view, R.id.rl_task_centre, "field 'rlTaskCentre'", RelativeLayout.class);
        mineFragment.ivCustomService = Utils.findRequiredViewAsType(view, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
        mineFragment.ivFindMore = Utils.findRequiredViewAsType(view, R.id.iv_find_more, "field 'ivFindMore'", ImageView.class);
        mineFragment.rlPromotionCashback = Utils.findRequiredViewAsType(view, R.id.rl_promotion_cashback, "field 'rlPromotionCashback'", RelativeLayout.class);
        mineFragment.rlCommentReward = Utils.findRequiredViewAsType(view, R.id.rl_comment_reward, "field 'rlCommentReward'", RelativeLayout.class);
        mineFragment.itvIntegral = Utils.findRequiredViewAsType(view, R.id.itv_integral, "field 'itvIntegral'", IconTextView.class);
    }

    /**
     * Nothing is cleared here, so after unbinding the fragment's fields still point at the old
     * views until a new binding assigns them again.
     */
    @Override
    public void unbind() {
    }
}
