package com.lanmenex.smartlife.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.R;
import com.lanmenex.smartlife.common.SmartLifeApplication;

/**
 * Shown when the account was signed in on another phone: the only way on is back to login, with
 * the saved login cleared as log out does.
 */
public class SingleLoginDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_single_login_title)
                .setMessage(R.string.main_single_login_content)
                .setCancelable(false)
                .setPositiveButton(R.string.main_single_login_relogin, (dialog, which) -> {
                    SmartLifeApplication.getMainApplication().clearLogin();
                    ARouter.getInstance().build("/login/login")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(this);
                    finish();
                })
                .show();
    }
}
