/*
 * Five view types that a filter adapter can use to tell its items apart.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views.adapter

enum class FilterViewType {
    CHIP,
    RADIO,
    CHECKBOX,
    NONE,
    SEE_MORE
}
