/*
 * Lists the three kinds of entries a quick filter bar can hold.
 */
package kr.zalnobex.me.idus.presentation.common.filter.views.adapter

enum class QuickFilterBarViewType {
    RESET,
    LANDING_CHIP,
    CHIP
}
