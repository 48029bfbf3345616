/*
 * Names the three discovery tabs; ordinals follow this order: TASTE, LIVE_PURCHASE, NEW.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.main.model

enum class DiscoveryTabType {
    TASTE,
    LIVE_PURCHASE,
    NEW
}
