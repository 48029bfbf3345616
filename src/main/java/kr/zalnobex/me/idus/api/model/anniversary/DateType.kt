/*
 * Defines three fixed date kinds: SOLAR, LUNAR and NONE.
 */
package kr.zalnobex.me.idus.api.model.anniversary

enum class DateType {
    SOLAR, LUNAR, NONE
}
