/*
 * Turns the account-linking calls of TripleManager and the voice skill fetch of ProductRepository
 * into ViewState results delivered to an OnViewStateCallback. Each linking call reads the session
 * authorization when it is made, passes empty strings for missing tokens, and sends userId with
 * the fixed value "live". Success forwards the server object unchanged, and failures forward the
 * HTTP error's code and message.
 */
package com.lanmenex.smartlife.user.voiceskill

import android.app.Application
import com.lanmenex.smartlife.common.SmartLifeApplication
import com.lanmenex.smartlife.common.mvvm.model.BaseModel
import com.lanmenex.smartlife.data.OnViewStateCallback
import com.lanmenex.smartlife.data.ViewState
import com.lanmenex.smartlife.data.repository.product.ProductRepository
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl
import com.lanmenex.smartlife.sdk.WCloudSessionManager
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsConfigInfo
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback
import com.lanmenex.smartlife.triple.TripleManager
import com.lanmenex.smartlife.triple.entities.AccountLink
import com.lanmenex.smartlife.triple.entities.CheckParam
import com.lanmenex.smartlife.triple.entities.SkillParam

class ThirdPartVoiceSkillModel(application: Application) : BaseModel(application) {

    /**
     * The repository is built on the first fetchVoiceSkills call and reused for later ones.
     */
    private val productManager by lazy {
        ProductRepository(ProductDataSourceImpl(mApplication))
    }

    fun link(clientId: String, platform: String, redirectUri: String, alexaRedirectUri: String, amazonAuthCode: String, callback: OnViewStateCallback<AccountLink>) {
        // Read on every call rather than cached, so a token refreshed between calls is the one
        // that gets sent.
        val authorization = WCloudSessionManager.sharedInstance().authorization
        // Arguments are positional, so this order must match the SkillParam constructor: tokens,
        // both redirect URIs, auth code, client, platform, user and stage.
        val skillParam = SkillParam(
            authorization?.accessToken ?: "",
            alexaRedirectUri,
            amazonAuthCode,
            clientId,
            platform,
            redirectUri,
            authorization?.refreshToken ?: "",
            userId,
            "live"
        )
        TripleManager.linkSkill(skillParam, object : WCloudHttpCallback<AccountLink> {
            override fun argHttpSuccessCallback(accoutLink: AccountLink) {
                callback.onCallback(ViewState.ofSuccess(accoutLink))
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError) {
                callback.onCallback(ViewState.ofError(error.errorCode, error.errorMsg))
            }
        })
    }

    /**
     * Same pattern as link but without the Alexa redirect URI or auth code.
     */
    fun linkSkillStatus(clientId: String, platform: String, redirectUri: String, callback: OnViewStateCallback<AccountLink>) {
        val authorization = WCloudSessionManager.sharedInstance().authorization
        val checkParam = CheckParam(
            authorization?.accessToken ?: "",
            clientId,
            platform,
            redirectUri,
            authorization?.refreshToken ?: "",
            userId,
            "live"
        )
        TripleManager.checkLinkStatus(checkParam, object : WCloudHttpCallback<AccountLink> {
            override fun argHttpSuccessCallback(accoutLink: AccountLink) {
                callback.onCallback(ViewState.ofSuccess(accoutLink))
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError) {
                callback.onCallback(ViewState.ofError(error.errorCode, error.errorMsg))
            }

        })
    }

    fun getAuthCode(clientId: String, redirectUri: String, callback: OnViewStateCallback<String>) {
        val authorization = WCloudSessionManager.sharedInstance().authorization
        TripleManager.getAuthCode(clientId, userId, redirectUri, authorization?.accessToken
            ?: "", authorization?.refreshToken
            ?: "", object : WCloudHttpCallback<String> {
            // Exactly one of the next two statements delivers a result: a non-null code gives
            // success, and null gives error -2 "data error".
            override fun argHttpSuccessCallback(authCode: String?) {
                authCode?.let {
                    callback.onCallback(ViewState.ofSuccess(it))
                }
                authCode ?: callback.onCallback(ViewState.ofError(-2, "data error"))
            }

            // The error itself may be null here; missing code or message falls back to -2 and
            // "data error".
            override fun argHttpFailureCallback(error: WCloudHTTPError?) {
                callback.onCallback(ViewState.ofError(error?.errorCode
                    ?: -2, error?.errorMsg ?: "data error"))
            }

        })
    }

    fun fetchVoiceSkills(callback: OnViewStateCallback<List<WCloudVoiceSkillsConfigInfo>>) {
        // The site id is the app id with "_smartSpeaker" appended, for example app id "abc" gives
        // "abc_smartSpeaker".
        val voiceSkillsSite = SmartLifeApplication.getMainApplication().APP_ID + "_smartSpeaker"

        voiceSkillsSite.let {
            // The callback is passed straight through, so the repository alone decides when and
            // how the result is delivered.
            productManager.fetchVoiceSkills(voiceSkillsSite, callback)
        }
    }
}
