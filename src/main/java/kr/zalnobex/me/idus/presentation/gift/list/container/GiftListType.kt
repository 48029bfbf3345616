/*
 * The gift list tabs, whose ordinals double as pager positions: RECEIVED is 0 and SENT is 1.
 */
package kr.zalnobex.me.idus.presentation.gift.list.container

enum class GiftListType {
  RECEIVED,
  SENT
}
