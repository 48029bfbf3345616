package app.dispatch2

import app.favorite.FavoriteHomeFragment
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType
import ordercancel2.OrderCancelSelectionAdapter

/** Runs one of several small callbacks, chosen by [kind], on [target] with [argument]. */
class ShowTabRunnable(val target: Any?, val kind: Int, val argument: Any?) :
    Runnable {
    /**
     * Each kind casts target and argument to fixed types, so a kind paired with the wrong objects
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            // kind 0 dropped: media3 exoplayer's video renderer event (shrunk g_2.a_2), merged in by R8.
            // kind 1 dropped: androidx.fragment SpecialEffectsController's operation removal (internal), merged in by R8.
            // kind 2 dropped: it refilled a listing.ListingAdapter (listadapter.ItemsAdapter) - classes in no version; nothing builds kind 2.
            // kind 3 dropped: facebook InAppPurchaseBillingClientWrapper's internal runnable, merged in by R8.
            // kind 4 dropped: facebook-login LoginButton's internal tooltip runnable, merged in by R8.
            // kind 5 dropped: CameraX SurfaceRequest's transformation-info forwarding, merged in by R8.
            // kind 6 dropped: CameraX ImageCapture's internal capture callback, merged in by R8.
            // kind 7 dropped: concurrent-futures' completer/cancel forwarding (CameraX), merged in by R8.
            // kind 8 dropped: a bundle row's applied-background slide (bundleinfo.BundleInfoItem, CardBinding.transitionContainer/
            // appliedBg) - the item class and binding members are in no version; nothing builds kind 8.
            9 -> {
                val tabType = target as FavoriteTabType
                val fragment = argument as FavoriteHomeFragment
                val ordinal = tabType.ordinal
                // The enum ordinal is used directly as the pager index, so tab order must match
                // page order.
                fragment.binding.viewPager.currentItem = ordinal
            }
            // kind 10 dropped: media3 PlaybackMetricsReporter's metrics report, merged in by R8.
            // kind 11 dropped: media3 player's decoder-name listener (internal), merged in by R8.
            12 -> {
                val adapter = target as OrderCancelSelectionAdapter
                val items = adapter.items
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            // kind 13 dropped: firebase-components DeferredProvider.provide (internal), merged in by R8.
            // kind 14 dropped: firebase PriorityThreadFactory's thread body, merged in by R8.
            // kind 15 dropped: CouponMasterActivity's tab scroll (viewModel.selectTab/tabState, smoothScrollerLazy,
            // scroller.PositionSmoothScroller, CouponEvent.TabSelected) - members in no version of the activity; nothing builds kind 15.
            // kind 16 dropped: CameraX SessionConfig error dispatch, merged in by R8.
            // kind 17 dropped: CameraX capture-session completer binding, merged in by R8.
            // kind 18 dropped: CameraX ProcessingCaptureSession's surface release (internal), merged in by R8.
            // kind 19 dropped: camera2 SessionStateCallbacks wrapper, merged in by R8.
            // else dropped: camera2 CameraAvailability's unavailable-callback wrapper, merged in by R8; other
            // kinds now do nothing.
        }
    }
}
