/*
 * Supplies six suggestions for the "brainwave" key but never a score tip, so the manager's
 * getResultString always yields null for this key.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

import cn.allenex.web.report.bio.server.R

object BrainWaveResult : IReportDataResult {

    const val key = "brainwave"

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

    override fun getDataKey(): String {
        return key
    }

    /**
     * The score is ignored; the min, max and lower-is-better values come from the interface
     * defaults.
     */
    override fun getResultStringResId(context: Context, score: Int): Int? {
        return null
    }
}
