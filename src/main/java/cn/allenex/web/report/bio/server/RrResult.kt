/*
 * Maps an rr score into four tip bands and lists six suggestion strings. It is registered under
 * the key "rr".
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object RrResult: IReportDataResult {
    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // The bands are 1–7, 8–13, 14–19 and 20–25, so 12 gives level 2. A score of 0, a negative
        // score, or 26 and above gives null.
        return when (score) {
            in 1 until 8 -> R.string.rr_level1_score_tips
            in 8 until 14 -> R.string.rr_level2_score_tips
            in 14 until 20 -> R.string.rr_level3_score_tips
            in 20 until 26 -> R.string.rr_level4_score_tips
            else -> null
        }
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf<Int>(
            R.string.rr_suggestion_1,
            R.string.rr_suggestion_2,
            R.string.rr_suggestion_3,
            R.string.rr_suggestion_4,
            R.string.rr_suggestion_5,
            R.string.rr_suggestion_6,
        )
    }

    const val key = "rr"
}
