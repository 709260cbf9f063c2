/*
 * Describes the "brainwave" report entry, which has suggestions but no score tip.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object BrainWaveResult : IReportDataResult {
    const val key = "brainwave"

    override fun getDataKey(): String {
        return key
    }

    /**
     * Always null, whatever the score.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return null
    }

    /**
     * isLowerBetter, getMin and getMax are not overridden, so they keep the interface defaults of
     * true, 0 and 100.
     */
    override fun getSuggestionResIds(): List<Int> {
        return listOf(
            R.string.brain_wave_suggestion_1,
            R.string.brain_wave_suggestion_2,
                R.string.brain_wave_suggestion_3,
                R.string.brain_wave_suggestion_4,
                R.string.brain_wave_suggestion_5,
                R.string.brain_wave_suggestion_6,
        )
    }
}
