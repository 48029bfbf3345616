package app.context

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModelProvider

import app.account.session.AccountCleaner
import app.filter.listener.SortBottomSheet
import app.logging2.AppLog
import app.model.IntentLauncher
import app.model.RecyclerViewScrollUtils
import app.model.ToastPresenter
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorageVolatile
import app.presentation.webview.WebViewFragment
import app.survey2.SurveyFragment


import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

import discovery.newproduct.NewDiscoveryFragment
import realtime.discovery.ui.RealTimeDiscoveryFragment


import kotlin.Function0

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.DirectUrl
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.scheme.view.UnsupportedSchemeActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity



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
        1 -> (idProvider as ChatbotWebActivity).let {
            ToastPresenter(it, it)
        }
        2 -> PreferenceStorageVolatile((idProvider as AccountCleaner).context)
        // Half the screen height in pixels, e.g. 2400 gives 1200. Falls back to 0 while the
        // fragment has no context.
        3 -> ((idProvider as NewDiscoveryFragment).context?.let { IntentLauncher.displayMetrics(it).heightPixels }
            ?: 0) / 2
        4 -> (idProvider as LanteVikApplyResultActivity).let {
            it.intent.getStringExtra("campaign_id").orEmpty()
        }
        // 5: (dropped) app.listing.ListPairHolder's list exists in no version; nothing builds kind 5.
        6 -> ((idProvider as SurveyFragment).arguments)?.getInt("user_group_id")
        7 -> ((idProvider as SignUpFragment).arguments)?.getString("snsId") ?: ""
        8 -> (idProvider as ExhibitionDetailActivity).let {
            // -1 means the intent carried no "id" extra.
            it.intent.getIntExtra("id", -1)
        }
        9 -> (idProvider as DralaZaDetailActivity).let {
            it.productIdLazy.value
        }
        // Returns Unit so callers get a value rather than the refresh result.
        10 -> {
            (idProvider as SaleViewModel).onRefresh()
            Unit
        }
        11 -> with(idProvider as OrderCancelInfoActivity) {
            finish()
        }
        12 -> (idProvider as ArtistMainActivity).let {
            it.intent.extras?.getString("key_deep_link_uri")
        }
        13 -> (idProvider as OrderCancelSelectionActivity).let {
            OrderCancelSelectionLogService(it)
        }
        14 -> (idProvider as CommentBottomSheet).let {
            val factory = RecyclerViewScrollUtils.createViewModelFactory(
                it.adapterFactory.create(
                    it.commentDelegate.value,
                    it.keyboardDelegate.value,
                    it.scrollDelegate.value,
                    it.layoutDelegate.value,
                    it.replyDelegate.value,
                    it.onDismissCallback,
                    it.sheetDelegate.value
                )
            )
            ViewModelProvider(
                it.viewModelStore,
                factory,
                it.defaultViewModelCreationExtras
            )
                .get(CommentBottomSheetViewModel::class.java)
        }
        // 15: (dropped) coil's BitmapFactoryDecoder decode body (its private options/source/exifOrientationPolicy), merged in by R8;
        // the served coil runs its own.
        16 -> (idProvider as PaymentWebActivity).let {
            // 0 stands in when there are no extras or no sponsor amount.
            it.intent.extras?.getInt("key_sponsor_amount", 0) ?: 0
        }
        17 -> (idProvider as LogInActivity).let {
            it.intent.getStringExtra("key_invite_code").orEmpty()
        }
        // 18, 19: (dropped) app.ops.PackedViewport / ViewportBounds.packedValue and app.ui.dimension.DpDimension exist
        // in no version; nothing builds kinds 18 and 19.
        20 -> (idProvider as ReviewWriteActivity).run {
            finish()
        }
        21 -> (idProvider as SortBottomSheet).let {
            it.argsFactory!!.create(it.activityViewModel, it)
        }
        22 -> with(idProvider as CouponActivity) {
            listOf(
                getString(R.string.my_coupon),
                getString(R.string.sent_coupon)
            )
        }
        23 -> (idProvider as WebViewClientActivity).let {
            it.intent.extras?.getString("URL").orEmpty()
        }
        // Null while the fragment is not attached to a context.
        24 -> (idProvider as WebViewFragment).let { fragment ->
            fragment.context?.let { c -> ToastPresenter(c, fragment) }
        }
        // 25: (dropped) compose runtime-saveable's SaveableHolder value provider (saver.save of the held value, "Value should be
        // initialized"), merged in by R8; the served library runs its own.
        26 -> with(idProvider as RealTimeDiscoveryFragment) {
            presenterFactory.create(this)
        }
        27 -> (idProvider as CheckMyAccountQuestionFragment).accountViewModelFactory.create(
            idProvider
        )

        // Opens the update URL, logs any failure to launch, and finishes the activity in every
        // case.
        28 -> with(idProvider as UnsupportedSchemeActivity) {
            try {
                with(Intent(Intent.ACTION_VIEW)) {
                    data = Uri.parse(DirectUrl.DIRECT_APP_UPDATE.url)
                    startActivity(this)
                }
            } catch (e: Exception) {
                AppLog.logError(e)
            } finally {
                finish()
            }
            Unit
        }
        else -> (idProvider as DrataRexActivity).let {
            it.intent.getStringExtra("INTENT_KEY_THEME_ID")
        }
    }
}
