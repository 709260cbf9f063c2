// Stand-in for the maker's Affective SDK (cn.allenex.affective.sdk), which can't be had: a report
// section type that the report code names and does not read.
package cn.allenex.affective.sdk.bean.report

class PEPR
