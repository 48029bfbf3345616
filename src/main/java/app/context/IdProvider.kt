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
        // 0: (dropped) UpSellProductListActivity's logger lazy (logServiceFactory/productId/tracker/decorator are in no
        // version; nothing builds kind 0; the activity builds its logger in its own paramsArg lazy).
        // 1: (dropped) built by no file in this tree; a lazy of its screen ChatbotWebActivity (its ToastPresenter).
        2 -> PreferenceStorageVolatile((idProvider as AccountCleaner).context)
        // 3: (dropped) built by no file in this tree; a lazy of its screen NewDiscoveryFragment (half the screen height).
        // 4: (dropped) built by no file in this tree; a lazy of its screen LanteVikApplyResultActivity (the "campaign_id" extra).
        // 5: (dropped) app.listing.ListPairHolder's list exists in no version; nothing builds kind 5.
        6 -> ((idProvider as SurveyFragment).arguments)?.getInt("user_group_id")
        // 7: (dropped) built by no file in this tree; a lazy of its screen SignUpFragment (the "snsId" argument).
        // 8: (dropped) built by no file in this tree; a lazy of its screen ExhibitionDetailActivity (the "id" extra).
        9 -> (idProvider as DralaZaDetailActivity).let {
            it.productIdLazy.value
        }
        // 10: (dropped) built by no file in this tree; a refresh action of its screen's SaleViewModel (onRefresh).
        // 11: (dropped) built by no file in this tree; an action of its screen OrderCancelInfoActivity (finish).
        // 12: (dropped) built by no file in this tree; a lazy of its screen ArtistMainActivity (the "key_deep_link_uri" extra).
        // 13: (dropped) built by no file in this tree; a lazy of its screen OrderCancelSelectionActivity (its OrderCancelSelectionLogService).
        // 14: (dropped) built by no file in this tree; a lazy of its screen CommentBottomSheet (its CommentBottomSheetViewModel).
        // 15: (dropped) coil's BitmapFactoryDecoder decode body (its private options/source/exifOrientationPolicy), merged in by R8;
        // the served coil runs its own.
        // 16: (dropped) built by no file in this tree; a lazy of its screen PaymentWebActivity (the "key_sponsor_amount" extra).
        // 17: (dropped) built by no file in this tree; a lazy of its screen LogInActivity (the "key_invite_code" extra).
        // 18, 19: (dropped) app.ops.PackedViewport / ViewportBounds.packedValue and app.ui.dimension.DpDimension exist
        // in no version; nothing builds kinds 18 and 19.
        // 20: (dropped) built by no file in this tree; an action of its screen ReviewWriteActivity (finish).
        // 21: now stands in app.filter.listener.SortBottomSheet's args lazy.
        // 22: (dropped) built by no file in this tree; a lazy of its screen CouponActivity (the two tab titles).
        // 23: (dropped) built by no file in this tree; a lazy of its screen WebViewClientActivity (the "URL" extra).
        // Null while the fragment is not attached to a context.
        24 -> (idProvider as WebViewFragment).let { fragment ->
            fragment.context?.let { c -> ToastPresenter(c, fragment) }
        }
        // 25: (dropped) compose runtime-saveable's SaveableHolder value provider (saver.save of the held value, "Value should be
        // initialized"), merged in by R8; the served library runs its own.
        // 26: (dropped) built by no file in this tree; a lazy of its screen RealTimeDiscoveryFragment (its presenter).
        // 27: (dropped) built by no file in this tree; a lazy of its screen CheckMyAccountQuestionFragment (its view model).
        // 28: (dropped) built by no file in this tree; an action of its screen UnsupportedSchemeActivity (open the app update URL, then finish).
        // else: (dropped) built by no file in this tree; a lazy of its screen DrataRexActivity (the INTENT_KEY_THEME_ID extra).
        else -> throw IllegalArgumentException("IdProvider: no kind $initId")
    }
}
