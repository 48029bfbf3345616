package kr.jalveren.clazz.online.client.ui.player.viewmodel

import io.reactivex.Completable
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel.PositionUpdate

internal class PositionPublisherMapper(
  private val viewModel: PlayerViewModel,
) : (PositionUpdate) -> Completable {

  override fun invoke(update: PositionUpdate): Completable {
    // Saves first, then updates locally; updatePosition runs only after savePosition completes.
    return io.reactivex.internal.operators.completable.f_2(
      viewModel.repository.savePosition(
        update.trackId.takeIf { it.isNotEmpty() },
        update.courseId,
        update.videoId,
        update.position,
        update.duration,
        update.sequence,
      ).andThen(viewModel.updatePosition(update))
    )
  }
}
