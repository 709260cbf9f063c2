/*
 * Builds whole web reports through ReportUtil.getBioDataWebReport in four cases: from one sample
 * session read from a raw JSON resource, from an empty entity, for a cushion, and in demo mode.
 * Each case checks some of the averages, levels, brief comments and enabled sections, plus the
 * summary text and the three suggestions. Expected strings come from the app's resources through
 * s, so the checks follow whatever those resources hold.
 */
package cn.allenex.web.report.bio.server

import cn.allenex.affective.sdk.bean.UploadReportEntity
import cn.allenex.device.DeviceType
import cn.allenex.web.report.bio.server.result.CoherenceResult
import cn.allenex.web.report.bio.server.result.HeartRateResult
import cn.allenex.web.report.bio.server.result.HrvResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportUtilTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Resolves a string resource with format arguments, the way the report fills its texts.
     */
    private fun s(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * Read again for each test, since JUnit makes a new instance of the class per test method.
     */
    private val sample: UploadReportEntity = Gson().fromJson(
        context.resources.openRawResource(R.raw.sample_report).reader().readText(), UploadReportEntity::class.java)

    @Test
    fun buildsTheReportOfASessionWithHeartRateAndEeg() {
        val report = ReportUtil.getBioDataWebReport(context, sample, DeviceType.DEVICE_TYPE_HEADBAND).data
        assertEquals(72, report.hrAvg)
        assertEquals(s(R.string.report_data_hr_range, s(R.string.report_data_level_fine)), report.hrBriefComment)
        assertEquals(36, report.hrvAvg)
        assertEquals(3, report.reportDuration)
        // 60 s of coherence in a 3 minute session; 90 s of flow rounds to 2 minutes.
        assertEquals(1 to 33, report.coherenceDuration to report.coherenceProportion)
        assertEquals(s(R.string.report_data_coherence_rate, 33, s(R.string.report_data_level_relatively_higher)),
            report.coherenceBriefComment)
        // Proportions follow the rounded minutes: 1 of 3 gives 33 and 2 of 3 gives 67, not the 50
        // that 90 s of 180 s would give.
        assertEquals(2 to 67, report.flowDuration to report.flowProportion)
        assertEquals(s(R.string.report_data_level_normal), report.pressureLevel)
        assertEquals(62 to s(R.string.report_data_level_medium), report.attentionAvg to report.attentionLevel)
        assertEquals(72 to s(R.string.report_data_level_high), report.relaxationAvg to report.relaxationLevel)
        // Band averages are whole numbers that need not sum to 100; these give 102.
        assertEquals(listOf(7.0, 36.0, 21.0, 25.0, 13.0),
            listOf(report.gammaAvg, report.betaAvg, report.alphaAvg, report.thetaAvg, report.deltaAvg))
        // The brief comment names the two largest band averages, β at 36 and θ at 25.
        assertEquals(s(R.string.report_data_wave_dominate, "β", "θ"), report.brBriefComment)
        assertTrue(listOf(report.hrEnable, report.hrvEnable, report.reportEnable, report.coherenceEnable,
            report.pressureEnable, report.brEnable, report.attentionEnable, report.relaxationEnable,
            report.flowEnable).all { it })
        // Heart rate is on for this sample, yet the rr section is expected to stay off.
        assertFalse(report.rrEnable)

        assertTrue(report.summary.startsWith(s(R.string.report_base_bio_data_start)))
        assertTrue(report.summary.contains(s(R.string.attention_level2_score_tips)))
        assertTrue(report.summary.contains(s(R.string.report_eeg_tips_β_θ)))
        // The three metrics farthest toward their worst end: coherence 0.33, hr 0.53, hrv 0.6.
        assertTrue(report.summary.endsWith(s(R.string.report_summary, "hrv", "coherence")))
        // The summary ends by naming hrv, the largest of those three ratios, and coherence, the
        // smallest. The suggestions come one per metric in ascending ratio order, and each must be
        // one of that result's own suggestion texts.
        listOf(CoherenceResult, HeartRateResult, HrvResult).forEachIndexed { i, result ->
            assertTrue(result.getSuggestionResIds().map { s(it) }.contains(report.suggestions[i]))
        }
        assertEquals(3, report.suggestions.size)
    }

    @Test
    fun tellsOfMissingDataAndPadsTheSuggestions() {
        // An entity with no data at all stands for a session in which nothing was recorded.
        val report = ReportUtil.getBioDataWebReport(context, UploadReportEntity(), DeviceType.DEVICE_TYPE_HEADBAND).data
        // Each missing source adds its own tip after the opening text, with EEG before heart rate.
        assertEquals(s(R.string.report_base_bio_data_start) + s(R.string.report_has_no_eeg_tips) +
                s(R.string.report_has_no_hr_tips), report.summary)
        // With nothing to suggest, the list is still filled to three entries with the
        // no-valid-data text.
        assertEquals(List(3) { s(R.string.report_has_no_valid_data_tips) }, report.suggestions)
        assertEquals(s(R.string.report_data_no_valid_data_detected), report.hrBriefComment)
        assertFalse(report.hrEnable || report.attentionEnable || report.reportEnable)
    }

    @Test
    fun skipsEegForACushion() {
        // This is the same sample as in the headband case, so only the device type decides which
        // sections appear.
        val report = ReportUtil.getBioDataWebReport(context, sample, DeviceType.DEVICE_TYPE_CUSHION).data
        assertTrue(report.hrEnable)
        assertFalse(report.attentionEnable || report.relaxationEnable || report.flowEnable)
        // EEG averages stay at zero for a cushion, even though this sample gave a β average of 36
        // on a headband.
        assertEquals(0.0, report.betaAvg, 0.0)
        // The summary reports the missing EEG, while the heart rate data that is still present
        // adds no missing-data tip.
        assertTrue(report.summary.contains(s(R.string.report_has_no_eeg_tips)))
        assertFalse(report.summary.contains(s(R.string.report_has_no_hr_tips)))
        assertEquals(3, report.suggestions.size)
    }

    @Test
    fun givesFixedTextsInDemoMode() {
        // Demo mode ignores the empty entity and returns fixed texts with three suggestions.
        val report = ReportUtil.getBioDataWebReport(context, UploadReportEntity(), DeviceType.DEVICE_TYPE_HEADBAND,
            isDemo = true).data
        assertTrue(report.summary.startsWith("根据您的生物数据分析，您在放松时间上表现较好"))
        assertEquals(3, report.suggestions.size)
        assertTrue(report.suggestions[0].startsWith("尝试延长放松时间"))
    }
}
