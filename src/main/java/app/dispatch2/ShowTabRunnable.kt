package app.dispatch2

import android.transition.Slide
import android.transition.TransitionManager
import androidx.databinding.ObservableInt
import app.binding2.CardBinding
import bundleinfo.BundleInfoItem
import coupon.CouponEvent
import app.util3.setFalse
import app.util3.setVisible
import app.favorite.FavoriteHomeFragment
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType
import listadapter.ItemsAdapter
import listing.ListingAdapter
import ordercancel2.OrderCancelSelectionAdapter
import scroller.PositionSmoothScroller

/** Runs one of several small callbacks, chosen by [kind], on [target] with [argument]. */
class ShowTabRunnable(val target: Any?, val kind: Int, val argument: Any?) :
    Runnable {
    /**
     * Each kind casts target and argument to fixed types, so a kind paired with the wrong objects
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            // kind 0 dropped (lead's decision e): media3 exoplayer's video renderer event (shrunk g_2.a_2), merged in by R8.
            // kind 1 dropped (lead's decision e): androidx.fragment SpecialEffectsController's operation removal (internal), merged in by R8.
            2 -> {
                val adapter: ItemsAdapter = target as ListingAdapter
                val items = adapter.items
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object. An empty argument leaves it empty.
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            // kind 3 dropped (lead's decision e): facebook InAppPurchaseBillingClientWrapper's internal runnable, merged in by R8.
            // kind 4 dropped (lead's decision e): facebook-login LoginButton's internal tooltip runnable, merged in by R8.
            // kind 5 dropped (lead's decision e): CameraX SurfaceRequest's transformation-info forwarding, merged in by R8.
            // kind 6 dropped (lead's decision e): CameraX ImageCapture's internal capture callback, merged in by R8.
            // kind 7 dropped (lead's decision e): concurrent-futures' completer/cancel forwarding (CameraX), merged in by R8.
            8 -> {
                val binding = target as CardBinding
                val item = argument as BundleInfoItem
                // The delayed transition must start before the visibility change so the Slide
                // animates that change.
                TransitionManager.beginDelayedTransition(binding.transitionContainer, Slide(8388611))
                val appliedBg = binding.appliedBg
                appliedBg.setVisible(item.applied)
                // The request flag is reset only after the applied background reflects
                // item.applied.
                item.applyRequested.setFalse()
            }
            9 -> {
                val tabType = target as FavoriteTabType
                val fragment = argument as FavoriteHomeFragment
                val ordinal = tabType.ordinal
                // The enum ordinal is used directly as the pager index, so tab order must match
                // page order.
                fragment.binding.viewPager.currentItem = ordinal
            }
            // kind 10 dropped (lead's decision e): media3 PlaybackMetricsReporter's metrics report, merged in by R8.
            // kind 11 dropped (lead's decision e): media3 player's decoder-name listener (internal), merged in by R8.
            12 -> {
                val adapter: ItemsAdapter = target as OrderCancelSelectionAdapter
                val items = adapter.items
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            // kind 13 dropped (lead's decision e): firebase-components DeferredProvider.provide (internal), merged in by R8.
            // kind 14 dropped (lead's decision e): firebase PriorityThreadFactory's thread body, merged in by R8.
            15 -> {
                val activity = target as CouponMasterActivity
                val event = argument as CouponEvent.TabSelected
                activity.viewModel.selectTab(event.tab)
                // The index is read after selectTab, so the scroll target is the newly selected
                // tab.
                val position = (activity.viewModel.tabState.selectedIndex as ObservableInt).get()
                val scrollerLazy = activity.smoothScrollerLazy
                (scrollerLazy.value as PositionSmoothScroller).targetPosition = position
                val layoutManager = activity.binding.recyclerView.layoutManager
                // Without a layout manager nothing scrolls, but the scroller's target position is
                // still updated.
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(scrollerLazy.value as PositionSmoothScroller)
                }
            }
            // kind 16 dropped (lead's decision e): CameraX SessionConfig error dispatch, merged in by R8.
            // kind 17 dropped (lead's decision e): CameraX capture-session completer binding, merged in by R8.
            // kind 18 dropped (lead's decision e): CameraX ProcessingCaptureSession's surface release (internal), merged in by R8.
            // kind 19 dropped (lead's decision e): camera2 SessionStateCallbacks wrapper, merged in by R8.
            // else dropped (lead's decision e): camera2 CameraAvailability's unavailable-callback wrapper, merged in by R8; other
            // kinds now do nothing.
        }
    }
}
