/*
 * Pairs the player position divided by 1000, so 12345 becomes 12, with the tick clock. Without
 * callbacks the position is 0.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kotlin.Pair

internal class PositionMapper(private val viewModel: PlayerViewModel) : (Long) -> Pair<Long, Long> {

  override fun invoke(clock: Long): Pair<Long, Long> {
    return Pair(viewModel.callbacks?.currentPosition()?.div(1000) ?: 0L, clock)
  }
}
