/*
 * Lists the five view kinds a filter entry can take in an adapter.
 */
package kr.zalnobex.me.idus.presentation.common.filter.views.adapter

enum class FilterViewType {
    CHIP,
    RADIO,
    CHECKBOX,
    NONE,
    SEE_MORE
}
