package cn.allenex.web.report.bio.server.bean

/**
 * Each band's share of one sample's total amplitude.
 */
class BrainwaveRate {
    /**
     * Every rate stays 0 when all five bands of the sample were 0 dB.
     */
    var gamma: Double = 0.0
    var beta: Double = 0.0
    var alpha: Double = 0.0
    var theta: Double = 0.0
    var delta: Double = 0.0
}
