/*
 * Decides the first screen after launch. If the user protocol was accepted before, it routes
 * straight on. Otherwise a dialog that cannot be dismissed asks: agreeing stores the choice and
 * then routes, and refusing just closes the activity. goNext opens login when there is no saved
 * authorization and the main index otherwise, then finishes, so back never returns here.
 */
package com.lanmenex.smartlife.main;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.R;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;

/**
 * 启动页: asks once for the user protocol, then opens login or, with a saved login, the main
 * screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_splash_activity);
        if (AppDataRepository.isAgreeUserProtocol()) {
            goNext();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.main_user_protocol_title)
                    .setMessage(R.string.main_user_protocol_content)
                    .setCancelable(false)
                    .setPositiveButton(R.string.main_user_protocol_agree, (dialog, which) -> {
                        // Stored before goNext, so later launches skip the dialog.
                        AppDataRepository.agreeUserProtocol(true);
                        goNext();
                    })
                    .setNegativeButton(R.string.main_user_protocol_disagree, (dialog, which) -> finish())
                    .show();
        }
    }

    private void goNext() {
        // Only a null authorization counts as no saved login.
        String path = AppDataRepository.getLoggedInAuthorization() == null ? "/login/login" : "/main/index";
        ARouter.getInstance().build(path).navigation(this);
        finish();
    }
}
