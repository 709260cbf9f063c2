/*
 * Sets the contract each report entry object fills: a data key, an optional tip for a score,
 * suggestions, a direction, and a min..max range.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

interface IReportDataResult {
    fun getDataKey(): String
    /**
     * Null means there is no tip for this score.
     */
    fun getResultStringResId(context: Context, score: Int): Int?
    fun isLowerBetter(): Boolean {
        return true
    }

    fun getSuggestionResIds(): List<Int>
    fun getMin(): Int {
        return 0
    }

    fun getMax(): Int {
        return 100
    }
}
