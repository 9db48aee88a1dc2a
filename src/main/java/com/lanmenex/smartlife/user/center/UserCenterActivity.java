/*
 * Shows the user's profile and lets them change it. The header row opens the system image picker,
 * the nickname row opens an edit dialog, and the account row shows the stored user name. Picked
 * pictures and confirmed nicknames go to the view model. The nickname and avatar are then redrawn
 * from the profile LiveData that is observed here, not from the user's input. Errors arrive from
 * the view model as toasts and loading state as a loading toggle.
 */
package com.lanmenex.smartlife.user.center;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserCenterActivityBinding;

import java.io.File;

/**
 * 个人中心: the avatar (a picture from the system's picker), the nickname (changed in a dialog)
 * and the account.
 */
public class UserCenterActivity extends BaseMvvmActivity<UserCenterViewModel, UserCenterActivityBinding> {
    /**
     * Request code that onActivityResult matches, so that only the picker launched in initListener
     * is handled.
     */
    private static final int REQUEST_PICTURE = 1;

    /**
     * ARouter field; it only seeds the nickname row in initView until the observed profile
     * replaces it.
     */
    @Autowired
    String nickName;

    /**
     * Created in code rather than inflated, so it exists only after initView; the profile observer
     * loads the avatar into it.
     */
    private ImageView mAvatar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_center_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_center_title);
        mAvatar = new ImageView(this);
        ViewGroup.LayoutParams params = mDataBinding.userHeader.getExtraLayoutParams();
        // Width and height both become 40 dp, so the avatar is square whatever the row's extra
        // params held.
        params.width = params.height = SizeUtils.dp2px(40);
        mAvatar.setLayoutParams(params);
        mDataBinding.userHeader.setCustomDetailView(mAvatar);
        mDataBinding.userNick.setDetail(nickName);
        mDataBinding.userAccount.setDetail(AppDataRepository.getUserName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // ACTION_PICK on the external images collection comes back to onActivityResult with
        // REQUEST_PICTURE and a content URI.
        mDataBinding.userHeader.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE));
        // The dialog starts from the row's current text, and the confirmed text is trimmed first,
        // so " abc " is sent as "abc".
        mDataBinding.userNick.setOnClickListener(v -> CommonEditDialog.show(this,
                getString(R.string.user_nick_name), mDataBinding.userNick.getDetailText(),
                getString(R.string.common_input_20_hint), true,
                text -> mViewModel.updateUserNickName(text.toString().trim())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked picture is read into a file, which the view model compresses and uploads.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            // uri2File can give null for a URI it cannot map to a file; the null path is still
            // passed on for the view model to handle.
            File picture = UriUtils.uri2File(data.getData());
            mViewModel.updateUserAvatar(picture == null ? null : picture.getPath());
        }
    }

    @Override
    protected void initViewObservable() {
        // The stored profile, where the nickname and the avatar land once the cloud has taken them.
        mViewModel.queryUserInfo().observe(this, user -> {
            // A null profile is skipped, so the last nickname and avatar stay on screen.
            if (user != null) {
                mDataBinding.userNick.setDetail(user.getName());
                // Loading into the same ImageView replaces its earlier Glide request, so only the
                // newest icon lands.
                GlideApp.with(mAvatar).load(user.getIcon()).into(mAvatar);
            }
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
