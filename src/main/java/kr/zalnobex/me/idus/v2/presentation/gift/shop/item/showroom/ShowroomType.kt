/*
 * Names the two showroom layouts, grid and carousel, with lowercase constant names.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.item.showroom

enum class ShowroomType {

    grid,
    carousel
}
