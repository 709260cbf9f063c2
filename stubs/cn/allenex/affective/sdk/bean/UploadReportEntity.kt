// Stand-in for the maker's Affective SDK (cn.allenex.affective.sdk), which can't be had: the
// uploaded data of one session, as the report reads it; Gson reads it from JSON of the same names.
// Durations are in seconds.
package cn.allenex.affective.sdk.bean

class UploadReportEntity {
    var data: Data? = null

    class Data {
        var biodata: Biodata? = null
        var affective: Affective? = null
    }

    class Biodata {
        var hr: Hr? = null
        var eeg: Eeg? = null
    }

    class Hr {
        var hrAvg: Int? = null
        var hrvAvg: Double? = null
        var hrRec: List<Double> = listOf()
    }

    class Eeg {
        var eegGammaCurve: List<Float> = listOf()
        var eegBetaCurve: List<Float> = listOf()
        var eegAlphaCurve: List<Float> = listOf()
        var eegThetaCurve: List<Float> = listOf()
        var eegDeltaCurve: List<Float> = listOf()
    }

    class Affective {
        var coherence: Coherence? = null
        var pressure: Pressure? = null
        var attention: Attention? = null
        var relaxation: Relaxation? = null
        var meditation: Meditation? = null
    }

    class Coherence {
        var coherenceDuration: Int? = null
    }

    class Pressure {
        var pressureAvg: Double? = null
    }

    class Attention {
        var attentionAvg: Double = 0.0
    }

    class Relaxation {
        var relaxationAvg: Double? = null
    }

    class Meditation {
        var flowDuration: Int? = null
    }
}
