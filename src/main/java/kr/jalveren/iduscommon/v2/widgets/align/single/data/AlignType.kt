/*
 * Sort types, each paired with a logType string; RECENT's is CREATED_AT.
 */
package kr.jalveren.iduscommon.v2.widgets.align.single.data

enum class AlignType(
    val logType: String,
) {
    RECENT("CREATED_AT"),
    EMPATHY("EMPATHY")
}
