/*
 * This is a single zero-argument callable that runs one of many unrelated deferred actions, chosen
 * by kind. Each branch casts target to the one type that kind expects, so building a kind with any
 * other target throws ClassCastException when it is invoked. Some branches return a built object,
 * such as a presenter, tracker, binding or string. The others only cause an effect and return
 * Unit. Any kind without its own branch falls into the final branch.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import app.anniversary.ui.ListItem
import app.binding2.ButtonGridBinding
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import app.home.action.HomeAction
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.product.impression.HomeTemplateLogger
import app.product.impression.ImpressionTracker
import app.ui.list2.AdapterUpdateCallback
import artistprofile.ArtistProfileFragment
import home.discovery2.BriveLorFragment
import myinformation.MyInformationFragment
import search.result.SearchResultTracker
import app.model.IntentLauncher
import app.model.ToastPresenter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity

class ComponentProvider(val kind: Int, val target: Any?) : Function0<Any?> {

    // Nothing builds kinds 24 and 26 (content and listing differs).

    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val target = this.target as CartActivity
            ToastPresenter(target, target)
        }
        // kind 1 (a product detail purchase mode): not handled; nothing builds it.
        2 -> {
            val target = this.target as RecentlyViewedProductListActivity
            // This branch returns whatever the screen's componentBuilder produces for the activity
            // itself.
            target.componentBuilder.create(target)
        }
        3 -> {
            val target = this.target as CartViewModel
            // The refresh runs only when at least one item is selected. With zero selected items,
            // nothing happens and Unit is still returned.
            if (target.state.selectedItems.count > 0) {
                target.refresh()
            }
            Unit
        }
        4 -> {
            val target = this.target as VirtualAccountOrderActivity
            target.logServiceFactory.create(target, null, target.orderNumber.value)
        }
        5 -> {
            val target = this.target as SolveViaDetailActivity
            // This returns the color int resolved from the activity's theme, not a resource id.
            target.getColor(R.color.transparent)
        }
        // 6: not handled: compose-foundation TextFieldSelectionManager selection lambda (internal), merged in by R8; the library runs its own.
        7 -> {
            val target = this.target as CouponItem2
            // The coupon passes itself inside the detail event. If no actionHandler is set, the
            // call is skipped.
            target.actionHandler?.onEntityUpdated(CouponEvent.CouponDetailEvent(target))
            Unit
        }
        8 -> {
            val target = this.target as LanteVikApplyActivity
            target.finish()
            Unit
        }
        // kind 9 (SentGiftCardDetailActivity's log service): not handled; nothing builds it.
        10 -> {
            // The target is returned unchanged and is never cast, so any value, including null,
            // passes through.
            this.target
        }
        11 -> {
            val target = this.target as ListItem
            // Only the source id is sent, so the handler identifies the video by id and not by the
            // item.
            target.action.dispatch(HomeAction.VideoAction.VideoPlayAction(target.source.id))
            Unit
        }
        12 -> {
            val target = this.target as RefundAccountChangeActivity
            // The result is null when the intent has no extras, or when the value is missing or is
            // not a String.
            target.intent.extras?.get("oh_info_cause") as? String
        }
        13 -> {
            val target = this.target as BriveLorFragment
            (target.context?.let { IntentLauncher.getDisplayMetrics(it).heightPixels } ?: 0) / 2
        }
        // 14: not handled; MyPageEventHandler builds its ad_recent_viewed holder itself (its cartHandler lazy).
        15 -> {
            val target = this.target as ArtistProfileFragment
            val factory = target.artistProfileFactory
            val artistId = target.artistId
            // viewLifecycleOwner throws if the fragment's view does not exist yet, so this kind
            // must run only while the view is alive.
            factory.create(target.viewLifecycleOwner, artistId)
        }
        16 -> {
            val target = this.target as ReceiptDetailActivity
            // A missing extras bundle or title key both fall back to an empty string.
            target.intent.extras?.getString("KEY_TITLE") ?: ""
        }
        17 -> {
            val target = this.target as OptionSelectorActivity
            // A missing product_uuid extra becomes an empty string, never null.
            target.intent.getStringExtra("product_uuid") ?: ""
        }
        // kind 18: not handled; the checkout list adapter's presenter initializer builds its differ itself.
        // kind 19 (a line divider): not handled; nothing builds it.
        20 -> {
            val target = this.target as PhotoReviewListActivity
            // The detail factory gets both the activity and its productUuid, so the created object
            // is tied to that product's reviews.
            target.detailFactory.create(target, target.productUuid)
        }
        // kind 21 (a FavoriteProductBinding setup): not handled; nothing builds it.
        22 -> {
            val target = this.target as HomeTemplateLogger
            // The section tracker is always created for the CASUAL_GIFT template type, whichever
            // section calls it.
            target.createSectionTracker(TemplateType.CASUAL_GIFT)
        }
        23 -> {
            val target = this.target as MyInformationFragment
            target.presenterFactory.create(target)
        }
        25 -> {
            val target = this.target as AnniversaryFriendsActivity
            // This opens the system app-details settings page for this app's own package.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.parse("package:" + target.packageName)
            intent.setData(uri)
            // The intent goes through contactsLauncher, so the return from settings reaches that
            // launcher's result callback and not plain startActivity.
            target.contactsLauncher.launch(intent)
            Unit
        }
        27 -> {
            val target = this.target as SearchResultTracker
            val lifecycle = target.owner.lifecycle
            // The impression event is built with a null argument, then bound to the owner's
            // lifecycle.
            val event = target.buildRisingArtistEvent(null)
            val impressionTracker = RecyclerImpressionTracker(lifecycle, event)
            // The anchor view is set before the tracker is returned, so impressions are measured
            // against the search recycler view.
            impressionTracker.anchorView = target.recyclerView
            impressionTracker
        }
        28 -> {
            val target = this.target as HomeRecommendFragment
            val lifecycle = target.lifecycle
            // The tracker follows the fragment's own lifecycle, not viewLifecycleOwner, and reads
            // from homeViewModel.
            ImpressionTracker(lifecycle, target.homeViewModel)
        }
        else -> {
            // Every kind not matched above ends here. That includes kinds 24 and 26, so such a
            // target must be this activity, or the cast fails.
            val target = this.target as AboutIDusActivity
            ButtonGridBinding.inflate(target.layoutInflater).apply {
                // Setting the lifecycle owner lets LiveData bindings in the inflated grid update
                // while the activity is active.
                lifecycleOwner = target
                setViewModel(target.viewModel)
            }
        }
    }
}
