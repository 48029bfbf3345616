/*
 * Lists the three row kinds of the new-products list; the adapter looks these up by ordinal, so
 * their order matters.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.item

enum class NewDiscoveryViewType {
    PRODUCT, SUBTITLE, LOAD_MORE
}
