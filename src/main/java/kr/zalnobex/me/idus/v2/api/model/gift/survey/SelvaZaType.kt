package kr.zalnobex.me.idus.v2.api.model.gift.survey

/**
 * Enum names must match the JSON "type" text exactly for valueOf to succeed.
 */
enum class SelvaZaType {
    THEME,
    TARGET
}
