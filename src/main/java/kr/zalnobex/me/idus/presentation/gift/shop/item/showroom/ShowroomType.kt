/*
 * Defines two enum constants, grid and carousel, spelled in lowercase unlike the other enums.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.item.showroom

enum class ShowroomType {
    grid, carousel
}
