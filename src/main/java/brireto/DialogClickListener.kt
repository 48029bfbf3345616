package brireto

import android.content.DialogInterface
import app.dispatch4.SwitchCallback
import app.elmetia.ElmeTiaViewModel
import app.util3.setTrue
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import app.artist.comment.ReviewInfo
import app.gift.event.GiftEvent

// action 0 confirms a received gift point, any other action posts a review comment
class DialogClickListener(
    private val target: Any,
    private val action: Int,
    private val payload: Any
) : DialogInterface.OnClickListener {
    /**
     * Both branches cast target and payload unchecked, so a wrong pairing throws
     * ClassCastException on click.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val fragment = target as CyneRenFragment
                val event = payload as GiftEvent.GiftReceived
                // The gift is redeemed before the click is logged, so a failure in logging cannot
                // block redemption.
                fragment.viewModel.redeemGift(event.count, event.id)
                ElmeTiaViewModel.logPointReceiveClick(event.count)
            }
            else -> {
                val activity = target as ReviewDetailActivity
                val info = payload as ReviewInfo
                // The dialog is dismissed before the post starts, so the loading state is visible
                // behind it.
                dialog.dismiss()
                val viewModel = activity.viewModel
                // Loading is set before the request; the SwitchCallback is expected to clear it on
                // response.
                viewModel.uiState.loadingState.setTrue()
                viewModel.useCase.api.postComment(
                    info.id,
                    info.text,
                    SwitchCallback(29, viewModel)
                )
            }
        }
    }
}
