/*
 * Resolves the React Native UI package for one product and reports it through onResultListener,
 * checking three sources in order. run first reports a previously extracted package recorded in
 * preferences. It then copies and extracts the zip bundled in app assets when that version is
 * newer than the saved one. It queries the cloud only when the bundled zip yields nothing, and
 * downloads and extracts any cloud version that differs from the saved one. Every extraction goes
 * through unzipAndSaveConfig, which stores the result under key so the next run finds it as the
 * saved package, and the isCallSuccess flag keeps an already reported saved package from being
 * followed by another success, progress or error.
 */
package com.lanmenex.smartlife.common.react

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.lanmenex.smartlife.data.repository.data.SPUtils
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback
import com.lanmenex.smartlife.sdk.product.WCloudProductManager
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * deviceId is stamped onto every PackageInfo handed to the listener, while productId selects the
 * bundled entry, the cloud version and the storage key.
 */
class ReactNativeTask(val context: Context, private val deviceId: String, private val productId: String) : Runnable {
    private val productManager = WCloudProductManager()

    // 下载任务
    private var downloadTask: DownloadTask? = null

    // 任务的回调
    var onResultListener: OnResultListener? = null

    /**
     * Becomes true only when a saved package was reported at the start of run; from then on
     * onSuccess, onError and onProgress are suppressed so the listener keeps that first package,
     * but onComplete is still delivered.
     */
    private var isCallSuccess = false
    /**
     * Holds the saved package, replaced by the bundled one when that is extracted; the cloud
     * branch reads it to decide whether an unchanged version still leaves something usable.
     */
    private var packageInfo: PackageInfo? = null

    override fun run() {
        // 先得到本地的，若本地的版本没找到，就读取zip包中的
        val savedConfig = readLocateSaveConfig()
        if (savedConfig != null) {
            packageInfo = savedConfig
            isCallSuccess = true
            LogUtils.e("已经有一个本地包，先打开, 版本号：${savedConfig.version}")
            onResultListener?.onSuccess(savedConfig)
        }

        // The saved version is passed so a bundled zip only replaces a saved package with an older
        // version; with nothing saved, any bundled entry that has a version is extracted.
        val zipConfig = readLocateZipConfig(savedConfig?.version)
        if (zipConfig?.isAvailable == true) {
            packageInfo = zipConfig
            onResultListener?.apply {
                if (!isCallSuccess) onSuccess(zipConfig)
                onComplete()
            }
            // Returning here skips the cloud check entirely whenever a bundled package was
            // extracted in this run.
            return
        }

        // 获取云端的RN界面UI更新包
        readeCloudConfig(savedConfig?.version)
    }

    /**
     * 获取本地已经解压出来的界面数据配置
     */
    private fun readLocateSaveConfig(): PackageInfo? {
        val json: String? = SPUtils.get().getString(key, null)
        var info: PackageInfo? = null
        if (json != null) {
            info = GsonUtils.fromJson(json, PackageInfo::class.java)
            // The key is per product, so the stored JSON may carry another device's id; it is
            // overwritten with this task's deviceId.
            info.deviceId = deviceId
        }
        return info
    }

