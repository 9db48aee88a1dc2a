/*
 * Lets the user name a new house. The title bar's right action sends the trimmed name to the
 * view-model, which checks it and asks the cloud to create the house. Observers set up in
 * initListener close the screen on a create result, toast errors from their code and message, and
 * drive the loading indicator.
 */
package com.lanmenex.smartlife.family.news;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.family.R;

/**
 * 创建家庭: a name, saved from the title bar; the screen closes once the cloud has the house.
 */
public class FamilyNewActivity extends BaseActivity {
    private FamilyNewViewModel mViewModel;
    private EditText mNameEdit;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(FamilyNewViewModel.class);
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_new_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_create);
        mTitleBar.setRightTitle(getString(R.string.family_save));
        mNameEdit = findViewById(R.id.family_new_name);
    }

    @Override
    public void initListener() {
        // Closing is tied only to a create result; an error leaves the screen open with the typed
        // name.
        mViewModel.getCreateResult().observe(this, house -> finish());
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRightClick(View v) {
        // Trimming here means a name of only spaces reaches the view-model as empty and is refused
        // there.
        mViewModel.createFamily(mNameEdit.getText().toString().trim());
    }
}
