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
            // kind 0 has no branch: media3 exoplayer's video renderer event (shrunk g_2.a_2), merged in by R8.
            // kind 1 has no branch: androidx.fragment SpecialEffectsController's operation removal (internal), merged in by R8.
            // kind 2 (a listing adapter refill) has no branch; nothing builds it.
            // kind 3 has no branch: facebook InAppPurchaseBillingClientWrapper's internal runnable, merged in by R8.
            // kind 4 has no branch: facebook-login LoginButton's internal tooltip runnable, merged in by R8.
            // kind 5 has no branch: CameraX SurfaceRequest's transformation-info forwarding, merged in by R8.
            // kind 6 has no branch: CameraX ImageCapture's internal capture callback, merged in by R8.
            // kind 7 has no branch: concurrent-futures' completer/cancel forwarding (CameraX), merged in by R8.
            // kind 8 (a bundle row's applied-background slide) has no branch; nothing builds it.
            9 -> {
                val tabType = target as FavoriteTabType
                val fragment = argument as FavoriteHomeFragment
                val ordinal = tabType.ordinal
                // The enum ordinal is used directly as the pager index, so tab order must match
                // page order.
                fragment.binding.viewPager.currentItem = ordinal
            }
            // kind 10 has no branch: media3 PlaybackMetricsReporter's metrics report, merged in by R8.
            // kind 11 has no branch: media3 player's decoder-name listener (internal), merged in by R8.
            12 -> {
                val adapter = target as OrderCancelSelectionAdapter
                val items = adapter.items
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            // kind 13 has no branch: firebase-components DeferredProvider.provide (internal), merged in by R8.
            // kind 14 has no branch: firebase PriorityThreadFactory's thread body, merged in by R8.
            // kind 15 (CouponMasterActivity's tab scroll) has no branch; nothing builds it.
            // kind 16 has no branch: CameraX SessionConfig error dispatch, merged in by R8.
            // kind 17 has no branch: CameraX capture-session completer binding, merged in by R8.
            // kind 18 has no branch: CameraX ProcessingCaptureSession's surface release (internal), merged in by R8.
            // kind 19 has no branch: camera2 SessionStateCallbacks wrapper, merged in by R8.
            // Other kinds do nothing.
        }
    }
}
