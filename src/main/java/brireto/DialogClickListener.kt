package brireto

import android.content.DialogInterface
import app.elmetia.ElmeTiaViewModel
import app.gift.event.GiftEvent

// action 0 confirms a received gift point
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
            // Other kinds do nothing: only CyneRenFragment builds this class, with kind 0.
        }
    }
}
