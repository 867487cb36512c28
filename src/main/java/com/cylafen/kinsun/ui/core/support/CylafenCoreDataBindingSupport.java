/*
 * Inflates a caller's layout into a data binding for an Activity, Fragment or dialog and, in the
 * Activity two-layout case, also inflates a root layout that hosts it. Each constructor inflates
 * without a parent and gives the user view MATCH_PARENT RelativeLayout parameters so it fills a
 * RelativeLayout host. createContentView then returns either the root view with the user view
 * inserted into a container, or the user view alone. If the owner implements
 * CylafenCoreActivityDefiner, injectViewContent hands it both bindings; rootBinding is null unless
 * the two-layout constructor was used.
 */
package com.cylafen.kinsun.ui.core.support;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cylafen.kinsun.ui.core.CylafenCoreActivityDefiner;
import com.cylafen.kinsun.ui.core.CylafenCoreDialog;

/**
 * 数据绑定支持：支持 Activity/Fragment/Dialog。
 * data-binding 既可以单独使用，也可以作为一个加载基础；
 */
public class CylafenCoreDataBindingSupport {

    /**
     * 注册事件接口；
     */
    private CylafenCoreActivityDefiner definer;
    /**
     * 用户数据绑定标志；
     */
    private ViewDataBinding userBinding;
    /**
     * 根数据绑定标志；
     */
    private ViewDataBinding rootBinding;

    /**
     * 构造函数activity,通过根布局 id 和内容布局 id 的方式设置layout的绑定
     *
     * @param activity
     * @param rootBindLayoutId
     * @param userBindLayoutId
     */
    public CylafenCoreDataBindingSupport(Activity activity, int rootBindLayoutId, int userBindLayoutId) {
        checkObjectBindingListener(activity);
        // Inflated detached, with a null parent and no attaching, so createContentView decides
        // where the view goes; the caller still has to set the returned view as content.
        rootBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), rootBindLayoutId, null, false);
        userBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), userBindLayoutId, null, false);
        // RelativeLayout parameters are used because createContentView adds the user view into a
        // RelativeLayout container; MATCH_PARENT makes it fill that container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userBinding.getRoot().setLayoutParams(params);
    }

    /**
     * 构造函数activity,通过当前布局 id 的方式设置layout的绑定
     *
     * @param activity         当前的Activity
     * @param userBindLayoutId activity中的布局的ID
     */
    public CylafenCoreDataBindingSupport(Activity activity, int userBindLayoutId) {
        checkObjectBindingListener(activity);
        userBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), userBindLayoutId, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userBinding.getRoot().setLayoutParams(params);
    }

    /**
     * 通过Dialog的布局 id 的方式设置dialog的绑定
     *
     * @param activity         dialog对象
     * @param context          用于加载布局的上下文
     * @param userBindLayoutId dialog 窗口的布局ID
     */
    public CylafenCoreDataBindingSupport(CylafenCoreDialog activity, Context context, int userBindLayoutId) {
        checkObjectBindingListener(activity);
        userBinding = DataBindingUtil.inflate(LayoutInflater.from(context), userBindLayoutId, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userBinding.getRoot().setLayoutParams(params);
    }

    /**
     * 绑定内容布局；
     *
     * @return 返回一个自定义的视图类型 或者 activity中的根View
     */
    public View createContentView() {
        return createContentView(null);
    }

    /**
     * 绑定Activity和自定义布局；
     *
     * @param containerId 自定义布局容器ID
     * @return 在一个自定义的VIew内设置父容器 activity中的根View
     */
    public View createContentView(Integer containerId) {
        // The root path needs both a root binding and a container id; with the one-layout
        // constructors, or a null id, the user view is returned unchanged. Call this once per
        // instance, since a second call on the root path would add a view that already has a
        // parent, which Android rejects.
        if (rootBinding != null && containerId != null) {
            // The container must exist in the root layout and be a RelativeLayout; otherwise the
            // lookup returns null or the cast fails.
            RelativeLayout mContainer = (RelativeLayout) rootBinding.getRoot().findViewById(containerId);
            mContainer.addView(userBinding.getRoot());
            return rootBinding.getRoot();
        } else {
            return userBinding.getRoot();
        }
    }

    /**
     * 构造函数Fragment,通过当前布局 id 的方式设置layout的绑定
     *
     * @param fragment
     * @param userBindLayoutId
     */
    public CylafenCoreDataBindingSupport(Fragment fragment, int userBindLayoutId) {
        checkObjectBindingListener(fragment);
        // getActivity() must be non-null here, so the fragment has to be attached when this
        // constructor runs.
        userBinding = DataBindingUtil.inflate(fragment.getActivity().getLayoutInflater(), userBindLayoutId, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userBinding.getRoot().setLayoutParams(params);
    }

    /**
     * 绑定各种视图的接口事件
     *
     * @param object 各种需要注册事件的视图对象；
     */
    private void checkObjectBindingListener(Object object) {
        // Only objects implementing CylafenCoreActivityDefiner get the content callback; for any
        // other object injectViewContent does nothing.
        if (object instanceof CylafenCoreActivityDefiner) {
            definer = (CylafenCoreActivityDefiner) object;
        }
    }

    /**
     * 设置注入内容回调；
     */
    public void injectViewContent() {
        if (definer != null) {
            // rootBinding is null at this point for every constructor except the Activity
            // two-layout one.
            definer.setContentViewCreated(userBinding, rootBinding);
        }
    }

    /**
     * 获得绑定的user对象
     *
     * @return ViewDataBinding 返回的是ViewDataBinding 对象
     */
    public ViewDataBinding getUserBinding() {
        return userBinding;
    }

    /**
     * 获得绑定的root对象
     *
     * @return ViewDataBinding 返回的是ViewDataBinding 对象
     */
    public ViewDataBinding getRootBinding() {
        return rootBinding;
    }
}
