/*
 * Sets out what each metric object provides: its lookup key, its score-to-tip mapping, its scale
 * bounds, its direction and its suggestions.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

interface IReportDataResult {
    fun getDataKey(): String
    fun getResultStringResId(context: Context, score: Int): Int?
    fun isLowerBetter(): Boolean = true
    fun getMin(): Int = 0
    fun getMax(): Int = 100
    fun getSuggestionResIds(): List<Int>
}
