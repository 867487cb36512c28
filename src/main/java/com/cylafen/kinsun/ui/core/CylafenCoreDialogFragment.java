/*
 * Supplies a base DialogFragment for feature modules: it builds a title-less dialog, inflates a
 * shared frame, binds the subclass layout through a data-binding helper and adds that layout into
 * the frame's container. The final onViewCreated runs statusAction, then otherAction, then the
 * subclass's one-argument onViewCreated hook. Storage, resource, user and action accessors go
 * through moduleService(), which checks the lazily created CylafenCoreExtraService against
 * getModuleName(). Sharing, routing and the login, book-selection and pay shortcuts call that
 * service directly. Tearing down the view reports a cancel result through the third-party
 * interface.
 */
package com.cylafen.kinsun.ui.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cylafen.zalrino.ui.core.R;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreOnArgument;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.ui.core.bar.CylafenCoreStatusBarColor;
import com.cylafen.kinsun.ui.core.service.CylafenCoreAction;
import com.cylafen.kinsun.ui.core.service.CylafenCoreExtraService;
import com.cylafen.kinsun.ui.core.service.CylafenCoreModuleService;
import com.cylafen.kinsun.ui.core.support.CylafenCoreDataBindingSupport;

import java.util.List;

/**
 * Base dialog for feature modules. The subclass layout is bound and placed inside a shared frame,
 * and module services, sharing and routing are all delegated to one CylafenCoreExtraService
 * keyed by getModuleName().
 */
