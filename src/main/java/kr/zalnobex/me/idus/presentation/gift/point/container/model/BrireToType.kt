/*
 * Gives each gift point tab its pager index: SEND is 0 and RECEIVE is 1.
 */
package kr.zalnobex.me.idus.presentation.gift.point.container.model

enum class BrireToType(val tabIndex: Int) {
  SEND(0),
  RECEIVE(1)
}
