/*
 * Describes the "flow" report entry, whose scale runs to 255 rather than 100. The top tip band is
 * tied to getMax, and isLowerBetter keeps the interface default of true.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object FlowResult : IReportDataResult {
    const val key = "flow"

    override fun getDataKey(): String {
        return key
    }

    /**
     * The last band reads its upper bound from getMax, so it covers 60..255: a score of 200 gives
     * the level-4 tip, while 256 or a negative score gives null.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 0..9 -> R.string.flow_level1_score_tips
            in 10..29 -> R.string.flow_level2_score_tips
            in 30..59 -> R.string.flow_level3_score_tips
            in 60..getMax() -> R.string.flow_level4_score_tips
            else -> null
        }
    }

    /**
     * Raises the interface default of 100, which also widens the top band above.
     */
    override fun getMax(): Int {
        return 255
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.flow_suggestion_1,
                R.string.flow_suggestion_2,
                R.string.flow_suggestion_3,
                R.string.flow_suggestion_4,
                R.string.flow_suggestion_5,
                R.string.flow_suggestion_6,
        )
    }
}
