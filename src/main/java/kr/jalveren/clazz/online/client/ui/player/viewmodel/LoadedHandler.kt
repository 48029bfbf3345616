/*
 * Success callback that stores the LoadedMedia on the view model and then asks the callbacks to
 * load its source. It scales startTime by 1000, so 90 becomes 90000, or passes null.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel.LoadedMedia

internal class LoadedHandler(private val viewModel: PlayerViewModel) : (LoadedMedia) -> Unit {

  override fun invoke(loadedMedia: LoadedMedia) {
    viewModel.loadedMedia = loadedMedia

    viewModel.callbacks?.loadMedia(loadedMedia.source, loadedMedia.startTime?.times(1000))
  }
}
