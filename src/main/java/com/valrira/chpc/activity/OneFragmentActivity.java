/*
 * Hosts a single fragment chosen by the "type" extra of the launching intent: initView reads the
 * extra and showFragment adds the matching fragment to the container. Two type names are
 * recognized; for the credits store the window is set up before its fragment is added.
 */
package com.valrira.chpc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.fragment.CreditsStoreFragment;
import com.valrira.chpc.fragment.NewTaskFragment;

import statusbar.WindowHelper;

public class OneFragmentActivity extends BaseActivity {

    @BindView(R.id.rl_container)
    public FrameLayout rlContainer;
    public String type;
    public Fragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_fragment;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        type = getIntent().getExtras().getString("type");
        showFragment(type);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }

    /**
     * A null type adds nothing, and an unrecognized name commits an empty transaction, which
     * leaves the container blank. Each fragment is added under its own name as its tag.
     */
    public final void showFragment(String type) {
        if (type != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (type) {
                case "NewTaskFragment":
                    // The new-task fragment is created through its factory with the argument 1.
                    currentFragment = NewTaskFragment.newInstance(1);
                    transaction.add(R.id.rl_container, currentFragment, "NewTaskFragment");
                    break;
                case "CreditsStoreFragment":
                    // Sets up the window before the fragment is added.
                    WindowHelper.setupWindow(getWindow());
                    currentFragment = new CreditsStoreFragment();
                    transaction.add(R.id.rl_container, currentFragment, "CreditsStoreFragment");
                    break;
            }
            transaction.commit();
        }
    }
}
