/*
 * Lists the two item view types of a showroom carousel: a product item and a see-more item.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.item.showroom.carousel.item

enum class ShowroomCarouselListViewType {
    PRODUCT, SEE_MORE
}
