package cn.allenex.web.report.bio.server

import android.content.Context
import android.text.TextUtils
import cn.allenex.base.file.MimeType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.wk.allenex.server.IAddressIntercept
import com.wk.allenex.server.ServerLog
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import java.io.IOException

class BioReportAddressIntercept(val context: Context, val callback: (String) -> String) : IAddressIntercept {
    companion object {
        private const val TAG = "BioReportAddressIntercept"
    }

    private val json: Gson by lazy {
        GsonBuilder().serializeNulls().create()
    }

    /**
     * Returns null when no asset matches, so the request is left to other handling.
     */
    override fun intercept(mimeType: MimeType, session: NanoHTTPD.IHTTPSession?): Response? {
        val url = session?.uri
        val fileExtension = url?.lastIndexOf(".") ?: -1
        val method = session?.method
        val parameters = session?.parameters
        // The analysis path returns the report JSON built by callback for the first session_id
        // value, or an empty id when it is absent.
        if (url == "/cn/report/analysis/") {
            val sessionId = parameters?.get("session_id")?.get(0) ?: ""
            val report = callback(sessionId)
            if (report.isEmpty()) {
                return newFixedLengthResponse("no data")
            } else {
                // The callback runs a second time here, so the body can differ from the report
                // checked above.
                return newFixedLengthResponse(Response.Status.OK, MimeType.APPLICATION_JSON.typeName, callback(sessionId))
            }
        } else {
            // Assets live under "bio", and the request uri already starts with a slash, so
            // "/index.html" maps to "bio/index.html".
            val fileUrl = "bio$url"
            var text = getStringFromHtml(fileUrl)
            if (text.isEmpty()) {
                return null
            }
            // Fill "{name}" placeholders in the asset with the request parameters
            parameters?.let {
                parameters.forEach {
                    // Values are HTML-encoded before substitution, and only the first value of
                    // each parameter is used.
                    text = text.replace("{${it.key}}", TextUtils.htmlEncode(it.value?.get(0) ?: ""))
                }
            }
            return newFixedLengthResponse(Response.Status.OK, mimeType.typeName, text)
        }

    }

    private fun getStringFromHtml(fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            // available() is taken as the whole asset length; the single read fills the buffer
            // only up to what one call returns.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            ServerLog.e(TAG, "getStringFromHtml error ${e.message}")
            ""
        }
    }
}
