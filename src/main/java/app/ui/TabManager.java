/*
 * setTabViews wires each view's click to select, and setFragmentClasses gives the fragment class
 * for each index. Both arrays must be set, with the same length and order, before the first
 * select. openTab only stores arguments for the next select. Fragments are tagged by class name,
 * so each class appears once, and hidden fragments keep their state.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valrira.chpc.fragment.MyCourseFragment;

/**
 * Switches the main screen's tabs: each tab view shows the fragment of the same index in the
 * container, made on its first selection; the others are hidden and the selected tab view is marked.
 */
public class TabManager {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private View[] tabViews;
    private Class<? extends Fragment>[] fragmentClasses;
    /**
     * Kept only until the next select, which clears it whichever tab is chosen.
     */
    private Bundle pendingArgs;

    public TabManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setTabViews(View... tabViews) {
        this.tabViews = tabViews;
        for (final View tab : tabViews) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab);
                }
            });
        }
    }

    @SafeVarargs
    public final void setFragmentClasses(Class<? extends Fragment>... fragmentClasses) {
        this.fragmentClasses = fragmentClasses;
    }

    /** Hands these arguments to the fragment that the next select shows. */
    public void openTab(String tag, Bundle args, Class<? extends Fragment> fragmentClass, View tab) {
        // Replaces any arguments that are still pending from an earlier call.
        pendingArgs = args;
    }

    public void select(View selected) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            String tag = fragmentClasses[i].getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // The selected tab view is marked and all the others unmarked in the same pass. A view
            // that is not in the array leaves every tab unmarked and every fragment hidden.
            tabViews[i].setSelected(tabViews[i] == selected);
            if (tabViews[i] != selected) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // A new fragment gets the pending arguments as its own, or none when nothing is
                // pending.
                fragment = Fragment.instantiate(tabViews[i].getContext(), tag, pendingArgs);
                transaction.add(containerId, fragment, tag);
            } else {
                // An existing fragment merges new arguments only into arguments it already has; a
                // fragment created without arguments receives none here.
                if (pendingArgs != null && fragment.getArguments() != null) {
                    fragment.getArguments().putAll(pendingArgs);
                }
                transaction.show(fragment);
            }
        }
        pendingArgs = null;
        // commitNow applies the adds, hides and shows before select returns, so a fragment just
        // added can be found by its tag straight away.
        transaction.commitNow();
    }

    /** The course tab's fragment, once it has been shown. */
    public MyCourseFragment getFragment() {
        // Null until the course tab has been selected once. The fragment must be a
        // MyCourseFragment registered under that class's name.
        return (MyCourseFragment) fragmentManager.findFragmentByTag(MyCourseFragment.class.getName());
    }
}
