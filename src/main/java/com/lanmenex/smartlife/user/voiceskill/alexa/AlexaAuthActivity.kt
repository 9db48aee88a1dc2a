/*
 * Shows whether the Alexa skill is linked and starts linking when it is not. initData asks the
 * view model for the link status. The observer redraws the button, the texts and the title-bar
 * action from linkSkillStatus. Login posts the config as a sticky event and then opens either the
 * Alexa app link or the web fallback. The result comes back as an AccountLink event, which is
 * written into linkSkillStatus and so drives the same observer.
 */
package com.lanmenex.smartlife.user.voiceskill.alexa

import android.content.Intent
import android.net.Uri
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.lanmenex.smartlife.common.annotation.BindEventBus
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.sdk.WCloudSessionManager
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils
import com.lanmenex.smartlife.triple.TripleManager
import com.lanmenex.smartlife.triple.entities.AccountLink
import com.lanmenex.smartlife.user.R
import com.lanmenex.smartlife.user.databinding.UserAlexaAuthActivityBinding
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class AlexaAuthActivity : BaseMvvmActivity<ThirdPartVoiceSkillViewModel, UserAlexaAuthActivityBinding>()  {
    // Injected from the route's "configInfo" extra.
    @Autowired
    @JvmField
    var configInfo: WCloudVoiceSkillsConfigInfo? = null

    override fun getContentLayoutId(): Int = R.layout.user_alexa_auth_activity

    override fun initView() {
        loadService.showCallback(loadingCallbackClass)

        mDataBinding.btnLwa.setOnClickListener {
            // This reads the latest posted status, which is null until the first status arrives.
            val linked = mViewModel.isLinked(mViewModel.linkSkillStatus.value)
            if (linked) {
                finish()
            } else {
                loginAlexa()
            }
        }
        mDataBinding.tripleLogo.setImageResource(R.mipmap.ic_alexa_logo)
    }

    override fun initListener() {
        mDataBinding.reviewGuide.setOnClickListener {
            configInfo?.let {
                val value = it.jsonValue ?: return@let
                val baseUrl = WCloudSystemUtils.userServiceBaseUrl(WCloudSessionManager.sharedInstance().systemSettings)
                ARouter.getInstance().build("/main/h5")
                    .withString("title", value.name)
                    .withString("url", baseUrl + "static/" + value.fileName)
                    .navigation()
            }
        }
    }

    override fun initData() {
        mViewModel.linkSkillStatus("YOUR_ALEXA_CLIENT_ID",
            "Alexa", "https://app.vendor.example/triple/alexa")
    }

    private fun loginAlexa() {
        // The config is posted sticky so that AlexaAccountLinkActivity, which starts later in the
        // flow, still receives it after this post.
        configInfo?.apply {
            EventBus.getDefault().postSticky(this)
        }

        // With no status value there are no URLs to follow, so nothing opens.
        mViewModel.linkSkillStatus.value?.let {
            // The Alexa app URL is used when an app link is supported. Otherwise the LWA fallback
            // URL is routed to the account-login page.
            if (TripleManager.isSupportAlexAppLink(applicationContext)) {
                val uri = Uri.parse(it.alexaAppUrl)
                this.startActivity(Intent("android.intent.action.VIEW", uri))
            } else {
                ARouter.getInstance()
                    .build("/auth/alexa_account_login")
                    .withString("url", it.lwaFallbackUrl)
                    .navigation()
            }
        }
    }

    override fun initViewObservable() {
        mViewModel.linkSkillStatus.observe(this) {
            // Any emission ends loading, even a null one, but only non-null values update the
            // views.
            loadService.showSuccess()
            it?.let {
                val isLinked = mViewModel.isLinked(it)
                mDataBinding.btnLwa.text = getString(if (isLinked) R.string.action_return else R.string.alexa_link_text)
                mDataBinding.title.visibility = if (isLinked) View.VISIBLE else View.GONE
                mDataBinding.title.setText(R.string.alexa_linked_title)
                // For example, a linked status shows the title, the linked message, the tips and
                // the return button. An unlinked status hides the title and tips and shows the
                // link guide.
                mDataBinding.message.setText(if (isLinked) R.string.alexa_linked_message else R.string.alexa_link_guide)
                mDataBinding.linkedTips.visibility = if (isLinked) View.VISIBLE else View.GONE

                mDataBinding.reviewGuide.isSelected = !isLinked

                mTitleBar?.apply {
                    // The right title-bar action re-runs login through onRightClick. It is enabled
                    // and labelled only when the account is linked.
                    rightView.isEnabled = isLinked
                    setRightTitle(if (isLinked) getString(R.string.login_again) else "")
                }
            }
        }
    }

    override fun onRightClick(v: View) {
        super.onRightClick(v)
        loginAlexa()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(accountLink: AccountLink) {
        // Writing into linkSkillStatus re-runs the observer above, so the screen redraws with the
        // new link state.
        mViewModel?.linkSkillStatus?.postValue(accountLink)
    }
}
