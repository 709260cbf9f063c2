/*
 * Holds one web biometric report result as an immutable data class. It carries a summary,
 * suggestions, the uploaded report entity, per-metric averages, levels and brief comments,
 * coherence and flow durations and proportions, the report duration, five brain-wave band
 * averages, and boolean enable flags. Every property except report has a default, so a caller
 * names only the values it has. As a data class, it gets equals, hashCode, toString and copy over
 * all these properties.
 */
package cn.allenex.web.report.bio.server.bean

import cn.allenex.affective.sdk.bean.UploadReportEntity

/**
 * Only report must be passed. Numbers start at 0 or 0.0, levels and the summary at an empty
 * string, and suggestions at an empty list. Each brief comment starts as a Chinese message meaning
 * no valid data was detected, so an unset metric reads as missing rather than blank. All enable
 * flags, including reportEnable, default to false. For example, copy(hrEnable = true, hrAvg = 72)
 * switches heart rate on and keeps every other value.
 */
data class BioDataWebReportResult(val summary: String = "",
                                  val suggestions: List<String> = listOf(),
                                  val report: UploadReportEntity,
                                  val hrAvg: Int = 0,
                                  val hrBriefComment: String = "未检测到有效数据。",
                                  val hrvAvg: Int = 0,
                                  val hrvBriefComment: String = "未检测到有效数据。",
                                  val rrAvg: Int = 0,
                                  val rrBriefComment: String = "未检测到有效数据。",
                                  val relaxationAvg: Int = 0,
                                  val relaxationLevel: String = "",
                                  val relaxationBriefComment: String = "未检测到有效数据",
                                  val attentionAvg: Int = 0,
                                  val attentionLevel: String = "",
                                  val attentionBriefComment: String = "未检测到有效数据。",
                                  val pressureAvg: Int = 0,
                                  val pressureLevel: String = "",
                                  val pressureBriefComment: String = "未检测到有效数据。",
                                  val coherenceDuration: Int = 0,
                                  val coherenceProportion: Int = 0,
                                  val coherenceBriefComment: String = "未检测到有效数据。",
                                  val flowDuration: Int = 0,
                                  val flowProportion: Int = 0,
                                  val flowBriefComment: String = "未检测到有效数据。",
                                  val reportDuration: Int = 0,
                                  val alphaAvg: Double = 0.0,
                                  val betaAvg: Double = 0.0,
                                  val thetaAvg: Double = 0.0,
                                  val gammaAvg: Double = 0.0,
                                  val deltaAvg: Double = 0.0,
                                  val brBriefComment: String = "未检测到有效数据。",
                                  // 使能
                                  val reportEnable: Boolean = false,
                                  val hrEnable: Boolean = false,
                                  val hrvEnable: Boolean = false,
                                  val rrEnable: Boolean = false,
                                  val coherenceEnable: Boolean = false,
                                  val pressureEnable: Boolean = false,
                                  val brEnable: Boolean = false,
                                  val attentionEnable: Boolean = false,
                                  val relaxationEnable: Boolean = false,
                                  val flowEnable: Boolean = false)
