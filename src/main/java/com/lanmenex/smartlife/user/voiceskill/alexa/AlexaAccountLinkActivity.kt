/*
 * Completes Alexa skill linking with the authorization code received through the route. The
 * loading state stays up until the link result arrives. A linked result is posted on EventBus and
 * the screen closes. Any other outcome shows this failure layout. The review-guide configuration
 * arrives as a sticky event posted by AlexaAuthActivity before login.
 */
package com.lanmenex.smartlife.user.voiceskill.alexa

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.lanmenex.smartlife.common.annotation.BindEventBus
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.sdk.WCloudSessionManager
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils
import com.lanmenex.smartlife.user.R
import com.lanmenex.smartlife.user.databinding.UserAuthFailedActivityBinding
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@BindEventBus
class AlexaAccountLinkActivity : BaseMvvmActivity<ThirdPartVoiceSkillViewModel, UserAuthFailedActivityBinding>() {
    // Injected from the route's "code" extra.
    @Autowired
    @JvmField
    var code: String? = null
    /**
     * This stays null until the sticky config event is delivered, and while it is null the
     * review-guide button does nothing.
     */
    var configInfo: WCloudVoiceSkillsConfigInfo? = null

    override fun getContentLayoutId(): Int = R.layout.user_auth_failed_activity

    override fun initListener() {

    }

    override fun initView() {
        loadService.showCallback(loadingCallbackClass)

        mDataBinding.reviewGuide.setOnClickListener {
            configInfo?.let {
                // A config without jsonValue opens nothing.
                val value = it.jsonValue ?: return@let
                val baseUrl = WCloudSystemUtils.userServiceBaseUrl(WCloudSessionManager.sharedInstance().systemSettings)
                ARouter.getInstance().build("/main/h5")
                    .withString("title", value.name)
                    .withString("url", baseUrl + "static/" + value.fileName)
                    .navigation()
            }
        }
        mDataBinding.btnLwa.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        // With no code there is nothing to link, so the failure content is shown at once and no
        // request is made.
        if (code.isNullOrEmpty()) {
            loadService.showSuccess()
            return
        }
        mViewModel.linkAlex("YOUR_ALEXA_CLIENT_ID",
            "https://app.vendor.example/triple/alexa", "https://pitangui.amazon.com/api/skill/link/YOUR_SKILL_ID", code!!)
    }

    override fun initViewObservable() {
        mViewModel.linkSkillStatus.observe(this) {
            // A refused link posts null: it counts as not linked.
            it.let {
                val isLinked = mViewModel.isLinked(it)
                if (isLinked) {
                    EventBus.getDefault().post(it)
                    finish()
                } else {
                    loadService.showSuccess()
                }
            }
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(configInfo: WCloudVoiceSkillsConfigInfo) {
        this.configInfo = configInfo
        // Removing the sticky copy stops later subscribers from receiving the same config again.
        EventBus.getDefault().removeStickyEvent(configInfo)
    }
}
