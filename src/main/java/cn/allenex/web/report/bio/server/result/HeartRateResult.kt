/*
 * Maps a score to three tip bands on a 30 to 120 scale, overriding both interface bounds, and
 * gives six suggestions for the key "hr".
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object HeartRateResult : IReportDataResult {

    const val key = "hr"

    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // Nothing below 30 matches, so 29 gives null; 59 gives level 1, 60 gives level 2, 119
        // gives level 3, and 120 or more gives null.
        return when(score) {
            in 30 until 60 -> {
                R.string.hr_level1_score_tips
            }
            in 60 until 90 -> {
                R.string.hr_level2_score_tips
            }
            in 90 until 120 -> {
                R.string.hr_level3_score_tips
            }
            else -> null
        }
    }

    /**
     * Raises the interface's default lower bound of 0.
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
