package com.lanmenex.smartlife.data.repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that only needs onNext. The other callbacks do nothing unless overridden.
 */
public abstract class SafeObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
