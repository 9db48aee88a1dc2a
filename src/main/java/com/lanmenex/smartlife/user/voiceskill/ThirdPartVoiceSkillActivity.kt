/*
 * Lists third-party voice skill configs and opens the matching screen when one is tapped. initView
 * attaches the adapter, initData asks the view model to fetch the skills, and initViewObservable
 * puts each LiveData result into the adapter. The click listener routes on the item's key: Alexa
 * and Google open their auth routes with the whole config as a parcelable, and any other key opens
 * an in-app web page built from the item's jsonValue.
 */
package com.lanmenex.smartlife.user.voiceskill

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.common.utils.GlideApp
import com.lanmenex.smartlife.sdk.WCloudSessionManager
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils
import com.lanmenex.smartlife.user.R
import com.lanmenex.smartlife.user.databinding.UserThirdPartVoiceSkillActivityBinding
import java.util.Locale

class ThirdPartVoiceSkillActivity :
    BaseMvvmActivity<ThirdPartVoiceSkillViewModel, UserThirdPartVoiceSkillActivityBinding>() {

    /**
     * One adapter instance is used by the list, the click listener and the LiveData observer, so
     * clicks read positions from the list the observer last set.
     */
    private val adapter = InfoAdapter()

    override fun getContentLayoutId(): Int {
        return R.layout.user_third_part_voice_skill_activity
    }

    override fun initView() {
        setTitle(R.string.third_part_voice_skill)

        mDataBinding.list.layoutManager = LinearLayoutManager(applicationContext)
        mDataBinding.list.adapter = adapter
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val config = adapter.getItem(position)
            // Lowercasing with the default locale makes "Alexa" and "ALEXA" both match "alexa"; a
            // null key falls through to the web-page branch.
            when (config.key?.lowercase(Locale.getDefault())) {
                "alexa" -> {
                    ARouter.getInstance().build("/auth/alexa")
                        .withParcelable("configInfo", config)
                        .navigation()
                }

                "google" -> {
                    ARouter.getInstance().build("/auth/google")
                        .withParcelable("configInfo", config)
                        .navigation()
                }

                else -> {
                    // Other skills open their static page in the in-app web view
                    try {
                        // The base URL comes from the current session's system settings; any
                        // exception thrown while building or navigating is only logged, and
                        // nothing opens.
                        val userServiceBaseUrl = WCloudSystemUtils.userServiceBaseUrl(
                            WCloudSessionManager.sharedInstance().systemSettings
                        )
                        val jsonValue = config.jsonValue
                        // A skill with no jsonValue opens nothing when tapped.
                        jsonValue?.let {
                            ARouter.getInstance().build("/main/h5")
                                .withString("title", jsonValue.name)
                                .withString("url", userServiceBaseUrl + "static/" + jsonValue.fileName)
                                .navigation()
                        }

                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }
                }
            }
        }
    }

    override fun initData() {
        mViewModel.fetchVoiceSkills()
    }

    override fun initViewObservable() {
        // The activity is the lifecycle owner, so updates stop after it is destroyed; each
        // emission replaces the whole adapter list rather than appending.
        mViewModel.voiceSkillsParentInfoLiveData.observe(this) { configs ->
            adapter.setNewInstance(configs as MutableList<WCloudVoiceSkillsConfigInfo>)
        }
    }

    /**
     * Binds only the icon view of each row; the item layout must contain an ImageView with id
     * android.R.id.icon.
     */
    class InfoAdapter : BaseQuickAdapter<WCloudVoiceSkillsConfigInfo, BaseViewHolder>(R.layout.user_third_skill_list_item) {

        override fun convert(holder: BaseViewHolder, config: WCloudVoiceSkillsConfigInfo) {
            // Items without jsonValue load no image and clear the one a recycled row showed.
            // Otherwise the placeholder shows while the icon loads.
            config.jsonValue?.let { jsonValue ->
                GlideApp.with(holder.itemView)
                    .load(jsonValue.icon)
                    .placeholder(R.mipmap.ic_voice_skill_default)
                    .into(holder.getView<ImageView>(android.R.id.icon))
            } ?: GlideApp.with(holder.itemView).clear(holder.getView<ImageView>(android.R.id.icon))
        }
    }
}
