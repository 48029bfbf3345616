/*
 * The two selection modes a filter can have: SINGLE or MULTI.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.enums

enum class FilterSelectType {
    SINGLE, MULTI
}
