/*
 * Carries the same fields as CheckParam, plus a second redirect URI and an auth code, under
 * snake_case JSON keys.
 */
package com.lanmenex.smartlife.triple.entities

import com.google.gson.annotations.SerializedName

data class SkillParam(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("alexa_redirect_uri") val alexaRedirectUri: String,
    @SerializedName("amazon_auth_code") val amazonAuthCode: String,
    @SerializedName("client_id") val clientId: String,
    val platform: String,
    @SerializedName("redirect_uri") val redirectUri: String,
    @SerializedName("refresh_token") val refreshToken: String,
    val uid: String,
    @SerializedName("skill_stage") val skillStage: String = "live",
)
