/*
 * Toolbar page that hosts fragments in one container. It tracks attached fragments through
 * lifecycle callbacks and reports page start and end for each fragment class. It switches between
 * fragments using a tag equal to the fragment's simple class name. Subclasses give the container
 * id and add the first fragment in initFragment, which runs only after tracking is registered.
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
 * 带上toolbar的title部分的fragmentActivity版本
 */

public abstract class CylafenCoreBarFragmentActivity extends CylafenCoreBarActivity
        implements CylafenCoreFragmentActivityDefiner {
    /**
     * Holds the fragments attached to this activity's manager, in attach order; entries leave only
     * on detach, so hidden fragments stay listed.
     */
    private List<Fragment> ownerFragments = new ArrayList<>();

    @Override
    protected final void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Callbacks are registered before initFragment so that fragments added there are tracked
        // too.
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
        // false limits the callbacks to fragments of this manager, not their child fragments.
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
        // The tag lookup uses the simple class name, so two instances of one class share a tag; a
        // second call shows the first instance instead of adding the new one.
        Fragment fragmentOne = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (fragmentOne != null) {
            transaction.show(fragmentOne);
        } else {
            // Intent extras become the arguments when none exist, or are merged over existing
            // ones, so matching keys take the intent's values.
            if (fragment.getArguments() == null) {
                fragment.setArguments(getIntent().getExtras());
            } else if (getIntent().getExtras() != null) {
                fragment.getArguments().putAll(getIntent().getExtras());
            }
            transaction.add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
        }
        // A newly added fragment is not in the list until it attaches after commit, so it is never
        // hidden here. For example, switching to A then B hides A; switching back finds A by its
        // tag, shows it and hides B.
        List<Fragment> list = getFragments();
        if (list != null && list.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + list.size());
            for (Fragment fragmenttemp : list) {
                if (!fragmenttemp.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    transaction.hide(fragmenttemp);
                }
            }
        }
        // Commit is allowed after the state is saved, so the change may be lost if the activity is
        // restored.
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
            // replace clears the container of its current fragments before adding this one under
            // its tag.
            transaction.replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName());
        }
        List<Fragment> list = getFragments();
        if (list != null && list.size() > 0) {
            Log.d("switchFragment", "fragments.size(): " + list.size());
            for (Fragment fragmenttemp : list) {
                if (!fragmenttemp.getClass().getSimpleName().equals(fragment.getClass().getSimpleName())) {
                    // Other tracked fragments are removed rather than hidden, including any held
                    // in other containers.
                    transaction.remove(fragmenttemp);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public List<Fragment> getFragments() {
        return ownerFragments;
    }

}
