/*
 * Shows a progress bar and a percent label for a download. setProgress always stores the value and
 * updates the views only while they exist. onCreateView replays the stored value, so progress set
 * before the view is created appears once it is. onDestroyView drops the view references, so later
 * calls only store the value.
 */
package com.lanmenex.smartlife.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmenex.smartlife.common.R

/**
 * 下载进度对话框: the progress (0 to 100) of a download the user waits for, e.g. a device panel.
 */
class DownloadProgressDialog : BaseDialog(false) {
    /**
     * Holds the last value so that onCreateView can apply it to freshly inflated views.
     */
    private var mProgress = 0
    private var mProgressBar: ProgressBar? = null
    private var mPercent: TextView? = null

    companion object {
        fun show(activity: AppCompatActivity): DownloadProgressDialog {
            return DownloadProgressDialog().show(activity)
        }
    }

    fun show(activity: AppCompatActivity): DownloadProgressDialog {
        showDialog(activity)
        return this
    }

    /**
     * The value is not clamped here. For example, 150 shows "150%" in the label.
     */
    fun setProgress(progress: Int) {
        mProgress = progress
        mProgressBar?.progress = progress
        mPercent?.text = "$progress%"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val view = inflater.inflate(R.layout.common_download_progress_dialog, container, false)
        mProgressBar = view.findViewById(R.id.common_pb_download)
        mPercent = view.findViewById(R.id.common_tv_download_percent)
        setProgress(mProgress)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the references null, setProgress after the view is gone only updates mProgress.
        mProgressBar = null
        mPercent = null
    }
}
