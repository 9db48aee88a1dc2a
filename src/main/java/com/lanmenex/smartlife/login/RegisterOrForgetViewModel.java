/*
 * Drives the step-by-step register, reset and account-deletion screens. sendVerCode requests a
 * code, onVerCodeNext verifies it or deletes the account, and doFinish registers or resets the
 * password using the userName and authCode kept from earlier steps. viewType selects which model
 * call each step makes, and successful steps call navigate(1). A successful code request posts to
 * a main-looper Handler, which starts a 120-second countdown published through mCountDownEvent.
 * onCleared removes the handler's messages, drops it and cancels the timer.
 */
package com.lanmenex.smartlife.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("CheckResult")
public class RegisterOrForgetViewModel extends BaseFragmentsViewModel<RegisterOrForgetModel> {
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_FORGET = 1;
    public static final int TYPE_MODIFY = 2;
    public static final int TYPE_DELETE_ACCOUNT = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    private static final long TOTAL_TIMER = 120 * 1000;// 定时器总时长 120秒
    /**
     * The activity writes this field before initView. sendVerCode, onVerCodeNext and doFinish all
     * branch on it.
     */
    public int viewType = TYPE_REGISTER;
    /**
     * These values carry over between steps: sendVerCode stores userName, onVerCodeNext stores
     * authCode, and doFinish sends both.
     */
    public String authCode, userName, phoneCode;

