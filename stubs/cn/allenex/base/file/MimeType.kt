// Stand-in for the maker's base library (cn.allenex.base), which can't be had: a response's
// content type. The server stand-in makes one for each request from its path.
package cn.allenex.base.file

class MimeType(val typeName: String) {
    companion object {
        val APPLICATION_JSON = MimeType("application/json")
    }
}