public abstract class CylafenCoreDialogFragment extends DialogFragment implements CylafenCoreFragmentDefiner,
        CylafenCoreDialogDefiner,
        CylafenCoreOnArgument,
        CylafenCoreRouterDefiner,
        CylafenCoreRouterResponseDefiner,
        CylafenCoreShareDefiner {
    /**
     * Holds the last value passed to setUserVisibleHint and is read by isUserVisible; it starts
     * false, so a dialog whose hint is never set reports itself as not visible.
     */
    protected boolean mIsVisible = false;
    /**
     * Created on the first getSourceService call and then reused; it captures getModuleName() at
     * that moment, and moduleService later compares against it.
     */
    protected CylafenCoreExtraService mExtraService;
    protected Handler mhandler;
    /**
     * Set in onAttach by casting the context, so a host that is not an AppCompatActivity makes
     * onAttach throw ClassCastException.
     */
    protected AppCompatActivity rootActivity;
    /**
     * Filled in onCreateView from the binding helper, so it is null before the view exists.
     */
    protected ViewDataBinding userBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rootActivity = (AppCompatActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme comes from getStyleId(), so a subclass changes the dialog style by overriding
        // that method rather than this one.
        Dialog dialog = new Dialog(getActivity(), getStyleId());
        // Android only accepts requestFeature before window content is set, so this must stay
        // ahead of any setContentView on this dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clearing the window background leaves only the inflated frame's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        CylafenCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        // This calls the override below, which returns true by default, so the block runs only
        // when a subclass overrides isCancelable to return false.
        if (!isCancelable()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // swallow the back key so a non-cancelable dialog stays open
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key; every other key returns false and
                    // keeps its default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * A subclass returns false here to get a dialog that ignores outside touches and the back key.
     */
    @Override
    public boolean isCancelable() {
        return true;
    }


    @Override
    public int getStyleId() {
        return R.style.Cylafen_Core_DialogRTheme;
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is inflated with no parent, so its XML root layout params are not applied;
        // this frame becomes the fragment's view.
        View ll = inflater.inflate(R.layout.core_base_dialogfragment, null);
        // getUserLayoutId() supplies the subclass layout that the helper binds; userBinding is
        // taken from the helper right afterwards.
        CylafenCoreDataBindingSupport bindingController = onCreateBindingController(getUserLayoutId());
        userBinding = bindingController.getUserBinding();
        View contentView = onContentViewCreate(bindingController);
        RelativeLayout mContainer = (RelativeLayout) ll.findViewById(R.id.container);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the subclass
        // content sizes itself inside the container.
        mContainer.addView(contentView, new RelativeLayout.LayoutParams(-2, -2));
        // Runs only after the content view has been added to the container, keeping this order for
        // the helper.
        bindingController.injectViewContent();
        return ll;
    }

    /**
     * Overridable hook for supplying a different binding helper for the given layout id.
     */
    protected CylafenCoreDataBindingSupport onCreateBindingController(int layoutResID) {
        return new CylafenCoreDataBindingSupport(this, layoutResID);
    }


    protected View onContentViewCreate(CylafenCoreDataBindingSupport bindingController) {
        return bindingController.createContentView();
    }

    /**
     * Final so subclasses put their setup in the one-argument onViewCreated, which runs after
     * statusAction and otherAction.
     */
    @Override
    public final void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        statusAction(contentView);
        otherAction(contentView);
        onViewCreated(contentView);
    }

    protected void statusAction(View contentView) {

    }

    @Override
    public int getColorThemeId() {
        return R.color.colorTheme;
    }

    @Override
    public int getStatusBarAlpha() {
        return 0;
    }

    protected void otherAction(View contentView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is read back after super stores it, and each call fires onVisible or
        // onInvisible even when the value has not changed.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {

    }

    protected void onVisible() {

    }

    @Override
    public ViewDataBinding getUserBinding() {
        return userBinding;
    }


    @Override
    public String getArgsExtra(String key) {
        // Returns null both when there are no arguments and when the key is absent, since
        // Bundle.getString yields null for a missing key.
        Bundle bundle = getArguments();
        if (bundle == null)
            return null;
        String result = bundle.getString(key);
        return result;
    }


    public CylafenCoreExtraService getSourceService() {
        if (mExtraService == null) {
            mExtraService = new CylafenCoreExtraService(getModuleName());
        }
        return mExtraService;
    }

    @Override
    public CylafenCoreModuleService moduleService() {
        // If getModuleName() now returns a different value from the one the cached service was
        // built with, every accessor that goes through here throws IllegalArgumentException.
        if (!getSourceService().getModuleName().equals(getModuleName())) {
            throw new IllegalArgumentException("are you sure " + getSourceService().getModuleName() + "==" + getModuleName() + ",please update!");
        }
        return getSourceService().moduleService();
    }

    @Override
    public CylafenCoreStorageSpace iStorage() {
        // Each accessor calls moduleService(), so the module-name check runs again on every call.
        return moduleService().iStorage();
    }

    @Override
    public CylafenCoreResource iResource() {
        return moduleService().iResource();
    }

    @Override
    public CylafenCoreDigitalBook iDigitalBooks() {
        return moduleService().iDigitalBooks();
    }

    @Override
    public CylafenCoreDigitalClassify iDigitalSubject() {
        return moduleService().iDigitalSubject();
    }

    @Override
    public CylafenCoreDigitalBook iAppointBooks(String AppointKey) {
        return moduleService().iAppointDigitalBooks(AppointKey);
    }

    @Override
    public CylafenCoreUser iUser() {
        return moduleService().iUser();
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return moduleService().iThirdParty();
    }

    @Override
    public CylafenCoreAction iAppAction() {
        return moduleService().iAppAction();
    }

    @Override
    public void aShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatforms, String title, String content, String url, String shareImag) {
        // The share overloads call the service directly and do not pass through the moduleService
        // name check.
        getSourceService().aShare(onShare, sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(List<CylafenCoreShare> sharePlatforms, String title, String content, String url, String shareImag) {
        getSourceService().aShare(sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(String[] sharePlatforms, String title, String content, String url, String shareImag) {
        getSourceService().aShare(sharePlatforms, title, content, url, shareImag);
    }

    @Override
    public void aShare(String title, String content, String url, String shareImag) {
        getSourceService().aShare(title, content, url, shareImag);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter) {
        getSourceService().aRouter(onRouter);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback) {
        getSourceService().aRouter(onRouter, callback);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult) {
        getSourceService().aRouter(onRouter, onResult);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        getSourceService().aRouter(onRouter, callback, onResult);
    }

    @Override
    public void aRouteLogin() {
        // The shorter overloads fill the missing callback or result with null and funnel into the
        // two-argument form.
        aRouteLogin(null, null);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback callback) {
        aRouteLogin(callback, null);
    }

    @Override
    public void aRouteLogin(CylafenCoreOnResult onResult) {
        aRouteLogin(null, onResult);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        // When the service has no app action, the call does nothing and neither callback nor
        // result is invoked; this reads the action from the service directly, bypassing the
        // moduleService check.
        if (getSourceService().iAppAction() != null)
            getSourceService().iAppAction().goToUserLogin(getModuleName(), callback, onResult);
    }

    @Override
    public void aRouteSelectBooks() {
        aRouteSelectBooks(null, null);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback) {
        aRouteSelectBooks(callback, null);
    }

    @Override
    public void aRouteSelectBooks(CylafenCoreOnResult onResult) {
        aRouteSelectBooks(null, onResult);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        if (getSourceService().iAppAction() != null)
            getSourceService().iAppAction().goToSelectDigitalBooks(getModuleName(), callback, onResult);
    }

    @Override
    public void aRoutePay(String... params) {
        // The pay parameters are varargs, so a call with none forwards an empty array.
        aRoutePay(null, null, params);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, String... params) {
        aRoutePay(callback, null, params);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... params) {
        aRoutePay(null, onResult, params);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... params) {
        if (getSourceService().iAppAction() != null)
            getSourceService().iAppAction().goToAppPay(getModuleName(), callback, onResult, params);
    }

    @Override
    public void aRouterResultOk(String res) {
        // Reports success with this fragment as the source; the no-argument overload sends a null
        // result string.
        iThirdParty().aRouterResultOk(this, res);
    }

    @Override
    public void aRouterResultOk() {
        iThirdParty().aRouterResultOk(this, null);
    }

    @Override
    public void aRouterResultCancel(CylafenCoreOnArgument mArgument) {
        // Cancellation is reported for this fragment itself through iThirdParty(), which runs the
        // module-name check.
        iThirdParty().aRouterResultCancel(this);
    }


    @Override
    public Handler getHandler() {
        // Created on first use on the main looper, so posted work runs on the UI thread.
        if (mhandler == null)
            mhandler = new Handler(Looper.getMainLooper());
        return mhandler;
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, before super, and also after a success was already
        // reported; a module-name mismatch makes this throw during teardown.
        aRouterResultCancel(this);
        super.onDestroyView();
    }

    public boolean isUserVisible() {
        // Reflects the visibility hint only, not whether the dialog window is currently showing.
        return mIsVisible;
    }


    /**
     * 获取父类Activity
     *
     * @return CylafenCoreActivity
     */
    @Override
    public CylafenCoreActivity getCylafenCoreActivity() {
        // Returns null when the host activity is not a CylafenCoreActivity, so callers must
        // check for it.
        if (rootActivity instanceof CylafenCoreActivity) {
            return (CylafenCoreActivity) rootActivity;
        } else
            return null;
    }


}
