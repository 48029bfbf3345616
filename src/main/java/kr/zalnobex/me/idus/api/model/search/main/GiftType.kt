/*
 * Names are matched exactly, case included, by Gift's valueOf check on typeStr.
 */
package kr.zalnobex.me.idus.api.model.search.main

enum class GiftType {
    GIFT_SURVEY_THEME,
    GIFT_SURVEY,
    GIFT_CARD,
    GIFT_HOME
}