    public boolean deleteAccount;
    /**
     * CountDownTimer runs on the looper of the thread that creates it. Starting it from this
     * handler creates it on the main looper, whatever thread the success callback runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startCountdown();
        }
    };

    private CountDownTimer countDownTimer;

    private final MutableLiveData<Integer> mStep = new MutableLiveData<>();
    private final SingleLiveEvent<Long> mCountDownEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> mSuccessEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> deleteAccountEvent;

    public RegisterOrForgetViewModel(@NonNull Application application, RegisterOrForgetModel model) {
        super(application, model);

        // postValue delivers later, so getStep().getValue() can still be null just after
        // construction; canBack treats null the same as step 0.
        mStep.postValue(0);
    }

    public MutableLiveData<Integer> getStep() {
        return mStep;
    }

    public LiveData<Long> getCountDownEvent() {
        return mCountDownEvent;
    }

    public SingleLiveEvent<String> getSuccessEvent() {
        return mSuccessEvent;
    }

    public SingleLiveEvent<Integer> getDeleteAccountEvent() {
        // The result of createSingleLiveData is stored back in the field, and that field is passed
        // in again on the next call.
        return deleteAccountEvent = createSingleLiveData(deleteAccountEvent);
    }

    public void sendVerCode(String phoneNum) {
        // A fresh send clears any earlier code, while resends through the two-argument form keep
        // it.
        authCode = "";
        sendVerCode(phoneNum, false);
    }

    public void sendVerCode(String phoneNum, boolean reSend) {
        if (TextUtils.isEmpty(phoneNum)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1,
                    getApplication().getString(R.string.login_account_hint)));
            return;
        }
        // 针对注册时检测手机号
        if (viewType == TYPE_REGISTER && RegexUtils.isMobileSimple(phoneNum)) {
            // ok
        } else if (viewType == TYPE_REGISTER && !TextUtils.isEmpty(phoneCode) && phoneCode.equalsIgnoreCase("+86")) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1,
                    getApplication().getString(R.string.login_phone_tips)));
            return;
        }
        userName = phoneNum;
        getShowLoadingViewEvent().postValue(true);
        OnViewStateCallback<Object> viewStateCallback = state ->
                state.onSuccess(data -> {
                    // 发送定时任务，启动计时器任务; onCleared has dropped the handler if the user
                    // left before the code was sent.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    // The first successful send moves on to the code step. A resend stays where it
                    // is, and so does deletion mode, whose fragment list already starts at the
                    // code step.
                    if (!reSend && !deleteAccount) {
                        navigate(1);
                    }
                }).onError(getShowErrorViewEvent()::postValue).onComplete(v ->
                        getShowLoadingViewEvent().postValue(false));
        if (viewType == TYPE_REGISTER) {
            mModel.sendRegisterAuthCode(phoneNum, phoneCode, viewStateCallback);
        } else if (viewType == TYPE_DELETE_ACCOUNT) {
            mModel.sendDeleteAccountCode(phoneNum, phoneCode, viewStateCallback);
        } else {
            // Every type other than register and delete account, including modify, requests a
            // reset code with an empty phone code.
            mModel.sendResetCode(phoneNum, "", viewStateCallback);
        }
    }

    public void onVerCodeNext(String code) {
        if (TextUtils.isEmpty(code)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1,
                    getApplication().getString(R.string.login_ver_code_empty_tips)));
            return;
        }
        // Stored before the request so doFinish can send it later.
        authCode = code;
        getShowLoadingViewEvent().postValue(true);
        OnViewStateCallback<Object> viewStateCallback = state ->
                state.onSuccess(data -> {
                    navigate(1);
                }).onError(getShowErrorViewEvent()::postValue).onComplete(v ->
                        getShowLoadingViewEvent().postValue(false));
        if (viewType == TYPE_REGISTER) {
            // 注册时的下一步
            mModel.authCodeVerify4Register(authCode, userName, viewStateCallback);
        } else if (viewType == TYPE_DELETE_ACCOUNT) {
            // Deletion does not use viewStateCallback or navigate; deleteAccount raises and clears
            // the loading flag itself.
            deleteAccount(authCode);
        } else {
            // 重置密码的下一步
            mModel.authCodeVerify4Password(authCode, userName, viewStateCallback);
        }
    }

    public void doFinish(String password) {
        if (TextUtils.isEmpty(password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1,
                    getApplication().getString(R.string.login_password_hint)));
            return;
        }
        // Uses the same 6-to-16 letters-and-digits rule as login. Errors here use code -1, so the
        // activity shows the message text directly.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1,
                    getApplication().getString(R.string.login_password_set_tips)));
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        OnViewStateCallback<Object> viewStateCallback = state ->
                state.onSuccess(data -> {
                    // The user name goes back through the success event, and the activity returns
                    // it as the "name" result.
                    mSuccessEvent.postValue(userName);
                }).onError(getShowErrorViewEvent()::postValue).onComplete(v ->
                        getShowLoadingViewEvent().postValue(false));
        if (viewType == TYPE_REGISTER) {
            mModel.register(userName, password, authCode, viewStateCallback);
        } else {
            // Every type other than register resets the password with the verified code; modify
            // takes this branch too.
            mModel.passwordResetByAuthCode(userName, authCode, password, viewStateCallback);
        }
    }

    private void startCountdown() {
        // Any running timer is cancelled first, so a resend restarts from 120 seconds instead of
        // running two timers at once.
        stopCountdown();

        countDownTimer = new CountDownTimer(TOTAL_TIMER, 1000) {
            // 每隔一秒回调一次onTick()方法
            @Override
            public void onTick(long millisUntilFinished) {
                // Emits the remaining milliseconds about once per second, starting just under
                // 120000. onFinish then posts 0 to mark the end.
                mCountDownEvent.postValue(millisUntilFinished);
            }

            // 倒计时完成后回调
            @Override
            public void onFinish() {
                mCountDownEvent.postValue(0L);
            }
        };

        countDownTimer.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void deleteAccount(String auth_code) {
        getShowLoadingViewEvent().postValue(true);
        mModel.deleteAccount(auth_code, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                state.onSuccess(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A failure in clearLogin is only logged. The finally block posts 1 either
                        // way, so the activity still leaves the flow.
                        try {
                            SmartLifeApplication.getMainApplication().clearLogin();
                        } catch (Exception e) {
                            LogUtils.e(e);
                        } finally {
                            getDeleteAccountEvent().postValue(1);
                        }
                    }
                }).onError(new Consumer<ViewState.Error<Object>>() {
                    @Override
                    public void accept(ViewState.Error<Object> error) {
                        // On code 20202 the stored "auth" entry is removed and 0 is posted, which
                        // returns to login without the success toast. Every error, this one
                        // included, is also sent to the error event.
                        if (error.code == 20202) {
                            SPUtils.get().remove("auth");
                            getDeleteAccountEvent().postValue(0);
                        }
                        getShowErrorViewEvent().postValue(error);
                    }
                }).onComplete(new Consumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        getShowLoadingViewEvent().postValue(false);
                    }
                });
            }
        });
    }

    public boolean canBack() {
        // Going back is allowed only before any step has been set, or at step 0.
        return mStep.getValue() == null || (mStep.getValue() == 0);
    }

    @Override
    protected void onCleared() {
        // Pending messages are removed before the handler is dropped, so no countdown starts after
        // the view model is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        stopCountdown();
        super.onCleared();
    }
}
