/*
 * Describes the "coherence" report entry: it sorts a score into four tip bands, marks higher
 * scores as better and supplies six fixed suggestion strings, keeping the default 0..100 range.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object CoherenceResult : IReportDataResult {
    const val key = "coherence"

    override fun getDataKey(): String {
        return key
    }

    /**
     * The bands are 0–9, 10–29, 30–59 and 60–99, so 25 gives the level-2 tip; 100 and above, or
     * any negative score, give null.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 0..9 -> R.string.coherence_level1_score_tips
            in 10..29 -> R.string.coherence_level2_score_tips
            in 30..59 -> R.string.coherence_level3_score_tips
            in 60..99 -> R.string.coherence_level4_score_tips
            else -> null
        }
    }

    /**
     * Overrides the default so that higher coherence counts as better.
     */
    override fun isLowerBetter(): Boolean {
        return false
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
                R.string.coherence_suggestion_1,
                R.string.coherence_suggestion_2,
                R.string.coherence_suggestion_3,
                R.string.coherence_suggestion_4,
                R.string.coherence_suggestion_5,
                R.string.coherence_suggestion_6,
        )
    }
}
