package cn.allenex.web.report.bio.server.bean

import kotlin.math.pow

/**
 * Converts a decibel value to an absolute amplitude; 0 dB is treated as no signal.
 */
fun db2abs(db: Double): Double {
    return if (db == 0.0) 0.0 else 10.0.pow(db / 20)
}

/**
 * Converts each band from dB to amplitude and divides by the total, so the five rates sum to 1;
 * e.g. 20 dB and 0 dB elsewhere gives that band 1.0.
 */
fun brainwaveDB2Rate(brainwaveDB: BrainwaveDB): BrainwaveRate {
    val sum = db2abs(brainwaveDB.gamma) + db2abs(brainwaveDB.beta) + db2abs(brainwaveDB.alpha) +
            db2abs(brainwaveDB.theta) + db2abs(brainwaveDB.delta)
    return BrainwaveRate().apply {
        // All-zero input leaves the rates at their defaults instead of dividing by zero.
        if (sum != 0.0) {
            gamma = db2abs(brainwaveDB.gamma) / sum
            beta = db2abs(brainwaveDB.beta) / sum
            alpha = db2abs(brainwaveDB.alpha) / sum
            theta = db2abs(brainwaveDB.theta) / sum
            delta = db2abs(brainwaveDB.delta) / sum
        }
    }
}

/**
 * One sample of the five EEG bands, in dB.
 */
class BrainwaveDB {
    var gamma: Double = 0.0
    var beta: Double = 0.0
    var alpha: Double = 0.0
    var theta: Double = 0.0
    var delta: Double = 0.0
}
