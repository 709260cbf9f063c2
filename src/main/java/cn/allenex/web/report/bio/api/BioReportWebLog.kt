package cn.allenex.web.report.bio.api

import android.util.Log

/**
 * The report server's log, written through android.util.Log.
 */
object BioReportWebLog {
    /**
     * Both calls pass the tag and message straight to android.util.Log, so entries appear in
     * logcat under the caller's tag.
     */
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
