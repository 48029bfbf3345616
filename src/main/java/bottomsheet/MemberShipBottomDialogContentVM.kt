package bottomsheet

import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipPaymentViewModel
import kr.zalnobex.me.idus.v2.membership.views.model.MemberShipViewType

/**
 * The content of a VIP club confirmation sheet (CommonBottomDialog): the [message] to confirm and what its confirm
 * does, by [type]: MEMBERSHIP_PAYMENT pays for the membership policy that [viewModel] holds.
 */
class MemberShipBottomDialogContentVM(
    val message: String,
    val type: MemberShipViewType,
    val viewModel: MemberShipPaymentViewModel,
) {
    /** The sheet's confirm button. */
    fun onConfirm() {
        when (type) {
            MemberShipViewType.MEMBERSHIP_PAYMENT -> viewModel.vipClubPayment()
            else -> Unit
        }
    }
}
