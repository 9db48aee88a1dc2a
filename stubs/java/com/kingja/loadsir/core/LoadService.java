// Stand-in for LoadService of LoadSir (com.kingja.loadsir, not served): shows one Callback state
// or the target itself ("success") in the target's place.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final View mTarget;
    private final FrameLayout mContainer;
    private final Map<Class<? extends Callback>, View> mStateViews = new HashMap<>();

    LoadService(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("the target view has no parent");
        }
        mTarget = target;
        // The container takes the target's place and layout params; the target goes inside it.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        mContainer = new FrameLayout(target.getContext());
        mContainer.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (params != null) {
            parent.addView(mContainer, index, params);
        } else {
            parent.addView(mContainer, index);
        }
    }

    /**
     * Shows the state of the given Callback class (made with its no-argument constructor) instead
     * of the target.
     */
    public void showCallback(Class<? extends Callback> callback) {
        View view = mStateViews.get(callback);
        if (view == null) {
            try {
                view = callback.getDeclaredConstructor().newInstance().getRootView(mContainer.getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + callback, e);
            }
            mContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStateViews.put(callback, view);
        }
        show(view);
    }

    /**
     * Shows the target again.
     */
    public void showSuccess() {
        show(mTarget);
    }

    private void show(View shown) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
