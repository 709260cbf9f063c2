/*
 * Builds a BioDataWebReport from an uploaded session entity by turning heart-rate, affective and
 * EEG figures into averages, level words and localized brief comments. getBioDataWebReport fills
 * its locals in a heart-rate pass and then an EEG pass, then assembles a summary text and
 * suggestions. The summary and suggestion ranking consult ReportDataResultManager through
 * getEvaluation and diffRatioToWorstValueWithFloat, which map an indicator key and integer score
 * to a sentence and to a normalized distance. Any block that is absent leaves its values at their
 * defaults and its enable flag false.
 */
package cn.allenex.web.report.bio.server

import android.content.Context

import cn.allenex.affective.sdk.bean.UploadReportEntity
import cn.allenex.device.DeviceType
import cn.allenex.web.report.bio.api.R
import cn.allenex.web.report.bio.server.bean.BioDataWebReport
import cn.allenex.web.report.bio.server.bean.BioDataWebReportResult
import cn.allenex.web.report.bio.server.bean.BrainwaveDB
import cn.allenex.web.report.bio.server.bean.BrainwaveRate
import cn.allenex.web.report.bio.server.bean.brainwaveDB2Rate
import cn.allenex.web.report.bio.server.result.ReportDataResultManager

import com.wk.allenex.server.ServerLog

import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.random.Random

object ReportUtil {
    private const val TAG="ReportUtil"
    /**
     * Returns one report whose fields mirror the locals below. Step order matters: reportDuration,
     * set in the heart-rate pass, is the denominator for both the coherence and flow proportions,
     * and the top-two band names from the EEG pass pick the EEG tip and the brainwave ranking.
     * With isDemo true the measured fields are still computed, but the summary and suggestions
     * come from fixed text.
     */
    fun getBioDataWebReport(context: Context, uploadReportEntity: UploadReportEntity, deviceType: DeviceType, isDemo: Boolean = false): BioDataWebReport {
        val summarySb=StringBuilder()

        // local variable for web
        var reportEnable=false
        var hrEnable=false
        var hrvEnable=false
        var rrEnable=false
        var coherenceEnable=false
        var pressureEnable=false
        var brEnable=false
        var attentionEnable=false
        var relaxationEnable=false
        var flowEnable=false
        var validHRData=false
        var hrAvg=0
        var hrBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var hrvAvg=0
        var hrvBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var rrAvg=0
        var rrBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var coherenceDuration=0
        var reportDuration=0
        var coherenceProportion=0
        var coherenceBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var pressureAvg=0
        var pressureLevel=""
        var pressureBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var reportBriefComment=context.getString(R.string.report_data_no_valid_data_detected)

        // Shared scratch value for every metric's level word; each block sets its own default
        // before its when, so this initial literal is never read.
        var level="很好";
        var attentionAvg=0
        var attentionLevel=""
        var attentionBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var relaxationAvg=0
        var relaxationLevel=""
        var relaxationBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var flowDuration=0
        var flowProportion=0
        var flowBriefComment=context.getString(R.string.report_data_no_valid_data_detected)
        var alphaAvg=0.0
        var betaAvg=0.0
        var thetaAvg=0.0
        var deltaAvg=0.0
        var gammaAvg=0.0
        var brBriefComment=context.getString(R.string.report_data_no_valid_data_detected)

        //local variable end

        var validEEGData=false
        // Everything derived from heart rate, including coherence and pressure, sits inside this
        // let, so a missing hr block leaves all of them at their defaults even when affective data
        // is present.
        uploadReportEntity.data?.biodata?.hr?.let {hrRawData->
            validHRData=true
            // is hr evaluate
            hrAvg=hrRawData.hrAvg ?: 0
            level = context.getString(R.string.report_data_level_very_good)
            // The ranges share endpoints and when takes the first match, so exactly 60 stays very
            // good and exactly 90 is fine; a negative average matches nothing and keeps very good.
            when (hrAvg) {
                in 0..60 -> {}
                in 60..90 -> level = context.getString(R.string.report_data_level_fine)
                in 90..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_relatively_higher)
            }
            hrBriefComment=context.getString(R.string.report_data_hr_range, level)
            hrEnable=true
            // is hr variability avg
            hrvAvg=hrRawData.hrvAvg?.roundToInt() ?: 0
            level = context.getString(R.string.report_data_level_general)
            when (hrvAvg) {
                in 0..20 -> {}
                in 20..40 -> level = context.getString(R.string.report_data_level_fine)
                in 40..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_very_good)
            }
            hrvBriefComment=context.getString(R.string.report_data_hrv_range, level)
            hrvEnable=true

