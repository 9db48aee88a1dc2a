/*
 * Base activity that inflates the subclass layout through data binding, obtains the view model
 * from the shared factory, and then lets subclasses attach variables and observers.
 * initContentView runs these steps in a fixed order, so mDataBinding and mViewModel are both set
 * before onDataBindingCreated and initViewObservable run.
 */
package com.lanmenex.smartlife.common.mvvm;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;

import java.lang.reflect.ParameterizedType;

/**
 * MVVM模式的Activity基类
 */
public abstract class BaseMvvmActivity<VM extends BaseViewModel<?>, DB extends ViewDataBinding> extends BaseActivity {
    protected VM mViewModel;

    protected DB mDataBinding;

    @Override
    protected void initContentView() {
        initImmersionBar();
        initDataBinding();
        onDataBindingCreated();
        initViewObservable();
    }

    private void initDataBinding() {
        // Inflated without a parent and then passed to setContentView, so the binding's root
        // becomes the activity's whole view.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), null, false);
        mViewModel = createViewModel();
        setContentView(mDataBinding.getRoot());
    }

    /**
     * 子类在此方法中回调{@link ViewDataBinding}已经创建完毕，
     * 可以向View和Activity中设置变量
     */
    protected void onDataBindingCreated() {

    }

    protected VM createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(onBindViewModel());
    }

    /**
     * 将 ViewModel 绑定到当前 Activity，Activity 泛型参数第一个必须是 ViewModel 的实现类
     *
     * @return 泛型参数的类型
     */
    @SuppressWarnings("unchecked")
    protected Class<VM> onBindViewModel() {
        // Reads the first type argument of the direct generic superclass, e.g. class X extends
        // BaseMvvmActivity<FooViewModel, ...> yields FooViewModel.class. A raw superclass or a
        // type-variable argument makes the cast throw, so a subclass that passes its generics
        // through must override this.
        return (Class<VM>) ((ParameterizedType) this.getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * 初始化ViewModel中与UI有关的属性变化.
     */
    protected abstract void initViewObservable();
}
