package kr.zalnobex.me.idus.common.widget.single.data

/**
 * Each sort order carries the string used for logging, and RECENT logs as CREATED_AT.
 */
enum class AlignType(val logType: String) {
    RECENT("CREATED_AT"), EMPATHY("EMPATHY")
}
