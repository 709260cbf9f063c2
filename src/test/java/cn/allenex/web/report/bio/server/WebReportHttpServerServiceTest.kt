/*
 * Runs the report server service under Robolectric on a free loopback port for each test and
 * fetches real HTTP responses from it, with one intercept that knows only session s1. The tests
 * cover starting and stopping, a failed bind, the report page with its escaping, the analysis JSON
 * and reading the raw sample resource. The order each test relies on is create, startCommand, bind
 * and add the intercept, then destroy afterwards.
 */
package cn.allenex.web.report.bio.server

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import cn.allenex.affective.sdk.bean.UploadReportEntity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class WebReportHttpServerServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val intent = Intent(context, WebReportHttpServerService::class.java)
        .putExtras(WebReportHttpServerService.getServiceBundle("127.0.0.1", 0))
    private lateinit var controller: ServiceController<WebReportHttpServerService>
    private lateinit var service: WebReportHttpServerService
    /**
     * Returns a fixed JSON body for s1 and an empty string for every other session id.
     */
    private val intercept = BioReportAddressIntercept(context) { sessionId ->
        if (sessionId == "s1") """{"code":200}""" else ""
    }

    @Before
    fun start() {
        controller = Robolectric.buildService(WebReportHttpServerService::class.java, intent).create()
        // Before startCommand there is no server, so no URL can be made and the result is empty.
        assertEquals("", controller.get().getBioReportWebUrl("lesson", "time", "s1"))
        controller.startCommand(0, 1)
        service = (controller.get().onBind(intent) as WebReportHttpServerService.WebReportHttpServerServiceBinder)
            .getService()
        service.addIntercept(intercept)
    }

    @After
    fun stop() {
        controller.destroy()
    }

    /**
     * Only the scheme, host and port of a generated URL are kept, so the arguments passed here do
     * not matter.
     */
    private fun url(path: String) = service.getBioReportWebUrl("l", "t", "s").substringBefore("/report.html") + path

    @Test
    fun startsFromTheBundleRefusesASecondStartAndStopsOnDestroy() {
        assertTrue(WebReportHttpServerService.isRunning)
        val url = service.getBioReportWebUrl("Yoga", "10:00-10:30", "s1")
        val port = Regex("""^http://127\.0\.0\.1:(\d+)/report\.html\?""").find(url)!!.groupValues[1]
        // The port was given as 0, so a non-zero port shows that the URL carries the port actually
        // bound.
        assertNotEquals("0", port)
        // Device and region that are not passed fall back to headband and en, and the parameters
        // come in the order shown.
        assertEquals("lesson_name=Yoga&time_range=10:00-10:30&session_id=s1&device=headband&region=en",
            url.substringAfter("?"))

        var failure: Pair<Int, String?>? = null
        // A second start while a server is running must fail with code -1 and the message shown.
        service.startHttpServer("127.0.0.1", 0, startFailure = { code, e -> failure = code to e.message })
        assertEquals(-1 to "Http server is already running", failure)

        // After onDestroy, isRunning is cleared and the port is closed, so the old URL gets a
        // refused connection.
        controller.destroy()
        assertFalse(WebReportHttpServerService.isRunning)
        try {
            httpGet(url)
            throw AssertionError("the server still answers after onDestroy")
        } catch (expected: ConnectException) {
        }

        // A socket bound here first keeps the port busy, so a second service's bind on it fails.
        val taken = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        taken.use {
            // This service is never started from a bundle; startHttpServer is called on it
            // directly.
            val other = Robolectric.buildService(WebReportHttpServerService::class.java).create().get()
            var started = false
            var code = 0
            other.startHttpServer("127.0.0.1", taken.localPort, startSuccess = { started = true },
                startFailure = { c, _ -> code = c })
            assertFalse(started)
            // A failed bind reports code -1 through startFailure and never calls startSuccess.
            assertEquals(-1, code)
            // The same service can still start on a free port, so the failed bind left nothing
            // running.
            other.startHttpServer("127.0.0.1", 0, startSuccess = { started = true })
            assertTrue(started)
            // Stopped here because the controller destroyed in stop belongs only to the first
            // service.
            other.onDestroy()
        }
    }

    @Test
    fun servesThePageWithItsParametersFilledAndEncoded() {
        // The lesson name holds markup, so the test can check that it is escaped in the page.
        val page = httpGet(service.getBioReportWebUrl("<b>Yoga</b>", "10:00-10:30", "s1", region = "zh"))
        assertEquals(200, page.status)
        assertTrue(page.contentType!!.startsWith("text/html"))
        assertTrue(page.body.contains("<h1>&lt;b&gt;Yoga&lt;/b&gt;</h1>"))
        assertTrue(page.body.contains("<html lang=\"zh\">"))
        // The device shows as headband because none was passed.
        assertTrue(page.body.contains("<p>10:00-10:30 · headband</p>"))
        // The session id is written into the page's script as a quoted string passed to
        // encodeURIComponent.
        assertTrue(page.body.contains("encodeURIComponent(\"s1\")"))

        assertEquals(404, httpGet(url("/missing.html")).status)
        service.removeIntercept(intercept)
        // The page itself comes from the intercept: once it is removed, no handler answers and the
        // server returns 404.
        assertEquals(404, httpGet(url("/report.html")).status)
    }

    @Test
    fun servesTheCallbacksJsonForASessionAndNoDataOtherwise() {
        val known = httpGet(url("/cn/report/analysis/?session_id=s1"))
        assertEquals("""{"code":200}""", known.body)
        assertEquals("application/json", known.contentType)
        // An unknown session and a missing session_id both give the plain body "no data".
        assertEquals("no data", httpGet(url("/cn/report/analysis/?session_id=s2")).body)
        assertEquals("no data", httpGet(url("/cn/report/analysis/")).body)
    }

    @Test
    fun readsARawResourceAsText() {
        val text = service.getRawFileAsString(context, R.raw.sample_report)
        assertTrue(text.startsWith("{") && text.endsWith("}"))
        val entity = Gson().fromJson(text, UploadReportEntity::class.java)
        // The sample holds 300 heart rate samples.
        assertEquals(300, entity.data!!.biodata!!.hr!!.hrRec.size)
    }
}
