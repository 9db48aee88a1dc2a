/*
 * String extensions that parse JSON with Gson into a map, a typed list or an object. Map parsing
 * uses a Gson registered under "kt_map" with GsonTypeAdapter; the others use GsonUtils' default.
 */
package com.lanmenex.smartlife.data.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lanmenex.smartlife.sdk.network.GsonTypeAdapter

/**
 * Registers the map Gson only if the name is unset, then reads it back from the registry.
 */
val gsonMap: Gson = if(GsonUtils.getGson("kt_map") == null) {
    GsonUtils.setGson("kt_map", GsonBuilder().registerTypeAdapter(object : TypeToken<Map<String, Any>>(){}.type, GsonTypeAdapter()).create())
    GsonUtils.getGson("kt_map")
} else {
    GsonUtils.getGson("kt_map")
}

/**
 * 解析map
 */
fun String.toMap(): Map<String, Any> {
    // An empty string gives an empty map without parsing; whitespace is still parsed.
    return if (isEmpty()) mapOf() else gsonMap.fromJson(this, object : TypeToken<Map<String, Any>>() {}.type)
}

/**
 * 解析列表
 */
inline fun <reified E>String.toList(): List<E> {
    return if (isEmpty()) ArrayList<E>() else GsonUtils.fromJson(this, object : TypeToken<List<E>>() {}.type)
}

/**
 * 解析对象
 */
inline fun <reified E: Any>String.toObject(): E {
    return GsonUtils.fromJson(this, E::class.java)
}
