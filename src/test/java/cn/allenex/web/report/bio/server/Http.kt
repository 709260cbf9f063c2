package cn.allenex.web.report.bio.server

import java.net.HttpURLConnection
import java.net.URL

/** A GET as a browser would send it: the status, the content type and the body as UTF-8. */
data class HttpAnswer(val status: Int, val contentType: String?, val body: String)

fun httpGet(url: String): HttpAnswer {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        // HttpURLConnection throws from inputStream on 4xx and 5xx, so the body of an error is
        // read from errorStream.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return HttpAnswer(connection.responseCode, connection.contentType, stream.reader(Charsets.UTF_8).readText())
    } finally {
        connection.disconnect()
    }
}
