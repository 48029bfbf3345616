/*
 * The sealed set of BaseState cases for the purchase flow: flags, sheet and option steps, the
 * option lists, delivery details, and the two payloads that start a purchase or a checkout. Being
 * sealed, a when over it can cover every case without an else branch. OpenPurchase accepts a
 * missing product and checkout config, while StartCheckout requires both along with a user uuid.
 */
package app.detail.event

import app.product.option2.OptionCardItemViewModel
import app.product.state2.ProductButtonState
import base.BaseState
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import product.detail.option.OptionGroup
import java.util.Date

sealed class PurchaseEvent : BaseState() {
    class SetPurchaseFlag(
        val selected: Boolean,
    ) : PurchaseEvent()

    class SetPurchaseVisible(
        val selected: Boolean,
    ) : PurchaseEvent()

    object ShowPurchaseSheet : PurchaseEvent()

    object OpenPurchaseOptions : PurchaseEvent()

    object ConfirmPurchase : PurchaseEvent()

    object ClosePurchase : PurchaseEvent()

    object ClearOptions : PurchaseEvent()

    class ChangeDepth(
        val currentDepth: PurchaseOptionViewModel.DEPTH,
    ) : PurchaseEvent()

    class SetPurchaseType(
        val purchaseType: PurchaseOptionType,
    ) : PurchaseEvent()

    /**
     * The chosen options were registered; carries what the purchase screen opened next needs.
     */
    class OpenPurchase(
        val productUuid: String,
        val searchWord: String,
        val productData: InfoProduct_IDusData?,
        val purchaseOptionList: List<OptionCardItemViewModel>,
        val userUuid: String,
        val checkoutConfig: ProductButtonState?,
        val pendingId: Long?,
        val purchaseType: PurchaseOptionType,
        val isOnSale: Boolean,
        val keywordChannel: KeywordChannel?,
        val referrer: String?,
        val membershipNudging: MembershipNudgingResponse?,
    ) : PurchaseEvent()

    /**
     * Unlike OpenPurchase, productData and checkoutConfig are non-null here, so a caller must have
     * both before it can build this event.
     */
    class StartCheckout(
        val productData: InfoProduct_IDusData,
        val userUuid: String,
        val checkoutConfig: ProductButtonState,
        val couponCode: String?,
        val optionName: String?,
        val optionValue: String?,
        val keywordChannel: KeywordChannel?,
    ) : PurchaseEvent()

    class SetDiscountPriceInfo(
        val discountPriceInfo: DiscountPriceInfo?,
    ) : PurchaseEvent()

    class SetOptionList(
        parent: ArrayList<OptionGroup>,
    ) : PurchaseEvent() {
        // The parent ArrayList is stored under the name optionList with a read-only List type, and
        // the reference is not copied.
        val optionList: List<OptionGroup> = parent
    }

    class SetOptionSelection(
        options: ArrayList<OptionCardItemViewModel>,
        val isToggle: Boolean,
    ) : PurchaseEvent() {
        /**
         * The passed ArrayList is exposed read-only in the same way, and isToggle travels
         * alongside it unchanged.
         */
        val optionList: List<OptionCardItemViewModel> = options
    }

    class SetDeliveryDate(
        val deliveredBy: Date?,
        val productUuid: String,
        val email: String?,
    ) : PurchaseEvent()

    class SetMemo(
        val memo: String?,
    ) : PurchaseEvent()

    /**
     * Carries the delivery date and memo together with both uuids; only productUuid is required,
     * while the user uuid, memo and date may be null.
     */
    class SetDeliveryInfo(
        val userUuid: String?,
        val productUuid: String,
        val memo: String?,
        val deliveredBy: Date?,
    ) : PurchaseEvent()
}
