/*
 * Handles the membership checkout response. The progress loading state is hidden for every
 * response. On success it logs a background payment_complete event under the log service's current
 * label and page, then sends CheckoutComplete. On error it passes the error to the view model with
 * showDialog false. Any other Resource state changes nothing beyond hiding progress.
 */
package kr.zalnobex.me.idus.presentation.membership.join.bottomsheet.viewmodel

import util.hide
import membershipstate.MembershipEvent
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import resource.Resource

internal class CheckoutMembershipResponseHandler(
    private val viewModel: DPlusJoinBottomSheetViewModel
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        viewModel.progress.isLoading.hide()

        when (response) {
            is Resource.Success<*> -> {
                viewModel.logService.run {
                    KinesisLogger.log(
                        logLabel,
                        pageName,
                        Section.bottomsheet_dplus,
                        eventName = EventName.BG,
                        eventValue = "payment_complete"
                    )
                }
                viewModel.sendEvent(MembershipEvent.CheckoutComplete)
            }
            is Resource.Error -> {
                viewModel.handleError(
                    response.error,
                    showDialog = false
                )
            }
            else -> {/* do nothing */}
        }
    }
}
