package com.lanmenex.smartlife.common.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.core.OnBackPressListener;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM模式的Fragment基类
 * <p>
 * The binding and the ViewModel are made in onCreateView (so mViewModel is null before, e.g. in
 * onAttach); onViewCreated then runs {@link #initView()}, {@link #initViewObservable()},
 * {@link #initListener()}, EventBus registration (classes marked {@link BindEventBus}) and
 * {@link #initData()}.
 */
public abstract class BaseMvvmFragment<VM extends BaseViewModel<?>, DB extends ViewDataBinding> extends Fragment
        implements OnBackPressListener {
    protected VM mViewModel;

    protected DB mDataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false);
        mViewModel = createViewModel();
        View view = mDataBinding.getRoot();
        if (enableToolbar()) {
            view = wrapWithTitleBar(view);
        }
        if (isImmersion()) {
            // The page reaches under the status bar and pads itself below it, if the activity
            // has not already done so.
            view.setFitsSystemWindows(true);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViewObservable();
        initListener();
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * A title bar above the content whose back view acts as the back key.
     */
    private View wrapWithTitleBar(View content) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(requireContext());
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                requireActivity().onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    protected abstract int getContentLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 初始化ViewModel中与UI有关的属性变化.
     */
    protected void initViewObservable() {
    }

    /**
     * Whether a title bar is put above the content.
     */
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * Whether the page itself reaches under the status bar (see onCreateView).
     */
    protected boolean isImmersion() {
        return false;
    }

    /**
     * Scoped to this fragment by default; the class is the first type argument of the direct
     * superclass.
     */
    @SuppressWarnings("unchecked")
    protected VM createViewModel() {
        Class<VM> viewModelClass = (Class<VM>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        return new ViewModelProvider(this, ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(viewModelClass);
    }

    /**
     * The ViewModel of the host activity (shared with it and its other fragments).
     */
    protected <T extends ViewModel> T getRootViewModel(Class<T> modelClass) {
        return getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()), modelClass);
    }

    protected <T extends ViewModel> T getRootViewModel(ViewModelProvider.Factory factory, Class<T> modelClass) {
        return new ViewModelProvider(requireActivity(), factory).get(modelClass);
    }

    /**
     * @return false: the activity handles back
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
