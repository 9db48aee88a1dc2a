/*
 * Verification-code step. It shows the keyboard on the code field, enables Next only after
 * onInputFinished, and passes the typed code to onVerCodeNext. A countdown from the shared view
 * model drives the tips line. Positive ticks show the tips text followed by "(Ns)" in a colored
 * span. Zero or less turns the tail into a clickable reacquire span that calls
 * sendVerCode(userName, true). onResume refills the field from authCode. Back presses go to the
 * view model, except in delete-account mode.
 */
package com.lanmenex.smartlife.login.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.widget.SeparateEditText;
import com.lanmenex.smartlife.login.R;
import com.lanmenex.smartlife.login.RegisterOrForgetViewModel;
import com.lanmenex.smartlife.login.databinding.LoginVerCodeFragmentBinding;

public class VerCodeFragment extends BaseMvvmFragment<CommonViewModel, LoginVerCodeFragmentBinding> {
    /**
     * Assigned in initView. initViewObservable dereferences it, so initView must run before it or
     * a NullPointerException follows.
     */
    private RegisterOrForgetViewModel mRootViewModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_ver_code_fragment;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    @Override
    protected void initViewObservable() {
        // Observed with the fragment as lifecycle owner, so ticks are delivered only while the
        // fragment is active.
        mRootViewModel.getCountDownEvent().observe(this, this::onTimerTick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mRootViewModel = getRootViewModel(RegisterOrForgetViewModel.class);
        KeyboardUtils.showSoftInput(mDataBinding.codeEdit);

        // Returning true consumes the long press, so the field's default long-press handling does
        // not run.
        mDataBinding.codeEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard that initView opened.
        KeyboardUtils.hideSoftInput(mDataBinding.codeEdit);
    }

    @Override
    public void initListener() {

        // The raw text is sent, without trimming.
        mDataBinding.btnNext.setOnClickListener(view -> mRootViewModel.onVerCodeNext(mDataBinding.codeEdit.getText().toString()));

        mDataBinding.codeEdit.setOnInputListener(new SeparateEditText.OnInputListener() {
            @Override
            public void onInputChanged(String text) {
                super.onInputChanged(text);
                // Any edit disables Next until onInputFinished enables it again.
                mDataBinding.btnNext.setEnabled(false);
            }

            @Override
            public void onInputFinished(String content) {
                mDataBinding.btnNext.setEnabled(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is overwritten on every resume, so input typed before leaving is replaced by
        // authCode.
        mDataBinding.codeEdit.setText(mRootViewModel.authCode);
    }

    private void onTimerTick(long millisUntilFinished) {
        // A value of zero or below ends the countdown, so an exact zero and an overshoot are
        // handled alike.
        if (millisUntilFinished <= 0) {
            onTimerFinish();
        } else {
            final String firstPart = getString(R.string.login_ver_code_tips, mRootViewModel.userName);
            // Integer division drops the remainder. For example, 59999 ms shows "(59s)" and 999 ms
            // shows "(0s)".
            final String lastPart = "(" + (millisUntilFinished / 1000) + "s)";
            SpannableString sp = new SpannableString(firstPart + lastPart);
            int countdownColor = ContextCompat.getColor(requireContext(), R.color.login_color_B85642);
            // Only the seconds suffix is colored, from the end of firstPart to the end of the
            // string.
            sp.setSpan(new ForegroundColorSpan(countdownColor), firstPart.length(), firstPart.length() + lastPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mDataBinding.sendTips.setText(sp);
        }
    }

    private void onTimerFinish() {
        final String firstPart = getString(R.string.login_ver_code_tips, mRootViewModel.userName);
        final String lastPart = getString(R.string.login_reacquire);
        SpannableString sp = new SpannableString(firstPart + lastPart);
        int colorFinish = ContextCompat.getColor(requireContext(), R.color.login_color_6AD1F5);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorFinish);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the paint's link color and removes the underline and shadow, so the
                // reacquire text does not show default link styling.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                // Resends to the same userName that the tips line displays.
                mRootViewModel.sendVerCode(mRootViewModel.userName, true);
            }
        };
        sp.setSpan(colorSpan, firstPart.length(), firstPart.length() + lastPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan, firstPart.length(), firstPart.length() + lastPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        mDataBinding.sendTips.setMovementMethod(LinkMovementMethod.getInstance());
        mDataBinding.sendTips.setText(sp);
    }

    @Override
    public boolean onBackPressed() {
        // view type 3 leaves back handling to the host
        if (mRootViewModel.viewType == RegisterOrForgetViewModel.TYPE_DELETE_ACCOUNT) {
            return false;
        }
        mRootViewModel.onBackPressed();
        // Other modes send the back press to the view model and report it as consumed.
        return true;
    }
}