    private fun readLocateZipConfig(saveVersion: String?): PackageInfo? {
        try {
            // 重新读取zip包中的
            val reader = InputStreamReader(context.assets.open("included/modules.json"))
            // The asset holds a list covering products; the first entry whose productKey equals
            // productId is used.
            val uiList: List<WCloudDevicePanelInfo>? =
                GsonUtils.fromJson(reader, object : TypeToken<List<WCloudDevicePanelInfo>>() {}.type)
            reader.close()
            val uiModuleInfo = uiList?.firstOrNull { it.productKey == productId }
            // 没有保存过，或者zip包的版本比保存的新，才去解压，旧的zip包不能盖掉云端下载的新版本
            if (isNewer(uiModuleInfo?.version, saveVersion)) {
                // A matching entry with a null fileUrl makes this throw, which the catch below
                // turns into a null result.
                if (uiModuleInfo?.fileUrl?.isNotEmpty()!!) {
                    LogUtils.e("本地有新版本zip包，去解压")
                    val targetDir = File(context.filesDir, RN_FOLDER_NAME)
                    FileUtils.createOrExistsDir(targetDir)
                    // Same file name and folder as the cloud download, so both sources write to
                    // one shared zip.
                    val sourceFile = File(targetDir, "$key.zip")
                    val inputStream = context.assets.open(uiModuleInfo.fileUrl)
                    // The progress fraction it is scaled by this size, e.g. size 4000 and it 0.25
                    // give current 1000 and 25 percent.
                    val size = inputStream.available().toLong()
                    if (FileIOUtils.writeFileFromIS(sourceFile, inputStream) {
                            if (!isCallSuccess) {
                                onResultListener?.run {
                                    onProgress(size, (it * size).toLong(), (it * 100).toInt())
                                }
                            }
                        }
                    ) {
                        // Only a successful copy leads to extraction; a failed write falls through
                        // to the null return.
                        return unzipAndSaveConfig(uiModuleInfo.version, sourceFile, targetDir)
                    }
                }
            }
            LogUtils.d("本地zip包没有新版本")
            return null
        } catch (e: Exception) {
            LogUtils.e(e)
            return null
        }
    }

    /**
     * 按点分的数字比较版本号，例如 1.10.0 比 1.9.0 新；还没有保存过的版本时，有版本就算新
     */
    private fun isNewer(version: String?, than: String?): Boolean {
        // An entry without a version is never newer, and a missing saved version makes any present
        // version newer. Missing or non-numeric segments count as 0, so 1.2 against 1.2.0 is not
        // newer, and 2.0 against 2.0.1 gives 0 - 1, so false.
        val parts = version?.split(".") ?: return false
        val thanParts = than?.split(".") ?: return true
        for (i in 0 until maxOf(parts.size, thanParts.size)) {
            val diff = (parts.getOrNull(i)?.toIntOrNull() ?: 0) - (thanParts.getOrNull(i)?.toIntOrNull() ?: 0)
            if (diff != 0) return diff > 0
        }
        return false
    }

