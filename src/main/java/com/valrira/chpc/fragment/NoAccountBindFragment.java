/*
 * Inflates the no-account layout and, once the view exists, wires its register link to start
 * RegisterActivity.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.RegisterActivity;

import base.BaseFragment;

/**
 * The bind screen's tab for users without an account: it leads to registration.
 */
public class NoAccountBindFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // False leaves container only as the source of layout params; the view is returned
        // unattached.
        return inflater.inflate(R.layout.fragment_no_account_bind, container, false);
    }

    @Override
    public void setListener() {
        // getView() is non-null here only if setListener runs after onCreateView has returned the
        // view.
        getView().findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });
    }
}
