package com.lanmenex.smartlife.common.react

/**
 * jsBundle包的信息
 *
 * @property[deviceId] 得到本对象的设备ID
 * @property[productId] 设备的产品ID
 * @property[moduleName] RN的模块名称
 * @property[jsBundlePath] jsBundle文件存放的路径
 * @property[version] 界面的版本号
 * @property[pluginVersion] 插件的版本号
 * @property[virtual] 是否是虚拟的
 */
data class PackageInfo(
    var deviceId: String,
    val productId: String,
    var moduleName: String? = null,
    var jsBundlePath: String? = null,
    var version: String? = null,
    var pluginVersion: String? = null,
    var virtual: Boolean = false,
) {
    constructor(deviceId: String, productId: String) : this(deviceId, productId, null, null, null, null, false)

    internal val isAvailable: Boolean
        get() = moduleName?.isNotEmpty() == true || jsBundlePath?.isNotEmpty() == true
}
