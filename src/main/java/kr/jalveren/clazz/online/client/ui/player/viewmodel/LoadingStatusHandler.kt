/*
 * Subscribe callback that sets the network status to LOADING. The Disposable it receives is not
 * kept.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

internal class LoadingStatusHandler(private val viewModel: PlayerViewModel) : (Disposable) -> Unit {

  override fun invoke(disposable: Disposable) {
    viewModel.status.value = NetworkStatus.LOADING
  }
}
