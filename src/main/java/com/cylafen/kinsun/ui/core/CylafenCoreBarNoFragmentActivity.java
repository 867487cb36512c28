/*
 * Toolbar-free counterpart of the fragment-hosting page. Fragments attached to the manager are
 * tracked in a list, and each one's resume and pause are reported as page start and end under its
 * class name. Switching is keyed by a tag equal to the simple class name. Subclasses name the
 * container and add the first fragment in initFragment.
 */
package com.cylafen.kinsun.ui.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.cylafen.kinsun.ui.core.util.Statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 不带toolbar的fragmentActivity版本
 */

public abstract class CylafenCoreBarNoFragmentActivity extends CylafenCoreBarNoActivity
        implements CylafenCoreFragmentActivityDefiner {


    /**
     * Filled on attach and emptied on detach, so hidden fragments remain in it; it is read only
     * through the private getFragments.
     */
    private List<Fragment> ownerFragments = new ArrayList<>();


    @Override
    protected final void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Tracking is registered first so that fragments added by initFragment are caught.
        initFragmentManager();
        initFragment();
    }

    private void initFragmentManager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager.FragmentLifecycleCallbacks fcb = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                ownerFragments.add(f);
            }

            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                ownerFragments.remove(f);
            }

            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                Statistics.onPageStart(f.getClass().getName());

            }

            @Override
            public void onFragmentPaused(FragmentManager fm, Fragment f) {
                super.onFragmentPaused(fm, f);
                Statistics.onPageEnd(f.getClass().getName());

            }
        };
        // Non-recursive: child fragments of these fragments are not tracked or reported.
        fragmentManager.registerFragmentLifecycleCallbacks(fcb, false);
    }


    @Override
    public abstract int getFragmentContentId();


    @Override
    public abstract void initFragment();

    @Override
    public void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentOneClassName = fragment.getClass().getSimpleName();
        // Found when a fragment with the same simple class name is already added; that existing
        // instance is shown and the passed one is ignored.
        Fragment fragmentOne = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (fragmentOne != null) {
            transaction.show(fragmentOne);
        } else {
            // With no arguments, the intent's extras are used as they are; otherwise the extras
            // are merged on top, overwriting equal keys.
            if (fragment.getArguments() == null) {
                fragment.setArguments(getIntent().getExtras());
            } else if (getIntent().getExtras() != null) {
                fragment.getArguments().putAll(getIntent().getExtras());
            }
            transaction.add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
        }
        // The fragment just added attaches only after commit, so it is absent here and never
        // hidden. For example, with A shown, switching to B adds B and hides A.
        List<Fragment> list = getFragments();
        if (list != null && list.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + list.size());
            for (Fragment fragmenttemp : list) {
                if (!fragmenttemp.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    transaction.hide(fragmenttemp);
                }
            }
        }
        // Allows commit after the state is saved, at the cost of the change possibly being lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String fragmentOneClassName = fragment.getClass().getSimpleName();
        Fragment fragmentOne = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (fragmentOne != null) {
            transaction.show(fragmentOne);
        } else {
            if (fragment.getArguments() == null) {
                fragment.setArguments(getIntent().getExtras());
            } else if (getIntent().getExtras() != null) {
                fragment.getArguments().putAll(getIntent().getExtras());
            }
            // replace takes out whatever the container currently holds before adding this
            // fragment.
            transaction.replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
        }
        List<Fragment> list = getFragments();
        if (list != null && list.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + list.size());
            for (Fragment fragmenttemp : list) {
                if (!fragmenttemp.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    // Removing rather than hiding detaches every other tracked fragment, even ones
                    // in other containers.
                    transaction.remove(fragmenttemp);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }




    private List<Fragment> getFragments() {
        return ownerFragments;
    }

}
