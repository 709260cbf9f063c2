/*
 * Starts the report server service on a free loopback port and adds an intercept that answers one
 * session id with the JSON of a report built from the sample resource. It then prints the page URL
 * and fetches both the page and the report data. Serving can be held open before the service is
 * destroyed, which stops the server.
 */
package cn.allenex.web.report.bio.server

import android.content.Intent
import cn.allenex.affective.sdk.bean.UploadReportEntity
import cn.allenex.device.DeviceType
import com.google.gson.Gson
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The library as an app uses it, with Robolectric as the Android host. Not part of the normal test
 * run: `mvn -B test -Dtest=WebReportExample` (add `-Dexample.serveSeconds=N` to keep serving N
 * seconds, so that the printed URL can be opened in a browser).
 */
@RunWith(RobolectricTestRunner::class)
class WebReportExample {
    @Test
    fun serveTheReport() {
        val context = RuntimeEnvironment.getApplication()
        val sessionId = "sample-session-1"
        val intent = Intent(context, WebReportHttpServerService::class.java)
            .putExtras(WebReportHttpServerService.getServiceBundle("127.0.0.1", 0))
        // startCommand starts the server from the bundle's extras; before that, no report URL can
        // be made.
        val controller = Robolectric.buildService(WebReportHttpServerService::class.java, intent)
            .create().startCommand(0, 1)
        // The binder is how the test reaches the running service object.
        val service = (controller.get().onBind(intent) as WebReportHttpServerService.WebReportHttpServerServiceBinder)
            .getService()

        val sample = Gson().fromJson(service.getRawFileAsString(context, R.raw.sample_report),
            UploadReportEntity::class.java)
        // Any other session id gets an empty string, which the server answers with the body "no
        // data".
        service.addIntercept(BioReportAddressIntercept(context) { id ->
            if (id == sessionId) {
                Gson().toJson(ReportUtil.getBioDataWebReport(context, sample, DeviceType.DEVICE_TYPE_HEADBAND))
            } else {
                ""
            }
        })

        val url = service.getBioReportWebUrl("Breathing", "2026-12-12_09:00-09:03", sessionId, region = "zh")
        println("Report page: $url")
        println(httpGet(url).body)
        // The report data comes from the analysis path on the same host and port, with the session
        // id as a query parameter.
        val analysisUrl = url.substringBefore("/report.html") + "/cn/report/analysis/?session_id=$sessionId"
        println("Report data: $analysisUrl")
        println(httpGet(analysisUrl).body)

        val seconds = System.getProperty("example.serveSeconds")?.toLongOrNull() ?: 0
        if (seconds > 0) {
            println("Serving for $seconds s; open the report page above in a browser.")
            Thread.sleep(seconds * 1000)
        }
        // Destroying the service stops the server, so later connections are refused.
        controller.destroy()
    }
}
