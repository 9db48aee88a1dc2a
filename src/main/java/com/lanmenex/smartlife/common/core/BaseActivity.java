package com.lanmenex.smartlife.common.core;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 所有Activity的基类
 * <p>
 * onCreate runs: ARouter injection of the extras, {@link #onCreated(Bundle)},
 * {@link #initContentView()}, {@link #initView()}, {@link #initListener()}, EventBus registration
 * (classes marked {@link BindEventBus}), {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {
    /**
     * The title bar above the content when {@link #enableToolbar()} is true; subclasses without it
     * may assign their layout's own.
     */
    protected TitleBar mTitleBar;
    /**
     * The view set as content: the title bar and the content together, or the content alone.
     * It fits the system windows (see {@link #initImmersionBar()}).
     */
    protected View mRootView;

    private View mContentView;
    private LoadService mLoadService;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        onCreated(savedInstanceState);
        initContentView();
        initView();
        initListener();
        // Registered once the views and listeners exist, before any data is requested.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Called before the content view is made.
     */
    protected void onCreated(Bundle savedInstanceState) {
    }

    /**
     * Makes the content (from {@link #getContentLayoutId()}) and sets it with
     * {@link #setContentView(View)}.
     */
    protected abstract void initContentView();

    protected abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Whether a title bar is put above the content.
     */
    protected boolean enableToolbar() {
        return true;
    }

    /**
     * Lays the window out under a transparent status bar; {@link #mRootView} fits the system
     * windows, so the content still starts below it unless a subclass turns that off.
     */
    protected void initImmersionBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        if (enableToolbar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            mTitleBar = new TitleBar(this);
            mTitleBar.setTitle(getTitle());
            mTitleBar.setOnTitleBarListener(this);
            root.addView(mTitleBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mRootView = root;
        } else {
            mRootView = view;
        }
        mRootView.setFitsSystemWindows(true);
        super.setContentView(mRootView);
    }

    /**
     * Shown on the title bar too. (Activity.setTitle(int) comes here as well.)
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * Shows states such as {@link #getLoadingCallbackClass()} in place of the content (below the
     * title bar); made on first use.
     */
    public LoadService getLoadService() {
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(mContentView);
        }
        return mLoadService;
    }

    public Class<? extends Callback> getLoadingCallbackClass() {
        return LoadingCallback.class;
    }

    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(R.layout.common_loading_layout);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void toggleLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * A visible fragment implementing {@link OnBackPressListener} may consume the back press
     * (the top-most first); otherwise the activity handles it.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible() && fragment instanceof OnBackPressListener
                    && ((OnBackPressListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The loading state of {@link #getLoadService()}.
     */
    public static class LoadingCallback extends Callback {
        @Override
        protected int onCreateView() {
            return R.layout.common_loading_layout;
        }
    }
}
