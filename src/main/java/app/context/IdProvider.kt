package app.context

import app.account.session.AccountCleaner
import app.model.ToastPresenter
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorageVolatile
import app.presentation.webview.WebViewFragment
import app.survey2.SurveyFragment

import kotlin.Function0

import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity

/**
 * Runs the action chosen by initId against idProvider. Each branch casts idProvider to its own
 * type, so a mismatched pairing throws ClassCastException when invoked.
 */
class IdProvider(
    val initId: Int,
    val idProvider: Any
) : Function0<Any?> {
    override fun invoke(): Any?  = when (initId) {
        // 0: not handled: nothing builds this kind (UpSellProductListActivity's logger lazy; the activity builds its
        // logger in its own paramsArg lazy).
        // 1: not handled: nothing builds this kind (ChatbotWebActivity's ToastPresenter lazy).
        2 -> PreferenceStorageVolatile((idProvider as AccountCleaner).context)
        // 3: not handled: nothing builds this kind (NewDiscoveryFragment's half-screen-height lazy).
        // 4: not handled: nothing builds this kind (LanteVikApplyResultActivity's "campaign_id" extra lazy).
        // 5: not handled: nothing builds this kind (app.listing.ListPairHolder's list).
        6 -> ((idProvider as SurveyFragment).arguments)?.getInt("user_group_id")
        // 7: not handled: nothing builds this kind (SignUpFragment's "snsId" argument lazy).
        // 8: not handled: nothing builds this kind (ExhibitionDetailActivity's "id" extra lazy).
        9 -> (idProvider as DralaZaDetailActivity).let {
            it.productIdLazy.value
        }
        // 10: not handled: nothing builds this kind (SaleViewModel's onRefresh action).
        // 11: not handled: nothing builds this kind (OrderCancelInfoActivity's finish action).
        // 12: not handled: nothing builds this kind (ArtistMainActivity's "key_deep_link_uri" extra lazy).
        // 13: not handled: nothing builds this kind (OrderCancelSelectionActivity's OrderCancelSelectionLogService lazy).
        // 14: not handled: nothing builds this kind (CommentBottomSheet's CommentBottomSheetViewModel lazy).
        // 15: not handled: coil's own BitmapFactoryDecoder decode body, merged in by R8; coil runs its own.
        // 16: not handled: nothing builds this kind (PaymentWebActivity's "key_sponsor_amount" extra lazy).
        // 17: not handled: nothing builds this kind (LogInActivity's "key_invite_code" extra lazy).
        // 18, 19: not handled: nothing builds these kinds (a packed viewport and a dp dimension).
        // 20: not handled: nothing builds this kind (ReviewWriteActivity's finish action).
        // 21: not handled: app.filter.listener.SortBottomSheet's args lazy does this itself.
        // 22: not handled: nothing builds this kind (CouponActivity's tab-titles lazy).
        // 23: not handled: nothing builds this kind (WebViewClientActivity's "URL" extra lazy).
        // Null while the fragment is not attached to a context.
        24 -> (idProvider as WebViewFragment).let { fragment ->
            fragment.context?.let { c -> ToastPresenter(c, fragment) }
        }
        // 25: not handled: compose runtime-saveable's own SaveableHolder value provider, merged in by R8; the library runs
        // its own.
        // 26: not handled: nothing builds this kind (RealTimeDiscoveryFragment's presenter lazy).
        // 27: not handled: nothing builds this kind (CheckMyAccountQuestionFragment's view model lazy).
        // 28: not handled: nothing builds this kind (UnsupportedSchemeActivity's action that opens the app update URL, then finishes).
        // else: nothing builds another kind (such as DrataRexActivity's INTENT_KEY_THEME_ID extra lazy); an unknown kind throws.
        else -> throw IllegalArgumentException("IdProvider: no kind $initId")
    }
}
