/*
 * Runs an Android service that owns one BaseHttpServer for the bio web report. The server is
 * started either by onStartCommand, using the extras built by getServiceBundle, or by a bound
 * client calling startHttpServer through the binder. Clients then register interceptors such as
 * BioReportAddressIntercept and ask getBioReportWebUrl for the report page address. The static
 * isRunning flag follows the service's life from onCreate to onDestroy, not whether the server is
 * alive.
 */
package cn.allenex.web.report.bio.server

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import cn.allenex.base.BaseService
import cn.allenex.device.DeviceType
import cn.allenex.web.report.bio.api.BioReportWebLog
import com.wk.allenex.server.BaseHttpServer
import com.wk.allenex.server.IAddressIntercept
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

open class WebReportHttpServerService : BaseService() {

    companion object {

        private const val TAG = "WebServerService"

        private const val BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_IP = "bundle_key_web_report_http_server_ip"
        private const val BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_PORT = "BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_PORT"
        private const val BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_START_TIMEOUT =
            "BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_START_TIMEOUT"

        /**
         * Only this class changes the flag, while any other code can read it.
         */
        var isRunning = false
            private set

        /**
         * Packs the host, port and timeout under the keys that onStartCommand looks up, but
         * onStartCommand reads only the host and port.
         */
        fun getServiceBundle(
            ip: String, port: Int, startTimeout: Int = 5000
        ): Bundle {
            return Bundle().apply {
                putString(BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_IP, ip)
                putInt(BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_PORT, port)
                putInt(BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_START_TIMEOUT, startTimeout)
            }
        }
    }


    /**
     * Is null until startHttpServer runs and again after onDestroy. Every use goes through ?., so
     * calls made before a start do nothing.
     */
    private var server: BaseHttpServer? = null


    /**
     * onBind returns this binder so bound clients can call the service's methods directly.
     */
    inner class WebReportHttpServerServiceBinder : Binder() {

        fun getService() = this@WebReportHttpServerService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return WebReportHttpServerServiceBinder()
    }
    //读取Raw目录内容
    fun getRawFileAsString(context: Context, rawResId: Int): String {
        // 打开raw资源文件
        val inputStream: InputStream = context.resources.openRawResource(rawResId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // Each line is appended with a newline, and the final trim removes leading and trailing
        // whitespace, including the last newline.
        val stringBuilder = StringBuilder()
        try {
            var line: String? = reader.readLine()
            while (line != null) {
                stringBuilder.append(line).append("\n")
                line = reader.readLine()
            }
        } finally {
            // Both streams are closed even if reading throws.
            reader.close()
            inputStream.close()
        }
        return stringBuilder.toString().trim()
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    fun getBioReportWebUrl(
        courseName: String, courseTime: String, sessionId: String,
        deviceType: String = DeviceType.DEVICE_TYPE_HEADBAND.typeName, region: String = "en"
    ): String {
        // Returns an empty string when server is null; otherwise the host falls back to localhost
        // if hostname is null.
        if (server?.isAlive == null) {
            return ""
        }
        return StringBuilder().apply {
            append("http")
            append("://")
            append(server?.hostname ?: "localhost")
            append(":")
            append(server?.port)
            append("/report.html")
            append("?lesson_name=$courseName")
            append("&time_range=$courseTime")
            append("&session_id=$sessionId")
            append("&device=$deviceType")
            append("&region=$region")
        }.toString()
    }


    fun startHttpServer(
        httpHostName: String,
        port: Int,
        startTimeout: Int = 5000,
        daemon: Boolean = false,
        startSuccess: () -> Unit = {
            BioReportWebLog.i(TAG, "http服务开启成功： ")
        },
        startFailure: (Int, Throwable) -> Unit = { code, e ->
            BioReportWebLog.e(TAG, "http服务开启失败：$code ${e.message}")
        }
    ) {
        try {
            // A server that is already alive is reported as a failure with code -1 and is not
            // restarted.
            if (server?.isAlive == true) {
                startFailure(-1, Throwable("Http server is already running"))
                return
            }
            // A server that exists but is not alive is stopped before it is replaced.
            server?.stop()
            // The server's own failure callback is routed into startFailure with code -1, the same
            // code as every other failure path here.
            server = object : BaseHttpServer(httpHostName, port, startSuccess, {
                startFailure(-1, it)
            }) {}
            server?.start(startTimeout, daemon)
        } catch (e: Exception) {
            startFailure(-1, e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val httpHostName = intent?.getStringExtra(BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_IP)
        // A missing intent or missing port falls back to -1, which skips the start, and a null or
        // empty host also skips it.
        val port = intent?.getIntExtra(BUNDLE_KEY_WEB_REPORT_HTTP_SERVER_PORT, -1) ?: -1
        if (!httpHostName.isNullOrEmpty() && port > -1) {
            startHttpServer(httpHostName, port)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * This has no effect until a server has been created.
     */
    fun addIntercept(intercept: IAddressIntercept) {
        server?.addIntercept(intercept)
    }


    fun removeIntercept(intercept: IAddressIntercept) {
        server?.removeIntercept(intercept)
    }

    /**
     * Stopping the server and setting it to null means later intercept calls do nothing and
     * getBioReportWebUrl returns an empty string.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        server?.stop()
        server = null
    }
}
