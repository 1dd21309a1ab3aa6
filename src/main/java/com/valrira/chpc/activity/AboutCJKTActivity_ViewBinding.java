/*
 * Assigns each view field of AboutCJKTActivity from the inflated layout by resource ID, all at
 * once in the constructor. ButterKnife's findRequiredViewAsType throws if an ID is missing or the
 * view has the wrong class, naming the field from the quoted description.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.view.PersonalItemView;
import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class AboutCJKTActivity_ViewBinding implements Unbinder {

    public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.pivAgreement = Utils.findRequiredViewAsType(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
        target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
        target.pivEmail = Utils.findRequiredViewAsType(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
        target.pivQQqun = Utils.findRequiredViewAsType(source, R.id.piv_qqqun, "field 'pivQQqun'", PersonalItemView.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
        // Every field here is required, so a layout missing any one of these IDs fails at binding
        // time rather than later, when a listener is set.
        target.pivUseraggrement = Utils.findRequiredViewAsType(source, R.id.piv_useraggrement, "field 'pivUseraggrement'", PersonalItemView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }

}
