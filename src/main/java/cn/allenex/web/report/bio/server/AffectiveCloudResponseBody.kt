/*
 * Defines the response body the server returns, mapped by Gson field names: a status code, the
 * request, a data map and a message.
 */
package cn.allenex.web.report.bio.server

import cn.allenex.affectivecloudsdk.entity.Request
import com.google.gson.annotations.SerializedName

/**
 * The data map is untyped in both keys and values, so readers must cast whatever they take from
 * it.
 */
data class AffectiveCloudResponseBody(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("request")
        var request: Request,
        @SerializedName("data")
        var data: Map<Any, Any>,
        @SerializedName("msg")
        val msg: String = ""
)
