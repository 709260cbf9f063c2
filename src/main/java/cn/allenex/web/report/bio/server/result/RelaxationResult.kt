/*
 * Maps a relaxation score to three tip bands under the key "relaxation", treats higher as better,
 * and returns six suggestions.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object RelaxationResult : IReportDataResult {

    const val DATA_KEY_RESULT_RELAXATION = "relaxation"


    override fun getDataKey(): String {
        return DATA_KEY_RESULT_RELAXATION
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        // Each band starts at its lower bound and ends before the next one: 29 gives level 1, 30
        // gives level 2 and 70 gives level 3; negatives and scores past the last band give null.
        return when (score) {
            in 0 until 30 -> {
                R.string.relaxation_level1_score_tips
            }
            in 30 until 70 -> {
                R.string.relaxation_level2_score_tips
            }
            in 70 until 100 -> {
                R.string.relaxation_level3_score_tips
            }
            else -> {
                null
            }
        }
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.relaxation_suggestion_1,
            R.string.relaxation_suggestion_2,
            R.string.relaxation_suggestion_3,
            R.string.relaxation_suggestion_4,
            R.string.relaxation_suggestion_5,
            R.string.relaxation_suggestion_6
        )
    }

    /**
     * Overrides the interface default so that higher scores read as better.
     */
    override fun isLowerBetter(): Boolean {
        return false
    }
}
