package kr.zalnobex.me.idus.presentation.home.discovery.main.model

/**
 * Four tooltip states, where each visible state shows exactly one tooltip.
 */
enum class DiscoveryTooltipState {
    NOT_INITIALIZED,
    GONE,
    REAL_TIME_TOOLTIP_VISIBLE,
    NEW_TOOLTIP_VISIBLE
}
