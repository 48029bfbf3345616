/*
 * Names the three row kinds of the new-discovery list.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item

enum class NewDiscoveryViewType {
    PRODUCT, SUBTITLE, LOAD_MORE
}
