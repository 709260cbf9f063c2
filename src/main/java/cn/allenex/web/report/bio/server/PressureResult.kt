/*
 * Maps a pressure score to one of three tip string resources and supplies six suggestion strings.
 * It is registered with ReportDataResultManager under the key "pressure".
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object PressureResult: IReportDataResult {
    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // Scores 0..100 map to three bands, e.g. 60 falls in level 3; above 100, or negative,
        // return null so no tip is shown.
        return when (score) {
            in 0 until 25 -> R.string.pressure_level1_score_tips
            in 25 until 50 -> R.string.pressure_level2_score_tips
            in 50..getMax() -> R.string.pressure_level3_score_tips
            else -> null
        }
    }

    /**
     * Builds a new list on each call, in a fixed display order.
     */
    override fun getSuggestionResIds(): List<Int> {
        return listOf<Int>(
            R.string.pressure_suggestion_1,
            R.string.pressure_suggestion_2,
            R.string.pressure_suggestion_3,
            R.string.pressure_suggestion_4,
            R.string.pressure_suggestion_5,
            R.string.pressure_suggestion_6,
        )
    }

    /**
     * Returned by getDataKey, so ReportDataResultManager finds this object under this key.
     */
    const val key = "pressure"
}
