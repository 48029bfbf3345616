/*
 * Three view types for the items of the quick filter bar.
 */
package kr.zalnobex.me.idus.v2.presentation.common.filter.views.adapter

enum class QuickFilterBarViewType {
    RESET,
    LANDING_CHIP,
    CHIP
}
