/*
 * Checks the decibel-to-amplitude step and how one sample's five band levels are split into shares
 * of their total amplitude.
 */
package cn.allenex.web.report.bio.server

import cn.allenex.web.report.bio.server.bean.BrainwaveDB
import cn.allenex.web.report.bio.server.bean.brainwaveDB2Rate
import cn.allenex.web.report.bio.server.bean.db2abs
import org.junit.Assert.assertEquals
import org.junit.Test

class BrainwaveDBTest {
    @Test
    fun turnsDecibelsIntoBandRatesThatSumToOne() {
        assertEquals(10.0, db2abs(20.0), 1e-9)
        // 20 dB gives amplitude 10 and 40 dB gives 100, so the total is 120: gamma and beta each
        // get 10/120 = 0.0833 and alpha gets 100/120 = 0.8333, while bands left at 0 dB are
        // expected to get no share.
        val rate = brainwaveDB2Rate(BrainwaveDB().apply { gamma = 20.0; beta = 20.0; alpha = 40.0 })
        assertEquals(listOf(0.0833, 0.0833, 0.8333, 0.0, 0.0),
            listOf(rate.gamma, rate.beta, rate.alpha, rate.theta, rate.delta).map { Math.round(it * 1e4) / 1e4 })
        val silent = brainwaveDB2Rate(BrainwaveDB())
        // With every band at 0 dB the shares must sum to exactly 0, not to NaN from a zero total.
        assertEquals(0.0, silent.gamma + silent.beta + silent.alpha + silent.theta + silent.delta, 0.0)
    }
}
