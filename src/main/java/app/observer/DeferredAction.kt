/*
 * Packs many unrelated zero-argument callbacks into one class: the constructor stores an integer
 * kind and a target, and each invoke casts the target to the type that kind expects and runs one
 * short body. The bodies either build an object for their owner (presenter, scroll listener,
 * tracker), read a value (screen size, colour, intent extra, item count), or act (finish, reset,
 * dispatch) and return Unit. A target of the wrong type fails with ClassCastException at invoke,
 * and any kind without its own branch falls to the final UpSellProductListActivity branch.
 */
package app.observer

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.recyclerview.widget.GridLayoutManager
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import lantevik.DetailDestination
import home.discovery2.BriveLorFragment
import app.event3.EntityEventListener
import app.gift.contact.BrireToSendFragment
import app.home.action.HomeAction
import app.anniversary.ui.ListItem
import app.product.impression.HomeTemplateLogger
import searchresult2.SearchResultFragment
import app.tracking.TrackedScreen
import app.model.IntentLauncher
import app.model.getVersionName
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity

// Shared no-argument lambda; [kind] selects which body runs on [target].
class DeferredAction(val kind: Int, val target: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
        val activity = target as ProductDetailActivity
        // An activity with no search word passes an empty string, so the factory never receives
        // null there.
        activity.presenterFactory.create(activity.productUuid, activity.searchWord.orEmpty(), activity.keywordChannel, activity.getAffiliateCode(), activity)
    }
        1 -> {
        val activity = target as RecentlyViewedProductListActivity
        // Only builds the listener; attaching it to a list is left to the caller, as with kinds
        // 11, 14 and 22.
        RecentlyViewedProductListActivity.RecentlyViewedScrollListener(activity)
    }
        2 -> {
        val activity = target as Activity // CustomEngravingListActivity
        // Returns one and a half window heights as a Float, so a 2000-pixel-tall window gives
        // 3000f.
        IntentLauncher.windowSize(activity).height * 1.5f
    }
        3 -> {
        val activity = target as SolveViaDetailActivity
        SolveViaDetailActivity.Companion.DEFAULT_INDEX
        // The colour int from the activity's resources is the branch's result.
        activity.getColor(R.color.white)
    }
        4 -> {
        val action = (target as TextFieldSelectionManager).requestAutofillAction
        // When no autofill action is set, the safe call skips it and the branch still returns
        // Unit.
        action?.invoke()
        Unit
    }
        5 -> {
        val coupon = target as CouponItem2
        // Reports the coupon's id and both discount amounts to its handler; a coupon without a
        // handler sends no event.
        coupon.actionHandler?.onEntityUpdated(CouponEvent.CouponCountEvent(coupon.couponId, coupon.discountAmount, coupon.maxDiscountAmount))
        Unit
    }
        6 -> {
        val activity = target as LanteVikApplyActivity
        LanteVikApplyActivity.Companion.DEFAULT_REQUEST_CODE
        // The terms page opens in the in-app web view titled with the localised agreement string,
        // and its result returns to the activity's onActivityResult under the request code given
        // here.
        activity.startActivityForResult(android.content.Intent(activity, WebViewClientActivity::class.java).putExtra(WebViewClientActivity.EXTRA_URL, "https://terms.example/terms/requirement").putExtra(WebViewClientActivity.EXTRA_TITLE, activity.getString(R.string.terms_requirement_agree)), 16)
        Unit
    }
        7 -> {
        val listItem = target as ListItem
        // Tells the item's action dispatcher that the video identified by its source's tag has
        // ended.
        listItem.action.dispatch(HomeAction.VideoAction.VideoEndAction(listItem.source.videoTag))
        Unit
    }
        // 8 (no branch): EventBottomSheetDialog sets its own record callback (dismissWithAnimation).
        9 -> {
        val activity = target as RefundAccountChangeActivity
        // Yields null rather than throwing when the intent has no extras or the value is not a
        // String.
        activity.intent.extras?.get("oh_info_cause_message") as? String
    }
        10 -> {
        val activity = target as InputShippingAddressActivity
        activity.finish()
        Unit
    }
        11 -> {
        val discoveryFragment = target as BriveLorFragment
        // Returns a new listener bound to the discovery fragment.
        BriveLorFragment.ScrollListener(discoveryFragment)
    }
        12 -> {
        val activity = target as ReceiptDetailActivity
        ReceiptDetailActivity.Companion.DEFAULT_CODE
        // Falls back to an empty string when the intent has no extras or no notice entry.
        activity.intent.extras?.getString("KEY_NOTICE") ?: ""
    }
        13 -> {
        val activity = target as Activity
        // Null when the intent carries no selected option id.
        activity.intent.getStringExtra("selected_option_id")
    }
        14 -> {
        val activity = target as PhotoReviewListActivity
        val layoutManager = activity.binding.recyclerView.layoutManager
        // A grid layout manager supplies its span count; any other manager, or none, falls back to
        // 3, so the listener then receives 12.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 3
        PhotoReviewListActivity.LoadMoreScrollListener(activity, spanCount * 4)
    }
        15 -> {
        val screen = target as TrackedScreen
        // The screen passes itself to its own factory to get a tracker for it.
        screen.logServiceFactory.create(screen)
    }
        // Returns a section tracker for the viral referral product template instead of logging
        // anything itself.
        16 -> {
        (target as HomeTemplateLogger).createSectionTracker(TemplateType.VIRAL_REFERRAL_PRODUCT)
    }
        // Runs the stored callback; the cast assumes it takes no arguments.
        17 -> {
        (target as () -> Unit).invoke()
        Unit
    }
        // kind 18 (no branch; nothing builds it): AnniversaryFriendsActivity's setSelectionMode(false), which its view-state observer (HideSelectionMode) already calls.
        19 -> (target as androidx.compose.runtime.Composer).buildContext()
        20 -> {
        val activity = target as PritaNixListActivity
        // Integer division halves the display height, so 1999 pixels gives 999.
        IntentLauncher.displayMetrics(activity).heightPixels / 2
    }
        21 -> {
        val zalnoTraViewModel = target as ZalnoTraViewModel
        // Clears the gift shop view model's state.
        zalnoTraViewModel.resetState()
        Unit
    }
        22 -> {
        val recommendFragment = target as HomeRecommendFragment
        // The listener is an inner class, so it is created through the fragment instance and holds
        // that fragment.
        recommendFragment.RecommendScrollListener()
    }
        23 -> {
        val activity = target as AboutIDusActivity
        // Returns the app's version name read through the activity.
        getVersionName(activity)
    }
        24 -> {
        val onEntityUpdated = target as EntityEventListener
        // Sends the empty destination to the listener.
        onEntityUpdated.onEntityUpdated(DetailDestination.EmptyDestination)
        Unit
    }
        // 25 (no branch): EventDispatcher2 kind 10's reset callback does this.
        26 -> {
        val brireToSendFragment = target as BrireToSendFragment
        val brireToSendView = brireToSendFragment.binding.container
        val contactsRecycler = brireToSendView.list
        // Scrolls the contact list back to its first row before the empty flag is refreshed.
        contactsRecycler.scrollToPosition(0)
        val sendViewModel = brireToSendFragment.sendViewModel
        val emptyContacts = sendViewModel.uiFlags.empty
        val empty = brireToSendFragment.contactAdapter.items.isEmpty()
        // The view model's empty flag mirrors the adapter: true only when the adapter currently
        // holds no contacts.
        emptyContacts.set(empty)
        Unit
    }
        27 -> {
        val searchResultFragment = target as SearchResultFragment
        val logServiceFactory = searchResultFragment.trackerFactory
        val searchViewModel = searchResultFragment.searchViewModel
        // Builds a tracker from the fragment's factory, given both the search view model and the
        // fragment.
        logServiceFactory.create(searchViewModel, searchResultFragment)
    }
        // Counts all items in the last measured layout, not only the visible ones.
        28 -> (target as LazyListState).layoutInfo.totalItemsCount
        else -> {
        // Any kind without its own branch ends here, so its target has to be an
        // UpSellProductListActivity.
        val activity = target as UpSellProductListActivity
        UpSellProductListActivity.Companion.DEFAULT_INDEX
        IntentLauncher.displayMetrics(activity).heightPixels / 2
    }
    }
}
