package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.media.metrics.PlaybackMetrics
import android.os.Process
import android.os.StrictMode
import android.transition.Slide
import android.transition.TransitionManager
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.databinding.ObservableInt
import androidx.fragment.app.SpecialEffectsController
import app.binding2.CardBinding
import bundleinfo.BundleInfoItem
import cameracallbacks.CameraAvailability
import cameracallbacks.SessionStateCallbacks
import camerainternal.CaptureSessionController
import app.util.check.Preconditions
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.login.widget.LoginButton
import components.DeferredProvider
import coupon.CouponEvent
import executors.PriorityThreadFactory
import app.util3.setFalse
import app.util3.setVisible
import app.favorite.FavoriteHomeFragment
import imagecapture.CaptureCallback
import app.inject.Provider
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType
import listadapter.ItemsAdapter
import listing.ListingAdapter
import mediautil.DispatchRunnable
import metrics.PlaybackMetricsReporter
import ordercancel2.OrderCancelSelectionAdapter
import playback.PlaybackHolder
import scroller.PositionSmoothScroller
import androidx.camera.core.impl.utils.Threads
import kr.zalnobex.me.idus.api.model.video.VideoInfo

/** Runs one of several small callbacks, chosen by [kind], on [target] with [argument]. */
class ShowTabRunnable(val target: Any?, val kind: Int, val argument: Any?) :
    Runnable {
    /**
     * Each kind casts target and argument to fixed types, so a kind paired with the wrong objects
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as androidx.media3.exoplayer.video.g_2.a_2
                val info = argument as VideoInfo
                holder.b.a(info)
            }
            1 -> {
                val controller = target as SpecialEffectsController
                val operation = argument as SpecialEffectsController.b_2
                // The operation is removed from both b and c, so neither collection still holds it
                // after this runs.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            2 -> {
                val adapter: ItemsAdapter = target as ListingAdapter
                val items = adapter.items
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object. An empty argument leaves it empty.
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            3 -> InAppPurchaseBillingClientWrapper.a(
                target as InAppPurchaseBillingClientWrapper,
                argument as Runnable
            )
            4 -> LoginButton.d(target as String, argument as LoginButton)
            5 -> (target as SurfaceRequest.TransformationInfoListener).onTransformationInfoUpdate(argument as SurfaceRequest.TransformationInfo)
            6 -> {
                val callback = target as CaptureCallback
                val image: AutoCloseable = argument as androidx.camera.core.i_2
                val pending = callback.request
                // The main-thread check comes before the aborted test, so it covers both branches.
                Threads.checkMainThread()
                if (pending.aborted) {
                    // An aborted request never receives the image, so it is closed here instead.
                    image.close()
                } else {
                    // The capture completer must already be done before the request is marked
                    // complete.
                    Preconditions.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        pending.captureCompleter.b.isDone
                    )
                    pending.markComplete()
                    val requestInfo = pending.requestInfo
                    // The image is handed on through DispatchRunnable kind 2 on the request's
                    // executor and is not closed here.
                    requestInfo.executor().execute(DispatchRunnable(requestInfo, 2, image))
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = target as CallbackToFutureAdapter.Completer<Void?>
                val future = argument as java.util.concurrent.Future<*>
                // The completer is settled with null before the future is cancelled with
                // interruption allowed.
                completer.set(null)
                future.cancel(true)
            }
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
            10 -> {
                val reporter = target as PlaybackMetricsReporter
                val playbackMetrics = argument as PlaybackMetrics
                reporter.playbackSession.reportPlaybackMetrics(playbackMetrics)
            }
            11 -> {
                val holder = target as PlaybackHolder
                val decoderName = argument as String
                holder.listener.`this$0`.t.E(decoderName)
            }
            12 -> {
                val adapter: ItemsAdapter = target as OrderCancelSelectionAdapter
                val items = adapter.items
                items.clear()
                @Suppress("UNCHECKED_CAST")
                items.addAll(argument as List<Nothing>)
            }
            13 -> {
                val deferred = target as DeferredProvider
                val provider = argument as Provider<*>
                // A second provide() throws here before any field changes.
                if (deferred.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the pending handler, clearing it and installing the provider happen
                // together under the lock. The handler is called after the lock is released.
                val handler = synchronized(deferred) {
                    val pending = deferred.pendingHandler
                    deferred.pendingHandler = null
                    deferred.delegate = provider
                    pending
                }
                handler.handle(provider)
            }
            14 -> {
                val factory = target as PriorityThreadFactory
                val task = argument as Runnable
                // Priority and StrictMode policy apply to the current thread before the task runs.
                // A null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(factory.threadPriority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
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
            16 -> (target as SessionConfig.ErrorListener).onError(
                argument as SessionConfig,
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
            )
            17 -> (target as CaptureSessionController).bindCompleter(
                argument as CallbackToFutureAdapter.Completer<Void?>
            )
            18 -> {
                val session = target as ProcessingCaptureSession
                val surface = argument as DeferrableSurface?
                androidx.camera.core.impl.j0_2.a(session.e)
                // A null surface is allowed; b() runs only when one is given.
                if (surface != null) {
                    surface.b()
                }
            }
            // Every kind not listed above, including negative values, falls through to the
            // camera-unavailable callback.
            19 -> (target as SessionStateCallbacks.CallbackWrapper).callback
                .onActive(argument as CameraCaptureSession)
            else -> (target as CameraAvailability.CallbackWrapper).callback
                .onCameraUnavailable(argument as String)
        }
    }
}
