/*
 * Checks that Gson fills an AffectiveCloudResponseBody from JSON. The code, msg and request fields
 * are read as given, and the untyped data is left as a map.
 */
package cn.allenex.web.report.bio.server

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class AffectiveCloudResponseBodyTest {
    @Test
    fun readsAResponseWithGson() {
        val body = Gson().fromJson("""{"code":200,"request":{"services":"biodata","op":"report"},
            "data":{"hr":72,"tags":["calm"]},"msg":"ok"}""", AffectiveCloudResponseBody::class.java)
        assertEquals(200, body.code)
        assertEquals("ok", body.msg)
        assertNotNull(body.request)
        // Gson reads untyped JSON numbers as Double and arrays as lists, so the heart rate 72
        // arrives as 72.0.
        assertEquals(mapOf<Any, Any>("hr" to 72.0, "tags" to listOf("calm")), body.data)
    }
}
