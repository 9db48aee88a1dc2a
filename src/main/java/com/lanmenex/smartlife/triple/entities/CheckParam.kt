/*
 * Holds token, client and user values that Gson writes as a JSON object with snake_case keys.
 */
package com.lanmenex.smartlife.triple.entities

import com.google.gson.annotations.SerializedName

/**
 * skillStage is sent as "live" unless the caller passes another value.
 */
data class CheckParam(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("client_id") val clientId: String,
    val platform: String,
    @SerializedName("redirect_uri") val redirectUri: String,
    @SerializedName("refresh_token") val refreshToken: String,
    val uid: String,
    @SerializedName("skill_stage") val skillStage: String = "live",
)
