/*
 * Shows a loading box as a retained DialogFragment added through the FragmentActivity's support
 * FragmentManager. Each showDialog first dismisses the previously shown fragment and then creates
 * a new one, so the field tracks at most one fragment. hideDialog only hides the current
 * fragment's Dialog and keeps the reference, so a later dismissDialog still removes it.
 */
package com.cylafen.kinsun.core.loading;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * 以 DialogFragment 形式显示的加载框，随 FragmentActivity 的 FragmentManager 管理，
 * 界面重建时不会丢失。传入的 Context 不是 FragmentActivity 时不显示。
 */
public class FragmeDialogLoading implements LoadingInterface {

    private static final String TAG = "FragmeDialogLoading";

    private LoadingDialogFragment fragment;

    @Override
    public void showDialog(Context context, String message) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        dismissDialog();
        fragment = LoadingDialogFragment.newInstance(message);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void dismissDialog() {
        if (fragment != null) {
            // The state-loss variant does not throw when the Activity has already saved its state.
            fragment.dismissAllowingStateLoss();
            fragment = null;
        }
    }

    @Override
    public void hideDialog() {
        if (fragment != null && fragment.getDialog() != null) {
            fragment.getDialog().hide();
        }
    }

    /**
     * 加载框本体，文字通过 arguments 传入。
     */
    public static class LoadingDialogFragment extends DialogFragment {
        private static final String KEY_MESSAGE = "message";

        static LoadingDialogFragment newInstance(String message) {
            LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
            // Retained so the same fragment survives Activity recreation instead of being rebuilt.
            dialogFragment.setRetainInstance(true);
            Bundle args = new Bundle();
            args.putString(KEY_MESSAGE, message);
            dialogFragment.setArguments(args);
            return dialogFragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // Without arguments, the message falls back to an empty string.
            dialog.setMessage(getArguments() == null ? "" : getArguments().getString(KEY_MESSAGE));
            return dialog;
        }

        @Override
        public void onDestroyView() {
            // With a retained instance, clearing the dismiss message stops the Dialog from
            // dismissing the fragment when its view is destroyed during recreation.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }
}
