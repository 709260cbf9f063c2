/*
 * Splits a coherence score into four tip bands and offers six suggestions under the key
 * "coherence"; higher scores count as better.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object CoherenceResult : IReportDataResult {
    const val key = "coherence"


    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int?{
        // Each band includes its lower bound and excludes its upper one: 9 gives level 1, 10 gives
        // level 2, 45 gives level 3 and 60 gives level 4; negatives and scores past the last band
        // give null.
        return when (score) {
            in 0 until 10 -> {
                R.string.coherence_level1_score_tips
            }
            in 10 until 30 -> {
                R.string.coherence_level2_score_tips
            }
            in 30 until 60 -> {
                R.string.coherence_level3_score_tips
            }
            in 60 until 100 -> {
                R.string.coherence_level4_score_tips
            }
            else -> {
                null
            }
        }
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

    /**
     * Replaces the interface default, which treats lower as better.
     */
    override fun isLowerBetter(): Boolean {
        return false
    }
}
