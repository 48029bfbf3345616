package actions

import base.UiEvent
import app.event.EventRecord
import app.myinfo.MyInformationProductItem
import impression.ImpressionItem

sealed class NavAction : UiEvent() {

    object WishAction : NavAction()

    /** A tap on the my-info profile block's root (MembershipBannerBinding2). */
    object Close : NavAction()

    object FeedAction : NavAction()

    /**
     * Carries the EventRecord as given; this class does not copy it.
     */
    class ViewModelAction(val viewModel: EventRecord) : NavAction()

    object ShareAction : NavAction()

    object ReportAction : NavAction()

    object ShopAction : NavAction()

    object ArtistAction : NavAction()

    object GiftAction : NavAction()

    object CouponAction : NavAction()

    object EventAction : NavAction()

    class CustomSchemeAction(val scheme: String) : NavAction()

    object RefreshAction : NavAction()

    object SettingsAction : NavAction()

    object MyPageAction : NavAction()

    sealed class ViewAction : NavAction() {

        /**
         * productUuid is required while the other fields may be null; position is passed through
         * unchecked.
         */
        class ProductViewAction(
            val productUuid: String,
            val position: Int,
            val productId: String?,
            val adType: String?,
            val productLogDetail: String?
        ) : ViewAction()

        /**
         * The item may be null, so handlers must allow an action without data.
         */
        class ViewDataAction(val item: MyInformationProductItem?) : ViewAction()
    }

    class ExternalSchemeAction(val scheme: String) : NavAction()

    class InAppSchemeAction(val scheme: String) : NavAction()

    object LoginAction : NavAction()

    class WebSchemeAction(val scheme: String) : NavAction()

    sealed class UuidAction : NavAction() {

        class ProductDetailAction(val item: ImpressionItem?) : UuidAction()

        /**
         * Pairs a list position with a required uuid.
         */
        class UuidPositionAction(val position: Int, val uuid: String) : UuidAction()
    }

    object BackAction : NavAction()

    object HomeAction : NavAction()

    object LogoutAction : NavAction()

    class TitleAction(val title: String?) : NavAction()

    object CartAction : NavAction()

    object OrderAction : NavAction()

    object SearchAction : NavAction()

    object NoticeAction : NavAction()

    class TextAction(val text: String?) : NavAction()

    class UrlAction(val url: String?) : NavAction()

    /** Clicks on the my-information menu icons; the view model clears the icon's "new" badge. */
    object GiftIcon : NavAction()

    object GiftCardIcon : NavAction()

    /** [scheme] is the share menu's link; empty when the menu has no destination. */
    class ShareIcon(val scheme: String) : NavAction()

    object BrireToIcon : NavAction()

    object AttendanceEventIcon : NavAction()

    object ArtistCatClubIcon : NavAction()

    object ReferralIcon : NavAction()

    object NoticeIcon : NavAction()

    object EventIcon : NavAction()

    /** [scheme] is the membership menu's link; empty when the menu has no destination. */
    class DplusMembershipIcon(val scheme: String) : NavAction()

    object LanteVikIcon : NavAction()

    /** My Info menu entries that open their screen (see MenuItemViewModel.onClick). */
    object Point : NavAction()

    object Attendance : NavAction()

    object Refund : NavAction()

    object Address : NavAction()

    object Help : NavAction()

    object Version : NavAction()

    /** Menu entries that open a page; [extra] is the entry's extra value, empty unless set. */
    class Inquiry(val extra: String) : NavAction()

    class Faq(val extra: String) : NavAction()

    class Qna(val extra: String) : NavAction()

    class OpenWebPage(val extra: String) : NavAction()

    /** My page click events that are logged (see MyPageEventHandler). */
    object SeeAllAction : NavAction()

    object OrderListAction : NavAction()

    object ReviewReviewableAction : NavAction()

    object GiftGivenAction : NavAction()

    object PointSendAction : NavAction()

    object FrequencyAction : NavAction()

    object ArtistCatAction : NavAction()

    object IdusShareAction : NavAction()

    object InviteFriendsAction : NavAction()

    object DorveZoAction : NavAction()

    object GiftCardGivenAction : NavAction()

    object DplusMembershipAction : NavAction()

    object LanteVikListAction : NavAction()

}
