/*
 * Maps a relaxation score to one of three tip resources and lists six suggestions. This object
 * also reports that higher scores are better.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object RelaxationResult: IReportDataResult {
    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // The bands are 0–29, 30–69 and 70–99, so 85 gives level 3. A score of 100 or more, or a
        // negative score, gives null.
        return when (score) {
            in 0 until 30 -> R.string.relaxation_level1_score_tips
            in 30 until 70 -> R.string.relaxation_level2_score_tips
            in 70 until 100 -> R.string.relaxation_level3_score_tips
            else -> null
        }
    }

    override fun isLowerBetter(): Boolean {
        return false
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf<Int>(
            R.string.relaxation_suggestion_1,
            R.string.relaxation_suggestion_2,
            R.string.relaxation_suggestion_3,
            R.string.relaxation_suggestion_4,
            R.string.relaxation_suggestion_5,
            R.string.relaxation_suggestion_6,
        )
    }

    const val key = "relaxation"
}
