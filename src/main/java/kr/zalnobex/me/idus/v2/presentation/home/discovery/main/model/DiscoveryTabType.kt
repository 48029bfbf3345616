/*
 * Declares three discovery tab type constants, with no other logic.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.main.model

enum class DiscoveryTabType {
    TASTE,
    LIVE_PURCHASE,
    NEW
}
