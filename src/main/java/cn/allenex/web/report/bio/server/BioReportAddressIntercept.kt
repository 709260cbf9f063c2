/*
 * Answers report requests for a local NanoHTTPD server. The analysis path returns JSON that the
 * callback builds for the request's session_id. Any other path is loaded from the bio asset
 * folder, and its {name} placeholders are filled with HTML-encoded query values. A missing or
 * empty asset returns null.
 */
package cn.allenex.web.report.bio.server

import android.content.Context
import android.text.TextUtils
import cn.allenex.base.file.MimeType
import com.wk.allenex.server.IAddressIntercept
import com.wk.allenex.server.ServerLog
import fi.iki.elonen.NanoHTTPD
import java.io.IOException

class BioReportAddressIntercept(
    val context: Context,
    val callback: (sessionId:String)->String
) : IAddressIntercept {
    companion object {
        private const val TAG = "BioReportAddressIntercept"
    }
    override fun intercept(
        mimeType: MimeType,
        session: NanoHTTPD.IHTTPSession?
    ): NanoHTTPD.Response? {
        val uri = session?.uri
        val params = session?.parameters
        return if (uri == "/cn/report/analysis/") {
            // Only the first session_id value is used, and a missing parameter becomes an empty
            // string that is still passed to the callback.
            val session_id = params?.get("session_id")?.get(0) ?: ""
            val report = callback(session_id)
            // An empty report gets a plain "no data" body with NanoHTTPD's default status and MIME
            // type, not JSON.
            if(report.isEmpty()) {
                return NanoHTTPD.newFixedLengthResponse("no data")
            }
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, MimeType.APPLICATION_JSON.typeName, report)
        } else {
            // For example, uri /report.html maps to the asset bio/report.html.
            val file = "bio${uri}"
            var result = getStringFromHtml(file)
            if(result.isEmpty()){
                return null
            }else{
                params?.forEach {
                    // Each parameter's first value replaces every {key} in the page, so ?region=en
                    // turns {region} into en. Values are HTML-encoded so characters such as < and
                    // & display as text.
                    result = result.replace("{${it.key}}", TextUtils.htmlEncode(it.value?.get(0)?:""))
                }
                NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType.typeName, result)
            }
        }
    }
    private fun getStringFromHtml(
        fileName: String
    ): String {
        try {
            val stream = context.assets.open(fileName)
            val length = stream.available()
            val buffer = ByteArray(length)
            stream.read(buffer)
            stream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            // Read errors are logged and become an empty string, which intercept treats as no
            // matching asset.
            ServerLog.e(TAG, "getStringFromHtml error ${e.message}")
        }
        return ""
    }
}
