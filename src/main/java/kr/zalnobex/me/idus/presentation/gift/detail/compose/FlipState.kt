/*
 * The two faces a flippable card can show: front or back.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.compose

enum class FlipState {
    FRONT,
    BACK,
}
