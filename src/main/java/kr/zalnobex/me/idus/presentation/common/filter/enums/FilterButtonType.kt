/*
 * Defines the two filter button kinds, LANDING and TOGGLE.
 */
package kr.zalnobex.me.idus.presentation.common.filter.enums

enum class FilterButtonType {
    LANDING, TOGGLE
}
