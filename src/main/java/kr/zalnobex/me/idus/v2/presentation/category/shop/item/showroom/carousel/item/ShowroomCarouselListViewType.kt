/*
 * Separates product cells from the see-more cell in a showroom carousel.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.item.showroom.carousel.item

enum class ShowroomCarouselListViewType {
    PRODUCT,
    SEE_MORE
}
