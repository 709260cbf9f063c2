/*
 * Sorts a score into three tip bands on a 0 to 60 scale for the "hrv" key, marks higher as better
 * and supplies six suggestions.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object HrvResult : IReportDataResult {

    const val key = "hrv"

    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // The bands are half-open and 20 wide: 19 gives level 1, 20 gives level 2 and 59 gives
        // level 3; 60 and above, or anything negative, gives null.
        return when(score) {
            in 0 until 20 -> {
                R.string.hrv_level1_score_tips
            }
            in 20 until 40 -> {
                R.string.hrv_level2_score_tips
            }
            in 40 until 60 -> {
                R.string.hrv_level3_score_tips
            }
            else -> null
        }
    }

    /**
     * Lowers the interface's default top of 100.
     */
    override fun getMax(): Int {
        return 60
    }

    override fun isLowerBetter(): Boolean {
        return false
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
