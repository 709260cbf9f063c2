/*
 * Describes the "hrv" report entry: a 0..60 range, three 20-point tip bands, higher scores counted
 * as better, and six suggestions.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object HrvResult : IReportDataResult {
    const val key = "hrv"

    override fun getDataKey(): String {
        return key
    }

    /**
     * For example, 35 falls in 20–39 and gives the level-2 tip; negative scores and scores of 60
     * or more give null.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 0..19 -> R.string.hrv_level1_score_tips
            in 20..39 -> R.string.hrv_level2_score_tips
            in 40..59 -> R.string.hrv_level3_score_tips
            else -> null
        }
    }

    override fun isLowerBetter(): Boolean {
        return false
    }

    /**
     * Lowers the default maximum of 100 to 60.
     */
    override fun getMax(): Int {
        return 60
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.hrv_suggestion_1,
            R.string.hrv_suggestion_2,
                R.string.hrv_suggestion_3,
                R.string.hrv_suggestion_4,
                R.string.hrv_suggestion_5,
                R.string.hrv_suggestion_6,
        )
    }
}
