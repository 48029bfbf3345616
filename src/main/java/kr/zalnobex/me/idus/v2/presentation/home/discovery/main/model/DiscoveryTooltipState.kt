/*
 * Enumerates four tooltip display states, from not initialized to gone.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.main.model

enum class DiscoveryTooltipState {
    NOT_INITIALIZED,
    GONE,
    REAL_TIME_TOOLTIP_VISIBLE,
    NEW_TOOLTIP_VISIBLE
}
