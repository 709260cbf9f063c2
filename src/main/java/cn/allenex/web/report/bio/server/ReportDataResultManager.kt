/*
 * Looks up report result mappers by data key and turns a score into localized tip text. The list
 * and the map are built lazily on first use.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

object ReportDataResultManager {

    private val supportResult: List<IReportDataResult> by lazy {
        listOf<IReportDataResult>(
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

    private val resultMap: HashMap<String, IReportDataResult> by lazy {
        HashMap<String, IReportDataResult>().apply {
            // Keyed by getDataKey; if two items shared a key, the later entry would replace the
            // earlier one.
            supportResult.forEach { itemResult->
                put(itemResult.getDataKey(), itemResult)
            }
        }
    }

    /**
     * Returns null for an unknown key or an out-of-band score; for example, "pressure" with 30
     * gives the level-2 tip.
     */
    fun getResultString(context: Context, key: String, score: Int): String? {
        resultMap[key]?.let { result->
            result.getResultStringResId(context, score)?.let { resId->
                return context.getString(resId)
            }
        }
        return null
    }

    fun getResult(key: String): IReportDataResult? {
        return resultMap[key]
    }

}
