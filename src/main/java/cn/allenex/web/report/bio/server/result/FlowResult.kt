/*
 * Grades a flow score into four tip bands on a 0 to 255 scale and provides six suggestions for the
 * "flow" key; lower-is-better is left at the interface default of true.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object FlowResult : IReportDataResult {

    const val DATA_KEY_RESULT_FLOW = "flow"

    override fun getDataKey(): String {
        return DATA_KEY_RESULT_FLOW
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when(score) {
            in 0 until 10 -> {
                R.string.flow_level1_score_tips
            }
            in 10 until 30 -> {
                R.string.flow_level2_score_tips
            }
            in 30 until 60 -> {
                R.string.flow_level3_score_tips
            }
            in 60..getMax() -> {
                R.string.flow_level4_score_tips
            }
            else -> null
        }
    }

    /**
     * The scale goes to 255, and the top tip band runs up to it.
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
