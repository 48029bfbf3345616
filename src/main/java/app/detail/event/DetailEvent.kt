/*
 * The sealed set of BaseState cases the product detail screen is handed: loaded product and list
 * data, event verification and reward results, sheets, dialogs, toasts and navigation signals.
 * Because the hierarchy is sealed, a when over DetailEvent can cover every case without an else
 * branch. Cases with no payload are objects or data objects, and the rest are classes that hold
 * their payload in read-only properties.
 */
package app.detail.event

import app.product.state2.ProductButtonState
import app.productdetail.bundle.BundleDiscountBottomSheetItem
import app.productdetail.handler.MessageAction
import app.text.spanned.SpannableLabel
import base.BaseState
import com.google.android.gms.internal.ads.mk1
import detailtype.DetailViewItem
import imageitem.ImageItemViewModel
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.event.EventInfo
import kr.zalnobex.me.idus.api.model.event.EventRewardResponse
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import kr.zalnobex.me.idus.api.model.product.ResultMessage
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData

sealed class DetailEvent : BaseState() {
    /**
     * Dismiss is a class rather than an object, so every Dismiss is built as a new instance, and
     * it carries nothing.
     */
    class Dismiss : DetailEvent()

    class SetEnabled(
        val enabled: Boolean,
    ) : DetailEvent()

    class ProductItemsLoaded(
        priviLiaViewModels: ArrayList<DetailViewItem>,
    ) : DetailEvent() {
        /**
         * The ArrayList argument is exposed through a read-only List type, but the reference is
         * stored as it is, so later changes to the passed list still show here.
         */
        val priviLiaViewModels: List<DetailViewItem> = priviLiaViewModels
    }

    class ProductLoaded(
        val productData: InfoProduct_IDusData?,
        val userUuid: String?,
        val checkoutConfig: ProductButtonState,
        val referrer: String?,
    ) : DetailEvent()

    /**
     * Stores its list the same way as ProductItemsLoaded, and adds a hasMore flag.
     */
    class ProductListLoaded(
        priviLiaViewModels: ArrayList<DetailViewItem>,
        val hasMore: Boolean,
    ) : DetailEvent() {
        val priviLiaViewModels: List<DetailViewItem> = priviLiaViewModels
    }

    class EventInfoLoaded(
        val eventInfo: EventInfo?,
    ) : DetailEvent()

    class EventVerified(
        val verifyEvent: VerifyEventResponse,
    ) : DetailEvent()

    class EventRewardReceived(
        val rewardEvent: EventRewardResponse,
    ) : DetailEvent()

    class ShowPurchaseSheet(
        val option: SpannableLabel?,
    ) : DetailEvent()

    class ShowFilterSheet(
        val option: MessageAction?,
    ) : DetailEvent()

    class SelectPurchaseOption(
        val purchaseType: PurchaseOptionType,
    ) : DetailEvent()

    /**
     * Being a data object, its toString prints the case name, and every reference is the same
     * single instance.
     */
    data object ShowRecommendBottomSheet : DetailEvent()

    class ShowCouponDialog(
        val option: ImageItemViewModel?,
    ) : DetailEvent()

    class SelectTab(
        val tabIndex: Int,
    ) : DetailEvent()

    class ShowToast(
        val message: String,
    ) : DetailEvent()

    class ToggleFlag(
        val selected: Boolean,
    ) : DetailEvent()

    data object MoveToLogin : DetailEvent()

    /** The message button: a message about product [productUuid] ([productData] attached). */
    class OpenMessage(
        val productUuid: String,
        val productData: InfoProduct_IDusData,
    ) : DetailEvent()

    /**
     * The data objects from here on carry no payload, so a receiver reacts to the case alone.
     */
    data object ScrollToCommentSection : DetailEvent()

    data object WriteCommentSucceed : DetailEvent()

    data object FailedWriteComment : DetailEvent()

    data object LoadedActivityMission : DetailEvent()

    data object CreateLoyaltyWelcomeMessage : DetailEvent()

    class ResultMessageReceived(
        val resultMessage: ResultMessage,
    ) : DetailEvent()

    class ShowFlag(
        val result: Boolean,
    ) : DetailEvent()

    class ShowVoucher(
        val option: BundleDiscountBottomSheetItem?,
    ) : DetailEvent()

    data object CreateBundleDiscountNudgingBottomSheet : DetailEvent()

    data object ShowEmptyCommentDialog : DetailEvent()

    data object ShowDelayedShareTooltipMessage : DetailEvent()

    // Only the body is kept; the title is accepted but not stored.
    class ShowMessage(
        title: String?,
        val body: String?,
    ) : DetailEvent()

    class ShowAdPayload(
        val adPayload: mk1?,
    ) : DetailEvent()
}
