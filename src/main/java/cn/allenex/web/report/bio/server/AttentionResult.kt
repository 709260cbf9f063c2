/*
 * Describes the "attention" report entry: it maps a score to one of three tip strings, marks
 * higher scores as better and supplies six fixed suggestion strings.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object AttentionResult : IReportDataResult {
    const val key = "attention"

    override fun getDataKey(): String {
        return key
    }

    /**
     * Picks the tip by band, for example 45 gives the level-2 tip; negative scores and scores of
     * 100 or more give null.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 0..29 -> R.string.attention_level1_score_tips
            in 30..69 -> R.string.attention_level2_score_tips
            in 70..99 -> R.string.attention_level3_score_tips
            else -> null
        }
    }

    /**
     * Overrides the interface default of true, so higher attention counts as better.
     */
    override fun isLowerBetter(): Boolean {
        return false
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
                R.string.attention_suggestion_1,
                R.string.attention_suggestion_2,
                R.string.attention_suggestion_3,
                R.string.attention_suggestion_4,
                R.string.attention_suggestion_5,
                R.string.attention_suggestion_6,
        )
    }
}
