// Stand-in for the maker's HTTP server library (com.wk.allenex.server), which can't be had: a
// NanoHTTPD server that answers each request with the first intercept's response, else 404.
package com.wk.allenex.server

import cn.allenex.base.file.MimeType
import fi.iki.elonen.NanoHTTPD
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseHttpServer(
    hostname: String,
    port: Int,
    private val startSuccess: () -> Unit,
    private val startFailure: (Throwable) -> Unit
) : NanoHTTPD(hostname, port) {

    private val intercepts = CopyOnWriteArrayList<IAddressIntercept>()

    /** The port the server really listens on, so that a server made with port 0 tells its own. */
    val port: Int
        get() = listeningPort

    override fun start(timeout: Int, daemon: Boolean) {
        try {
            super.start(timeout, daemon)
        } catch (e: IOException) {
            // A failed bind leaves the listener thread to end on its own: wait for it, so that the
            // server no longer counts as alive.
            stop()
            startFailure(e)
            return
        }
        startSuccess()
    }

    fun addIntercept(intercept: IAddressIntercept) {
        intercepts.add(intercept)
    }

    fun removeIntercept(intercept: IAddressIntercept) {
        intercepts.remove(intercept)
    }

    override fun serve(session: IHTTPSession): Response {
        val mimeType = MimeType(getMimeTypeForFile(session.uri))
        return intercepts.firstNotNullOfOrNull { it.intercept(mimeType, session) }
            ?: newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found")
    }
}
