/*
 * Grades a score into four tip bands for the "rr" key, keeping the interface's 0 to 100 bounds and
 * its lower-is-better default, with six suggestions.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object RrResult : IReportDataResult {

    const val key = "rr"

    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // The bands begin at 1 rather than at the declared minimum of 0, so 0 gives null; 7 gives
        // level 1, 8 gives level 2, 19 gives level 3, 25 gives level 4, and 26 or more gives null.
        return when(score) {
            in 1 until 8 -> {
                R.string.rr_level1_score_tips
            }
            in 8 until 14 -> {
                R.string.rr_level2_score_tips
            }
            in 14 until 20 -> {
                R.string.rr_level3_score_tips
            }
            in 20 until 26 -> {
                R.string.rr_level4_score_tips
            }
            else -> null
        }
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.rr_suggestion_1,
            R.string.rr_suggestion_2,
            R.string.rr_suggestion_3,
            R.string.rr_suggestion_4,
            R.string.rr_suggestion_5,
            R.string.rr_suggestion_6
        )
    }
}