    /**
     * 读取云端的信息
     */
    @Suppress("LongMethod")
    private fun readeCloudConfig(saveVersion: String?) {
        productManager.fetchProductUIVersion(productId, object : WCloudHttpCallback<WCloudDevicePanelInfo> {
            override fun argHttpSuccessCallback(result: WCloudDevicePanelInfo?) {
                // A plain string inequality: any cloud version different from the saved one, older
                // or newer, triggers a download, unlike the ordered check used for the bundled
                // zip.
                if (result != null && result.version != saveVersion) {
                    val cloudInfo = result
                    val fileName = "${key}.zip"
                    LogUtils.d("target fileName :: $fileName")
                    val targetDir = File(context.filesDir, RN_FOLDER_NAME)
                    // 下载
                    FileUtils.createOrExistsDir(targetDir)
                    downloadTask = DownloadTask.Builder(cloudInfo.fileUrl, targetDir)
                        .setFilename(fileName)
                        .setMinIntervalMillisCallbackProcess(30)
                        .setPassIfAlreadyCompleted(false)
                        .setConnectionCount(1)
                        .build()
                        .apply { tag = this@ReactNativeTask.key }
                    downloadTask?.execute(object : DownloadListener1() {
                        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}
                        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}
                        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}
                        override fun taskEnd(
                            task: DownloadTask,
                            cause: EndCause,
                            realCause: Exception?,
                            model: Listener1Assist.Listener1Model,
                        ) {
                            // Causes other than COMPLETED and ERROR, such as cancellation, call
                            // neither onError nor onComplete.
                            when (cause) {
                                EndCause.COMPLETED -> {
                                    if (task.file != null) {
                                        // Extracts next to the downloaded zip, into the rn_files
                                        // folder; a package lacking the required files yields null
                                        // and is reported as error -1.
                                        val info = unzipAndSaveConfig(cloudInfo.version, task.file!!, task.file!!.parentFile!!)
                                        onResultListener?.apply {
                                            if (info == null) {
                                                if (!isCallSuccess) {
                                                    onError(-1, "数据错误")
                                                }
                                            } else if (info.isAvailable) {
                                                if (!isCallSuccess) {
                                                    info.deviceId = deviceId
                                                    onSuccess(info)
                                                }
                                            }
                                            onComplete()
                                        }
                                    } else {
                                        onResultListener?.apply {
                                            if (!isCallSuccess) {
                                                onError(-2, realCause?.message ?: "文件保存出错")
                                            }
                                            onComplete()
                                        }
                                    }
                                }
                                EndCause.ERROR -> {
                                    onResultListener?.apply {
                                        if (!isCallSuccess) {
                                            onError(-1, realCause?.message ?: "数据错误")
                                        }
                                        onComplete()
                                    }
                                }
                                else -> {
                                }
                            }
                        }

                        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                            if (!isCallSuccess) {
                                // Percent comes from the offsets, e.g. 512 of 2048 bytes gives 25.
                                onResultListener?.onProgress(totalLength, currentOffset, (currentOffset * 1f / totalLength * 100).toInt())
                            }
                        }
                    })
                } else {
                    LogUtils.d("与本地版本一致")
                    // Here packageInfo is still the saved package or null, so an error is raised
                    // only when nothing usable exists and nothing was reported yet; a null cloud
                    // result also lands here.
                    if (packageInfo?.isAvailable != true) {
                        if (!isCallSuccess) {
                            onResultListener?.onError(-1, "数据错误")
                        }
                    }
                    onResultListener?.onComplete()
                }
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError?) {
                onResultListener?.apply {
                    if (!isCallSuccess) {
                        // Missing error details fall back to code -1 and a generic message.
                        onError(error?.errorCode ?: -1, error?.errorMsg ?: "data error")
                    }
                    onComplete()
                }
            }
        })
    }

    /**
     * 解压并保存配置
     *
     * @param version 版本号
     * @param sourceZipFile 需要解压的zip文件
     */
    @Suppress("LongMethod")
    private fun unzipAndSaveConfig(version: String, sourceZipFile: File, targetParentDir: File): PackageInfo? {
        try {
            // The folder name depends on the MD5 of the version, so each version extracts to its
            // own folder, p_ plus productId, an underscore and 32 hex characters; older folders
            // are not removed here.
            val folderName = "${key}_${EncryptUtils.encryptMD5ToString(version)}"
            val ui = File(targetParentDir, folderName)
            ZipUtils.unzipFile(sourceZipFile, ui)
            if (ui.exists() && ui.isDirectory) {
                val jsBundlePath = File(ui, "index.android.bundle")
                val moduleInfo = File(ui, "module.json")
                // Both index.android.bundle and module.json must exist as files; otherwise null is
                // returned.
                if (jsBundlePath.exists() && jsBundlePath.isFile &&
                    moduleInfo.exists() && moduleInfo.isFile
                ) {
                    val json: String = ConvertUtils.inputStream2String(FileInputStream(moduleInfo), "utf-8")
                    return PackageInfo(deviceId, productId).apply {
                        this.jsBundlePath = jsBundlePath.path
                        // moduleName and pluginVersion come from the name and version fields of
                        // module.json, while version keeps the package version passed in.
                        moduleName = JsonUtils.getString(json, "name")
                        pluginVersion = JsonUtils.getString(json, "version")
                        this.version = version
                        // Persisting here is what lets readLocateSaveConfig return this package on
                        // the next run, replacing the previous entry for the product.
                        SPUtils.get().putString(key, GsonUtils.toJson(this))
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure during extraction or reading is logged and yields null.
            LogUtils.e(e)
        }
        return null
    }

    /**
     * One name, p_ plus productId, serves as preferences key, zip file name, extraction folder
     * prefix and download tag.
     */
    private val key: String
        get() = "p_${productId}"

    companion object {
        /**
         * Created under context.filesDir; holds the zip and every extracted version folder.
         */
        private const val RN_FOLDER_NAME = "rn_files"
    }
}
