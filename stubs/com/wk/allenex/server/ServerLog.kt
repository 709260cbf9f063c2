// Stand-in for the maker's HTTP server library (com.wk.allenex.server), which can't be had: its
// log, written through android.util.Log.
package com.wk.allenex.server

import android.util.Log

object ServerLog {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
