/*
 * Consumes (position, clock) ticks. In playback state 3 it adds the time played since the last
 * position to playTime. On clocks that are nonzero multiples of 10 it emits a position update. In
 * other states it only moves startTime.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kotlin.Pair

internal class PositionHandler(private val viewModel: PlayerViewModel) : (Pair<Long, Long>) -> Unit {

  override fun invoke(p: Pair<Long, Long>) {
    val (position, clock) = p

    if (viewModel.callbacks?.playbackState() == 3) {
      viewModel.currentMedia?.also {
        // time played since the last tick, kept within [0, position]
        var played = position - (it.startTime ?: 0L)
        if (played < 0L) {
          played = 0L
        } else if (played > position) {
          played = position
        }
        it.playTime += played
        it.startTime = position
      }

      if (clock != 0L && clock % 10 == 0L) {
        viewModel.createPositionUpdate()?.also {
          viewModel.positionSubject.onNext(it)
        }
      }
    } else {
      viewModel.currentMedia?.startTime = position
    }
  }
}
