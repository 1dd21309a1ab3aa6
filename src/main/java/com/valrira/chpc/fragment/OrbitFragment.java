/*
 * Inflates the orbit layout and fills its one text view with a fixed message, the same every time;
 * no data is loaded.
 */
package com.valrira.chpc.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.R;

import base.BaseFragment;

/** The study track tab; the backend keeps no track, so it says so. */
public class OrbitFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_orbit, container, false);
    }

    /**
     * The cast needs fragment_orbit to hold R.id.tv_content as a TextView, or it fails at runtime.
     */
    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText("暂无学习轨迹");
    }
}
