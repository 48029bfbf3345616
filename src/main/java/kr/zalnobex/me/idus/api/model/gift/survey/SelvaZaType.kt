/*
 * Declares two plain enum constants, THEME and TARGET, in that order.
 */
package kr.zalnobex.me.idus.api.model.gift.survey

enum class SelvaZaType {
    THEME,
    TARGET
}
