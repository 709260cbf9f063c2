/*
 * Grades a pressure score into three tip bands for the "pressure" key, keeps the interface's 0 to
 * 100 scale and its lower-is-better default, and lists six suggestions.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object PressureResult : IReportDataResult {
    const val key = "pressure"


    override fun getDataKey(): String {
        return key
    }

    override fun getResultStringResId(context: Context, score: Int): Int? {
        return when (score) {
            in 0 until 25 -> {
                R.string.pressure_level1_score_tips
            }
            in 25 until 50 -> {
                R.string.pressure_level2_score_tips
            }
            in 50..getMax() -> {
                R.string.pressure_level3_score_tips
            }
            else -> {
                null
            }
        }
    }

    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.pressure_suggestion_1,
            R.string.pressure_suggestion_2,
            R.string.pressure_suggestion_3,
            R.string.pressure_suggestion_4,
            R.string.pressure_suggestion_5,
            R.string.pressure_suggestion_6
        )
    }
}
