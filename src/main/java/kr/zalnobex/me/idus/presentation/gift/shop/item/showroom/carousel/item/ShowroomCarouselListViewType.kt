/*
 * Defines two enum constants, PRODUCT and SEE_MORE, naming kinds of carousel list view.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.showroom.carousel.item

enum class ShowroomCarouselListViewType {
    PRODUCT, SEE_MORE
}
