package kr.zalnobex.me.idus.api.model.anniversary

/**
 * Display style of a remaining-day label; unrecognized text maps to REGULAR.
 */
enum class LabelType {
    HIGHLIGHT, REGULAR
}
