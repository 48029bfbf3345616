/*
 * Tab choices for the gift list screen, whose ordinals serve as pager positions.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.list.container

enum class GiftListType {
    RECEIVED,
    SENT
}
