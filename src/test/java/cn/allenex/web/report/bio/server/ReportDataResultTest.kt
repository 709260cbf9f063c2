/*
 * Checks that two result managers map a key and score to the same tip text, and checks the ratio
 * that places a score between the worst and best ends of its range. Each band is tried at its
 * edges, and a key or score that falls in no band must give null from both managers.
 */
package cn.allenex.web.report.bio.server

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import cn.allenex.web.report.bio.server.result.ReportDataResultManager as ResultSetManager

@RunWith(RobolectricTestRunner::class)
class ReportDataResultTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bothResultSetsGiveTheTipOfTheBandAScoreFallsIn() {
        // Each triple is a key, a score and the expected tip resource, or null where no band holds
        // the score: attention covers 0 to 99, pressure still answers at 100, rr holds 1 to 25, hr
        // 30 to 119, hrv stops below 60, and brainwave has no bands.
        val edges = listOf(
            Triple("attention", -1, null), Triple("attention", 0, R.string.attention_level1_score_tips),
            Triple("attention", 29, R.string.attention_level1_score_tips),
            Triple("attention", 30, R.string.attention_level2_score_tips),
            Triple("attention", 99, R.string.attention_level3_score_tips), Triple("attention", 100, null),
            Triple("pressure", 24, R.string.pressure_level1_score_tips),
            Triple("pressure", 25, R.string.pressure_level2_score_tips),
            Triple("pressure", 74, R.string.pressure_level3_score_tips),
            Triple("pressure", 100, R.string.pressure_level3_score_tips),
            Triple("relaxation", 70, R.string.relaxation_level3_score_tips), Triple("relaxation", 100, null),
            Triple("rr", 0, null), Triple("rr", 1, R.string.rr_level1_score_tips),
            Triple("rr", 8, R.string.rr_level2_score_tips), Triple("rr", 25, R.string.rr_level4_score_tips),
            Triple("rr", 26, null),
            Triple("coherence", 9, R.string.coherence_level1_score_tips),
            Triple("coherence", 10, R.string.coherence_level2_score_tips),
            Triple("coherence", 60, R.string.coherence_level4_score_tips), Triple("coherence", 100, null),
            Triple("flow", 99, R.string.flow_level4_score_tips),
            Triple("flow", 100, R.string.flow_level4_score_tips),
            Triple("hr", 29, null), Triple("hr", 30, R.string.hr_level1_score_tips),
            Triple("hr", 119, R.string.hr_level3_score_tips), Triple("hr", 120, null),
            Triple("hrv", 59, R.string.hrv_level3_score_tips), Triple("hrv", 60, null),
            Triple("brainwave", 50, null), Triple("unknown", 50, null),
        )
        // The key and score form the assertion message, so a failing edge names itself.
        edges.forEach { (key, score, resId) ->
            val expected = resId?.let { context.getString(it) }
            assertEquals("$key $score", expected, ReportDataResultManager.getResultString(context, key, score))
            assertEquals("$key $score", expected, ResultSetManager.getResultString(context, key, score))
        }
        // ReportUtil.getEvaluation gives an empty string where the managers give null, as for a
        // heart rate of 120.
        assertEquals("", ReportUtil.getEvaluation(context, "hr", 120))
        assertEquals(context.getString(R.string.hr_level2_score_tips), ReportUtil.getEvaluation(context, "hr", 60))
    }

    @Test
    fun measuresAScoreFromTheWorstEndOfItsRange() {
        // Heart rate: lower is better over 30 to 120; HRV: higher is better over 0 to 60.
        assertEquals(0.5, ReportUtil.diffRatioToWorstValueWithFloat("hr", 75), 1e-9)
        // An HRV of 15 sits 15 above the worst end of 0 in a range 60 wide, so the ratio is 15 /
        // 60 = 0.25; a key with no range gives 0.
        assertEquals(0.25, ReportUtil.diffRatioToWorstValueWithFloat("hrv", 15), 1e-9)
        assertEquals(0.0, ReportUtil.diffRatioToWorstValueWithFloat("unknown", 15), 0.0)
    }
}
