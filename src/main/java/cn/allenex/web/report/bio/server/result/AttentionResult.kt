/*
 * Maps an attention score to one of three tip strings and supplies six fixed suggestions, all
 * under the key "attention".
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object AttentionResult : IReportDataResult {

    const val DATA_KEY_RESULT_ATTENTION = "attention"

    override fun getDataKey(): String {
        return DATA_KEY_RESULT_ATTENTION
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // Each band includes its lower bound and excludes its upper one, so 29 gives level 1, 30
        // gives level 2 and 75 gives level 3; negative scores and scores past the last band give
        // null.
        return when(score) {
            in 0 until 30 -> {
                 R.string.attention_level1_score_tips
            }
            in 30 until 70 -> {
                R.string.attention_level2_score_tips
            }
            in 70 until 100 -> {
                R.string.attention_level3_score_tips
            }
            else -> null
        }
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

    /**
     * Overrides the interface default of true, so higher attention counts as better.
     */
    override fun isLowerBetter(): Boolean {
        return false
    }
}
