package app.lanbetec

import app.feed.event2.ClickEvent
import app.gift.contact.BrireToSendFragment
import app.header.UnitHeaderViewModel
import app.sale.event.SaleEvent
import app.sale.handler.BradaRoProductItemViewModel
import app.ui.common.SelectionController
import app.ui.snackbar.CustomSnackbar
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.auth.web.UserAuthWebActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import android.app.Activity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import searchresult2.SearchResultFragment
import ui.artist.ShortsVideoItemViewModel
import app.model.IntentLauncher

/**
 * kind picks a branch, and target is cast to that branch's type. A mismatched target throws
 * ClassCastException. Any kind outside 0 to 28 falls to the last branch. Branches run only for
 * side effects return Unit.
 */
class ItemProvider(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val b = target
        return when (kind) {
            // 0 (no branch; nothing builds it): LanbeTecFragment's own scrollListener lazy builds ReviewLoadMoreListener.
            1 -> {
                val it = b as ShortsVideoItemViewModel
                it.eventNotifier.onEntityUpdated(
                    ClickEvent.ClickArtistHome(
                        it.artistInfo.artistUuid,
                        it.videoItemViewModel.id,
                    ),
                )
                Unit
            }
            2 -> {
                (b as BrireToSendFragment).run { sendViewModel.networkStatus.set(NetworkStatus.SUCCESS) }
                Unit
            }
            3 -> {
                (b as SearchResultFragment).scrollListener.reset()
                Unit
            }
            // kind 4 (no branch): GiftCardListFragment.filter's lazy builds that log service itself.
            // 5 (no branch; nothing builds it): the notification settings screen's logger (the screen builds it itself).
            6 -> {
                val it = b as UserAuthWebActivity
                // A missing extra yields an empty string, never null.
                it.intent.extras?.getString("URL") ?: ""
            }
            7 -> {
                val it = b as UpSellProductListActivity
                it.intent.getStringExtra("title") ?: ""
            }
            8 -> {
                val it = b as UnitHeaderViewModel
                val onMoreClick = it.onMoreClick
                onMoreClick?.invoke()
                Unit
            }
            9 -> {
                val it = b as PushSchemeActivity
                // False when the extra is absent.
                it.intent.getBooleanExtra("DIRECT_MESSAGE", false)
            }
            10 -> {
                (b as CustomSnackbar).run { snackbar.setDuration(3) }
                Unit
            }
            // 11 (no branch; nothing builds it): a pattern holder's case-insensitive Regex.
            // 12 (no branch): coil's memory-cache stats lambda (shrunk coil.b_2.a_2), merged in by R8; the served library runs its own.
            // Missing arguments or a missing key yield an empty string.
            13 -> (b as CyreNixBottomSheet).arguments?.getString("key_image_url") ?: ""
            // 14 (no branch): coil's AsyncImagePainter private state reader, merged in by R8; the served library runs its own.
            15 -> {
                val it = b as ExhibitionDetailActivity
                ExhibitionDetailActivity.HeaderScrollListener(it)
            }
            // kind 16 (no branch): DralaZaDetailActivity sets its own lambda as the tracker's selectedItemProvider.
            17 -> {
                val it = b as OrderCancelInfoActivity
                // Null when the extra is absent.
                it.intent.getParcelableExtra<InfoOrderSummary>("KEY_ORDER_STATUS_INFO")
            }
            // 18 (no branch; nothing builds it): ArtistMainActivity's bottom bar hide.
            19 -> {
                val it = b as Activity // FrequentlyPurchasedProductDetailActivity
                // Integer half of the screen height in pixels, so 2401 gives 1200.
                IntentLauncher.displayMetrics(it).heightPixels / 2
            }
            // Null without arguments. With arguments but no key, Bundle.getInt gives 0.
            20 -> (b as CommentBottomSheet).arguments?.getInt("key_show_more_comment_id")
            // 21 (no branch; nothing builds it): an exhibition search handler.
            22 -> {
                val it = b as SaleUnit.QuickFilterBarUnit
                // With no filter button, an empty display name is sent.
                it.eventNotifier.onEntityUpdated(SaleEvent.FilterButtonClick(it.filterButton?.displayName ?: ""))
                Unit
            }
            23 -> {
                val it = b as PaymentWebActivity
                // The screen's order-complete presenter, which it builds itself (paymentArgs: log info, gift card info, owner).
                it.paymentArgs
            }
            24 -> {
                val it = b as SelectionController
                it.position
            }
            25 -> {
                val it = b as CouponMasterActivity
                (
                        it.intent.extras
                            ?.getString("cart_list_type")
                            ?.run {
                                // A missing or unknown name falls back to CartListType.List.
                                try {
                                    CartListType.valueOf(this)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        ) ?: CartListType.List
            }
            // 26 (no branch): compose foundation's PagerState private state reader, merged in by R8; the served library runs its own.
            27 -> {
                val it = b as LanteVikMainActivity
                it.myTrialActivityArgsFactory.create(it.myTrialTabTracker)
            }
            28 -> {
                (b as BradaRoProductItemViewModel)
                    .run { eventNotifier.onEntityUpdated(SaleEvent.BradaRoProduct(productUuid, position, unitPosition, logProperty)) }
                Unit
            }
            else -> (b as AnniversaryMissionWebActivity).intent.extras?.getString("URL") ?: ""
        }
    }
}
