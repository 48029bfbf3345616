/*
 * Names the three row kinds in the real-time discovery list; the adapter turns view-type ints into
 * these by ordinal.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.item

enum class RealTimeDiscoveryViewType {
    PRODUCT,
    SUBTITLE,
    LOAD_MORE
}