            // Minutes from the sample count: each hrRec entry counts as 0.6, then the sum is
            // divided by 60 and rounded, e.g. 1400 entries give 840 / 60 = 14. Fewer than 50
            // entries round to 0, which matters for the proportions below.
            reportDuration=((hrRawData.hrRec.size*0.6)/60).roundToInt()
            level = context.getString(R.string.report_data_level_general)
            when (reportDuration) {
                in 0..20 -> {}
                in 20..40 -> level = context.getString(R.string.report_data_level_fine)
                in 40..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_very_good)
            }
            reportBriefComment=context.getString(R.string.report_data_releaxtion_time, level)
            reportEnable=true

            // is calculate coherence
            uploadReportEntity.data?.affective?.coherence?.coherenceDuration?.let {
                // Seconds to rounded minutes, e.g. 300 becomes 5; with reportDuration 14 the
                // proportion is 5 / 14 * 100 = 35.7, rounded to 36, which lands in the
                // relatively-higher range.
                coherenceDuration=(it.toFloat()/60.0).roundToInt()
                // Float division by zero does not throw: a zero reportDuration with a positive
                // coherenceDuration gives infinity, which roundToInt turns into Int.MAX_VALUE,
                // while 0 / 0 gives NaN, which makes roundToInt throw IllegalArgumentException;
                // the catch logs it and leaves coherenceProportion at 0.
                try {
                    coherenceProportion=((coherenceDuration.toFloat()/reportDuration.toFloat())*100).roundToInt()
                }catch (e:java.lang.IllegalArgumentException){
                    ServerLog.e(TAG,"coherenceProportion error: coherenceDuration $coherenceDuration reportDuration: $reportDuration :${e.message}")
                }
                level = context.getString(R.string.report_data_level_relatively_low)
                when (coherenceProportion) {
                    in 0..10 -> {}
                    in 10..30 -> level = context.getString(R.string.report_data_level_general)
                    in 30..60 -> level = context.getString(R.string.report_data_level_relatively_higher)
                    in 60..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_high)
                }
                coherenceBriefComment=context.getString(R.string.report_data_coherence_rate,coherenceProportion,level)
                coherenceEnable=true
            }
            // is pressureAvg
            uploadReportEntity.data?.affective?.pressure?.pressureAvg?.let{
                // As in the other level tables, a value on a shared endpoint such as 25 or 50
                // takes the lower band.
                pressureAvg=it.roundToInt()
                level = context.getString(R.string.report_data_level_low)
                when (pressureAvg) {
                    in 0..25 -> {}
                    in 25..50 -> level = context.getString(R.string.report_data_level_normal)
                    in 50..75 -> level = context.getString(R.string.report_data_level_relatively_higher)
                    in 75..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_high)
                }
                pressureLevel=level
                pressureBriefComment=context.getString(R.string.report_data_pressure_range,level)
                pressureEnable=true
            }
        }

        var max1=0.0
        var max2=0.0
        var max1Name=""
        var max2Name=""
        uploadReportEntity.data?.biodata?.eeg?.let { eegRawData ->
            if (deviceType != DeviceType.DEVICE_TYPE_CUSHION) {
                val brainwaveRateList = arrayListOf<BrainwaveRate>()
                listOf(
                    eegRawData.eegGammaCurve,
                    eegRawData.eegBetaCurve,
                    eegRawData.eegAlphaCurve,
                    eegRawData.eegThetaCurve,
                    eegRawData.eegDeltaCurve
                ).let { brainwaveRawData ->
                    for (i in 0..brainwaveRawData[0].size - 1) {
                        BrainwaveDB().apply {
                            gamma = brainwaveRawData[0][i].toDouble()
                            beta = brainwaveRawData[1][i].toDouble()
                            alpha = brainwaveRawData[2][i].toDouble()
                            theta = brainwaveRawData[3][i].toDouble()
                            delta = brainwaveRawData[4][i].toDouble()
                        }.let(::brainwaveDB2Rate).let {
                            brainwaveRateList.add(it)
                        }
                    }
                    // Average rate times 100, rounded up, e.g. an average of 0.2134 becomes 22.0.
                    // An empty curve makes average() NaN, and NaN.toInt() is 0, so all five
                    // averages become 0 while the EEG pass still counts as valid.
                    gammaAvg = ceil(brainwaveRateList.map { br -> br.gamma }.average() * 100).toInt()
                        .toDouble()
                    betaAvg = ceil(brainwaveRateList.map { br -> br.beta }.average() * 100).toInt()
                        .toDouble()
                    alphaAvg = ceil(brainwaveRateList.map { br -> br.alpha }.average() * 100).toInt()
                        .toDouble()
                    thetaAvg = ceil(brainwaveRateList.map { br -> br.theta }.average() * 100).toInt()
                        .toDouble()
                    deltaAvg = ceil(brainwaveRateList.map { br -> br.delta }.average() * 100).toInt()
                        .toDouble()
                    validEEGData = true
                    brEnable = true
                    // is attention avg
                    uploadReportEntity.data?.affective?.attention?.let { entity ->
                        attentionAvg=entity.attentionAvg.roundToInt()
                        level = context.getString(R.string.report_data_level_low)
                        when (attentionAvg) {
                            in 0..33 -> {}
                            in 33..67 -> level = context.getString(R.string.report_data_level_medium)
                            in 67..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_high)
                        }
                        attentionLevel=level
                        attentionBriefComment=context.getString(R.string.report_data_attention_range, level)
                        attentionEnable=true
                    }
                    // is relaxation avg
                    uploadReportEntity.data?.affective?.relaxation?.relaxationAvg?.let {
                        relaxationAvg=it.roundToInt()
                        level = context.getString(R.string.report_data_level_low)
                        when (relaxationAvg) {
                            in 0..33 -> {}
                            in 33..67 -> level = context.getString(R.string.report_data_level_medium)
                            in 67..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_high)
                        }
                        relaxationLevel=level
                        relaxationBriefComment=context.getString(R.string.report_data_relaxation_range, level)
                        relaxationEnable=true
                    }
                    // is Flow(心流) avg
                    uploadReportEntity.data?.affective?.meditation?.flowDuration?.let { entity ->
                        flowDuration=(entity.toFloat()/60.0).roundToInt()
                        // Unlike coherence, flow checks reportDuration first, so a zero duration
                        // yields proportion 0 and the relatively-low level instead of an extreme
                        // value.
                        flowProportion=if (reportDuration!=0){
                            ((flowDuration.toFloat()/reportDuration.toFloat())*100).roundToInt()
                        }else{
                           0
                        }
                        level = context.getString(R.string.report_data_level_relatively_low)
                        when (flowProportion) {
                            in 0..10 -> {}
                            in 10..30 -> level = context.getString(R.string.report_data_level_general)
                            in 30..60 -> level = context.getString(R.string.report_data_level_relatively_higher)
                            in 60..Int.MAX_VALUE -> level = context.getString(R.string.report_data_level_high)
                        }
                        flowBriefComment=context.getString(R.string.report_data_flow_range,flowProportion,level)
                        flowEnable=true
                    }

                    // Picks the two largest band averages in one pass: alpha and beta seed the
                    // pair, with beta first on a tie, and each later band either takes first
                    // place, pushing the old first to second, or replaces second. Comparisons are
                    // strict, so a tie keeps the earlier name. Example: α 30, β 25, γ 10, θ 28, δ
                    // 7 gives α then θ.
                    if (alphaAvg > betaAvg) {
                        max1 = alphaAvg
                        max1Name = "α"
                        max2 = betaAvg
                        max2Name = "β"
                    } else {
                        max1 = betaAvg
                        max1Name = "β"
                        max2 = alphaAvg
                        max2Name = "α"
                    }

                    if (gammaAvg > max1) {
                        max2 = max1
                        max2Name = max1Name
                        max1 = gammaAvg
                        max1Name = "γ"
                    } else if (gammaAvg > max2) {
                        max2 = gammaAvg
                        max2Name = "γ"
                    }

                    if (thetaAvg > max1) {
                        max2 = max1
                        max2Name = max1Name
                        max1 = thetaAvg
                        max1Name = "θ"
                    } else if (thetaAvg > max2) {
                        max2 = thetaAvg
                        max2Name = "θ"
                    }

                    if (deltaAvg > max1) {
                        max2 = max1
                        max2Name = max1Name
                        max1 = deltaAvg
                        max1Name = "δ"
                    } else if (deltaAvg > max2) {
                        max2 = deltaAvg
                        max2Name = "δ"
                    }
                    brBriefComment=context.getString(R.string.report_data_wave_dominate,max1Name,max2Name)
                }
            }
        }
        // Demo mode appends a fixed summary and three fixed suggestions and skips all evaluation
        // and ranking below.
        val suggestions=arrayListOf<String>()
        if(isDemo){
            summarySb.append("根据您的生物数据分析，您在放松时间上表现较好，达到了14分钟。脑波节律中，β波和θ波占主导地位，表示您在专注状态下的大脑活动较为活跃。心率处于良好范围，而和谐时长占比较高，表示您进入和谐放松状态的能力较好。然而，专注度较高，说明您有很好的注意力和集中力。放松度处于中等水平，可以尝试进一步提高。心率变异性良好，说明您具有较好的心理和身体健康。压力水平较高，可以通过放松训练降低压力水平。")
            suggestions.add("尝试延长放松时间，增加放松练习的时长，并学习放松的技巧，如深呼吸和正念冥想。")
            suggestions.add("进行专注力训练，例如通过专注思考和注视等来提高注意力水平。")
            suggestions.add("保持良好的生活习惯，包括适度运动、规律作息和饮食均衡，有助于提高心理和身体健康，从而降低压力水平。")
        }else{
            summarySb.append(context.getString(R.string.report_base_bio_data_start))
            // Only blocks that were found contribute keys; HashMap iteration follows hashing, not
            // insertion order, so the per-indicator sentences appended below come out in the map's
            // own order.
            var inputData= HashMap<String,Int>()
            if (validEEGData){
                inputData["attention"]=attentionAvg
                inputData["relaxation"]=relaxationAvg
                inputData["flow"]=flowProportion
            }else{
                summarySb.append(context.getString(R.string.report_has_no_eeg_tips))
            }

            // hr, coherence, hrv and pressure are added together whenever hr data exists, so
            // coherence and pressure enter as 0 when their own blocks were absent.
            if (validHRData) {
                inputData["hr"]=hrAvg
                inputData["coherence"]=coherenceProportion
                inputData["hrv"]=hrvAvg
                inputData["pressure"]=pressureAvg
            }else{
                summarySb.append(context.getString(R.string.report_has_no_hr_tips))
            }

            inputData.forEach {
                summarySb.append(
                    getEvaluation(
                        context,
                        it.key,
                        it.value
                    )
                )
            }
            // Only ten ordered pairs of dominant bands have a tip; any other pair, such as α then
            // θ, appends an empty string.
            if(validEEGData){
                summarySb.append(
                    when{
                        max1Name == "β" && max2Name == "θ"->context.getString(R.string.report_eeg_tips_β_θ)
                        max1Name == "β" && max2Name == "α"->context.getString(R.string.report_eeg_tips_β_α)
                        max1Name == "β" && max2Name == "γ"->context.getString(R.string.report_eeg_tips_β_γ)
                        max1Name == "α" && max2Name == "δ"->context.getString(R.string.report_eeg_tips_α_δ)
                        max1Name == "θ" && max2Name == "δ"->context.getString(R.string.report_eeg_tips_θ_δ)
                        max1Name == "θ" && max2Name == "β"->context.getString(R.string.report_eeg_tips_θ_β)
                        max1Name == "α" && max2Name == "β"->context.getString(R.string.report_eeg_tips_α_β)
                        max1Name == "γ" && max2Name == "β"->context.getString(R.string.report_eeg_tips_γ_β)
                        max1Name == "δ" && max2Name == "α"->context.getString(R.string.report_eeg_tips_δ_α)
                        max1Name == "δ" && max2Name == "θ"->context.getString(R.string.report_eeg_tips_δ_θ)
                        else->""
                    }
                )
            }
            // Each indicator gets its normalized distance from diffRatioToWorstValueWithFloat;
            // lower values sort first, so the ranking favours indicators closest to their worst
            // end.
            var distanceRatioDict= HashMap<String,Double>()
            inputData.forEach {
                distanceRatioDict[it.key]=diffRatioToWorstValueWithFloat(it.key,it.value)
            }
            // The brainwave entry is tested by rebuilding the formatted comment with β then γ:
            // that exact pair gets 0.0 so it ranks near the front, and any other pair gets
            // Double.MAX_VALUE so it sorts last.
            if (validEEGData){
                if (brBriefComment==context.getString(R.string.report_data_wave_dominate,"β","γ")){
                    distanceRatioDict["brainwave"]=0.0
                }else{
                    distanceRatioDict["brainwave"]=Double.MAX_VALUE
                }
            }

            var ratioPairs= arrayListOf<Pair<String,Double>>()
            distanceRatioDict.forEach {
                ratioPairs.add(Pair(it.key,it.value))
            }
            // Only when more than three keys exist are they sorted and cut to three; with three or
            // fewer the list keeps map order unsorted, which also decides which keys the summary
            // names below.
            val newTopThree=if (ratioPairs.size>3){
                ratioPairs.sortedBy {
                    it.second
                }.take(3)
            }else{
                ratioPairs
            }
            newTopThree.forEach {
                val key= it.first
                // One suggestion string is chosen at random from the indicator's resource ids; a
                // key with no registered result adds nothing, and since the padding below counts
                // only newTopThree, the list can then hold fewer than three entries.
                ReportDataResultManager.getResult(key)?.getSuggestionResIds()?.let {
                    context.getString(it[Random.nextInt(it.size)]).let { pickedStr->

                        suggestions.add(pickedStr)
                    }
                }
            }
            // Pads the suggestions with the no-valid-data tip for each missing ranked key, e.g.
            // two ranked keys add one tip.
            val insertNum=3-newTopThree.size
            for (i in 0 until insertNum){
                suggestions.add(context.getString(R.string.report_has_no_valid_data_tips))
            }

            // The summary sentence names the last and first keys of newTopThree; after sorting,
            // those are the third-ranked and the closest-to-worst indicator, and with one key both
            // names are the same.
            if (newTopThree.isNotEmpty()){
                summarySb.append(
                    context.getString(R.string.report_summary,newTopThree[newTopThree.size-1].first,newTopThree[0].first)
                )
            }
        }
        // Arguments are passed by position, so reordering here or in the constructor silently
        // swaps same-typed values such as the five band averages, which go alpha, beta, theta,
        // gamma, delta.
        return BioDataWebReport(
            data = BioDataWebReportResult(
                summarySb.toString(),
                suggestions,
                uploadReportEntity,
                hrAvg,
                hrBriefComment,
                hrvAvg,
                hrvBriefComment,
                rrAvg,
                rrBriefComment,
                relaxationAvg,
                relaxationLevel,
                relaxationBriefComment,
                attentionAvg,
                attentionLevel,
                attentionBriefComment,
                pressureAvg,
                pressureLevel,
                pressureBriefComment,
                coherenceDuration,
                coherenceProportion,
                coherenceBriefComment,
                flowDuration,
                flowProportion,
                flowBriefComment,
                reportDuration,
                alphaAvg,
                betaAvg,
                thetaAvg,
                gammaAvg,
                deltaAvg,
                brBriefComment,
                reportEnable,
                hrEnable,
                hrvEnable,
                rrEnable,
                coherenceEnable,
                pressureEnable,
                brEnable,
                attentionEnable,
                relaxationEnable,
                flowEnable
            )
        )
    }

    /**
     * Returns the manager's sentence for the indicator at this score, or an empty string when the
     * manager returns null, so appending it adds no text for unknown keys.
     */
    fun getEvaluation(context: Context, indicator: String, score: Int): String {
        return ReportDataResultManager.getResultString(context, indicator, score) ?: ""
    }

    /**
     * Returns how far score lies from the indicator's worst end as a fraction of its min-to-max
     * range: for lower-is-better, (max − score) / range, otherwise (score − min) / range. With min
     * 0 and max 100, a score of 30 gives 0.3 when higher is better and 0.7 when lower is better.
     * An unknown indicator or a zero range gives 0.0, which sorts it among the first; scores
     * outside the range give values below 0 or above 1.
     */
    fun diffRatioToWorstValueWithFloat(indicator: String, score: Int): Double {
        val result = ReportDataResultManager.getResult(indicator)
        if (result == null) {
            return 0.0
        }
        val min = result.getMin()
        val max = result.getMax()
        val range = max - min
        if (range == 0) {
            return 0.0
        }
        var distance: Int
        if (result.isLowerBetter()) {
            distance = max - score
        } else {
            distance = score - min
        }
        return distance.toDouble() / range
    }
}
