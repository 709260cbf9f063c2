/*
 * Response envelope; code and msg default to 200 and "success".
 */
package cn.allenex.web.report.bio.server.bean

data class BioDataWebReport(
    val code: Int = 200,
    val msg: String = "success",
    val data: BioDataWebReportResult
)
