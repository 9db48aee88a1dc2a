package com.lanmenex.smartlife.common.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for one-off events. Every observer that is active when a value is set receives it.
 * An observer added later receives the last value only if no observer has received it yet, so an
 * event is never replayed to a screen that re-observes (e.g. a recreated view).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    // Both are touched on the main thread only (setValue and Observer callbacks).
    private int mVersion;
    private boolean mPending;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new OnceObserver(observer));
    }

    @Override
    public void setValue(@Nullable T value) {
        mVersion++;
        mPending = true;
        super.setValue(value);
    }

    private class OnceObserver implements Observer<T> {
        private final Observer<? super T> mObserver;
        private int mSeenVersion;

        OnceObserver(Observer<? super T> observer) {
            mObserver = observer;
            // A value nobody has received yet still counts as new for this observer.
            mSeenVersion = mPending ? mVersion - 1 : mVersion;
        }

        @Override
        public void onChanged(T t) {
            if (mSeenVersion >= mVersion) {
                return;
            }
            mSeenVersion = mVersion;
            mPending = false;
            mObserver.onChanged(t);
        }
    }
}
