/*
 * Success callback that sets the network status to SUCCESS and ignores the LoadedMedia it
 * receives.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel.LoadedMedia
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

internal class SuccessStatusHandler(private val viewModel: PlayerViewModel) : (LoadedMedia) -> Unit {

  override fun invoke(loadedMedia: LoadedMedia) {
    viewModel.status.value = NetworkStatus.SUCCESS
  }
}
