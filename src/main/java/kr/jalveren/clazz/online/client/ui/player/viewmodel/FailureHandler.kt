/*
 * Error callback for player loads that sets the view model's status to FAILURE and publishes the
 * throwable, paired with true, to error.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import kotlin.Pair
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

internal class FailureHandler(private val viewModel: PlayerViewModel) : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    viewModel.status.value = NetworkStatus.FAILURE
    viewModel.error.value = Pair(throwable, true)
  }
}
