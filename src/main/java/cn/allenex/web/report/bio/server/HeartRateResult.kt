/*
 * Describes the "hr" report entry, which has a 30..120 range, three tip bands and six suggestions.
 * isLowerBetter keeps the default of true.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object HeartRateResult : IReportDataResult {
    const val key = "hr"

    override fun getDataKey(): String {
        return key
    }

    /**
     * The bands start at 30, so 25 gives null, 75 gives the level-2 tip and 119 gives the level-3
     * tip.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 30..59 -> R.string.hr_level1_score_tips
            in 60..89 -> R.string.hr_level2_score_tips
            in 90..119 -> R.string.hr_level3_score_tips
            else -> null
        }
    }

    /**
     * Replaces the default minimum of 0, matching the lowest tip band.
     */
    override fun getMin(): Int {
        return 30
    }

    override fun getMax(): Int {
        return 120
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
                R.string.hr_suggestion_1,
                R.string.hr_suggestion_2,
                R.string.hr_suggestion_3,
                R.string.hr_suggestion_4,
                R.string.hr_suggestion_5,
                R.string.hr_suggestion_6,
        )
    }
}
