package kr.jalveren.clazz.online.client.ui.player.viewmodel

import io.reactivex.Completable
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel.PositionUpdate

internal class PositionPublisherMapper(
  private val viewModel: PlayerViewModel,
) : (PositionUpdate) -> Completable {

  override fun invoke(update: PositionUpdate): Completable {
    // Saves first, then updates locally; updatePosition runs only after savePosition completes.
    // A failed save completes quietly, so the position stream goes on with the next save.
    return (
      viewModel.repository.savePosition(
        update.trackId.takeIf { it.isNotEmpty() },
        update.courseId,
        update.videoId,
        update.position,
        update.duration,
        update.sequence,
      ).andThen(viewModel.updatePosition(update))
    ).onErrorComplete()
  }
}
