package com.lanmenex.smartlife.smart.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A sheet at the bottom showing the given layout. Each of the layout's direct children is an
 * option whose tag is the value handed back; the option whose tag equals the given value shows
 * selected.
 */
public class BottomDialogFragment<T> extends DialogFragment {

    public interface DialogCallback<T> {
        void onDialogCallback(T result);
    }

    private final int mLayoutRes;
    private final T mValue;
    private final DialogCallback<T> mCallback;

    public BottomDialogFragment(Context context, int layoutRes, T value, DialogCallback<T> callback) {
        mLayoutRes = layoutRes;
        mValue = value;
        mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup content = (ViewGroup) inflater.inflate(mLayoutRes, container, false);
        for (int i = 0; i < content.getChildCount(); i++) {
            View option = content.getChildAt(i);
            if (option.getTag() == null) {
                continue;
            }
            T result = valueOf(option.getTag().toString());
            option.setSelected(result.equals(mValue));
            option.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                mCallback.onDialogCallback(result);
            });
        }
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The tag read as the value's type: a number for Integer values, else the text. */
    @SuppressWarnings("unchecked")
    private T valueOf(String tag) {
        return (T) (mValue instanceof Integer ? (Object) Integer.valueOf(tag) : tag);
    }
}
