// Stand-in for the maker's HTTP server library (com.wk.allenex.server), which can't be had: a
// handler that answers the requests it knows and returns null for the rest.
package com.wk.allenex.server

import cn.allenex.base.file.MimeType
import fi.iki.elonen.NanoHTTPD

interface IAddressIntercept {
    fun intercept(mimeType: MimeType, session: NanoHTTPD.IHTTPSession?): NanoHTTPD.Response?
}
