package com.lanmenex.smartlife.data;

import androidx.annotation.NonNull;

/**
 * Hands a request's result (success, error or loading) to its caller as one ViewState.
 */
public interface OnViewStateCallback<T> {
    void onCallback(@NonNull ViewState<T> state);
}
