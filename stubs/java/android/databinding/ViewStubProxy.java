/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * serves here. Wraps a ViewStub of a binding layout; when the stub inflates, the inflated
 * layout gets its own binding, found by the stub's layout id.
 */
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mRoot = inflated;
                DataBindingComponent component = mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
                Object tag = inflated.getTag();
                if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                    mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
                }
                mViewStub = null;
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }
}
