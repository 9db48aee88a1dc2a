package com.lanmenex.smartlife.data;

import androidx.core.util.Consumer;

/**
 * The result of a request as the UI sees it: a success with its data, an {@link Error} with a
 * code and message, or {@link Loading}. Callers chain handlers, each of which runs only for its
 * kind, e.g. {@code state.onSuccess(...).onError(...).onComplete(...)}.
 */
public class ViewState<T> {
    private final T mData;

    ViewState(T data) {
        mData = data;
    }

    public static <T> ViewState<T> ofSuccess(T data) {
        return new ViewState<>(data);
    }

    public static <T> Error<T> ofError(int code, String message) {
        return new Error<>(code, message);
    }

    public static <T> Loading<T> ofLoading() {
        return new Loading<>();
    }

    /**
     * Runs the consumer with the data (which may be null) if this is a success.
     */
    public ViewState<T> onSuccess(Consumer<T> consumer) {
        if (!(this instanceof Error) && !(this instanceof Loading)) {
            consumer.accept(mData);
        }
        return this;
    }

    /**
     * Runs the consumer with this state if it is loading.
     */
    @SuppressWarnings("unchecked")
    public ViewState<T> onLoading(Consumer<Loading<T>> consumer) {
        if (this instanceof Loading) {
            consumer.accept((Loading<T>) this);
        }
        return this;
    }

    /**
     * Runs the consumer with this state if it is an error.
     */
    @SuppressWarnings("unchecked")
    public ViewState<T> onError(Consumer<Error<T>> consumer) {
        if (this instanceof Error) {
            consumer.accept((Error<T>) this);
        }
        return this;
    }

    /**
     * Runs the consumer (with null) once the request is over, i.e. for a success and for an
     * error, not for loading.
     */
    public ViewState<T> onComplete(Consumer<Void> consumer) {
        if (!(this instanceof Loading)) {
            consumer.accept(null);
        }
        return this;
    }

    public static class Error<T> extends ViewState<T> {
        public int code;
        public String message;

        Error(int code, String message) {
            super(null);
            this.code = code;
            this.message = message;
        }
    }

    public static class Loading<T> extends ViewState<T> {
        Loading() {
            super(null);
        }
    }
}
