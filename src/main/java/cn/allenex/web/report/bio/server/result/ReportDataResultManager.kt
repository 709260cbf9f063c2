/*
 * Indexes all listed metric objects by data key, then either resolves a key and score to a tip
 * string or returns the metric object itself.
 */
package cn.allenex.web.report.bio.server.result

import android.content.Context

object ReportDataResultManager {


    internal val supportResult: List<IReportDataResult> by lazy {
        listOf(
            AttentionResult,
            PressureResult,
            RelaxationResult,
            RrResult,
            BrainWaveResult,
            CoherenceResult,
            FlowResult,
            HeartRateResult,
            HrvResult
        )
    }

    /**
     * Built once on first use; if two objects shared a key, the later one in the list would be
     * kept.
     */
    private val resultMap: HashMap<String, IReportDataResult> by lazy {
        val map = HashMap<String, IReportDataResult>()
        supportResult.forEach {
            map[it.getDataKey()] = it
        }
        return@lazy map
    }

    /**
     * Returns null when the key is unknown or when no band matches the score; otherwise the id is
     * resolved to a string through the context.
     */
    fun getResultString(context: Context, key: String, score: Int): String? {
        val result = resultMap[key]
        return if (result != null) {
            result.getResultStringResId(context, score)?.let {
                context.getString(it)
            }
        } else null
    }

    fun getResult(key: String): IReportDataResult? {
        return resultMap[key]
    }
}
