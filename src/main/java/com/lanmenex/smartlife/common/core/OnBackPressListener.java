package com.lanmenex.smartlife.common.core;

/**
 * 由需要自行处理返回键的Fragment实现
 */
public interface OnBackPressListener {
    /**
     * @return true when the back press was consumed, false to let the activity handle it
     */
    boolean onBackPressed();
}
