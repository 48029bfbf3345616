/*
 * Names the three row kinds of the real-time discovery list.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item

enum class RealTimeDiscoveryViewType {
    PRODUCT, SUBTITLE, LOAD_MORE
}
