package app.dispatch2

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.camera.camera2.internal.Camera2CameraImpl
import app.camera2.CaptureSession
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.facebook.appevents.AnalyticsUserIDStore
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import ly.img.android.pesdk.utils.TimeOut
import app.categoryshop.view.CategoryShopFragment
import app.callbacks.CallbackDispatcher
import app.observer.ResultHandler
import app.dispatch.IndexedMapper
import app.dispatch.SubscribeConsumer
import app.util3.setTrue
import app.util3.evaluateJavascript
import anniversary.web.AnniversaryMissionJsBridge
import uploads.ApiHolderUploadCopy
import app.di.ResultForwarder
import animation.AnimationHolder
import bitmap.BitmapHandler
import home.discovery.BriveLorListItem
import fontcompat.FontFileUtil
import fontcompat.TypefaceHelper
import metadata.MetadataReader
import tracing.TraceLabel
import video.VideoSurfaceView
import vsync.VsyncFrameCallback
import toggle.ToggleController

/**
 * Runs one of many deferred actions chosen by kind; target must match the type that branch casts
 * to, and kinds above 19 are treated as a CaptureSession.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {

    /**
     * Bitmap is not kept; this only fixes kind 8 for the handler.
     */
    constructor(target: BitmapHandler, bitmap: Bitmap) : this(8, target)

    override fun run() {
        when(this.kind) {
            0 -> {
                val frameCallback = target as VsyncFrameCallback
                frameCallback.choreographer.postVsyncCallback(frameCallback)
            }
            1 -> {
                (target as Camera2CameraImpl.c_2).a()
            }
            2 -> {
                Fragment.f(target as Fragment)
            }
            3 -> {
                val updater = target as androidx.lifecycle.i0_2
                val registry = updater.f
                // Pause is sent only when the first counter is zero, and stop only after a pause
                // and when the second counter is also zero, so stop never precedes pause.
                if (updater.b == 0) {
                    updater.c = true
                    registry.g(Lifecycle.Event.ON_PAUSE)
                }
                if (updater.a == 0 && updater.c) {
                    registry.g(Lifecycle.Event.ON_STOP)
                    updater.d = true
                }
            }
            4 -> {
                val item = target as BriveLorListItem
                item.logger.run {
                    listImpressionLogger.logImpression(impressionLogData, exposureTracker, true)
                }
            }
            5 -> {
                val surfaceView = target as VideoSurfaceView
                val surface = surfaceView.surface

                // Listeners hear of release only when a surface existed; both objects are then
                // released and nulled so a second run does nothing.
                if(surface != null) {
                    surfaceView.surfaceListeners.forEach { listener -> listener.onSurfaceReleased() }
                }
                surfaceView.surfaceTexture?.release()
                surface?.release()
                surfaceView.surfaceTexture = null
                surfaceView.surface = null
            }
            6 -> {
                AnalyticsUserIDStore.setUserID(target as String)
            }
            7 -> {
                val drawable = target as LottieDrawable
                val result = drawable.L
                val lottieValueAnimator = drawable.p

                // The lock is released in finally so an interrupt or error can't leave it held.
                if(lottieValueAnimator != null) {
                    try {
                        result.acquire()
                        lottieValueAnimator.t(drawable.b.c())

                        if(LottieDrawable.Q && drawable.J) {
                            // The handler and invalidation runnable are made once and reused on
                            // later frames.
                            if(drawable.M == null) {
                                drawable.M = Handler(Looper.getMainLooper())
                                drawable.N = ActionRunnable(5, drawable)
                            }
                            drawable.M.post(drawable.N)
                        }
                    } catch (exception: InterruptedException) {
                        // Do nothing.
                    } finally {
                        result.release()
                    }
                }
            }
            8 -> {
                (target as BitmapHandler).apply {
                    // Completes only when no result is pending, so an existing result is not
                    // replaced.
                    if(pendingResult() == null) {
                        complete()
                    }
                }
            }
            9 -> {
                (target as CategoryShopFragment).run {
                    var manager: LinearLayoutManager? = null
                    val layoutManager = binding.list.layoutManager
                    // Only a GridLayoutManager is used; any other manager leaves it null and no
                    // scroll happens.
                    if (layoutManager is GridLayoutManager) {
                        manager = layoutManager
                    }
                    manager?.scrollToPositionWithOffset(findCategoryListPosition(), 1)
                }
            }
            // kind 10 dropped (lead's decision e): emoji2's own FontRequestMetadataLoader createMetadata runnable (internal), merged in by R8.
            11 -> {
                ImgLyUITextureView.a(target as ImgLyUITextureView)
            }
            12 -> {
                CameraPreviewActivity.k(target as CameraPreviewActivity)
            }
            13 -> {
                StickerToolPanel.f(target as StickerToolPanel)
            }
            14 -> {
                TimeOut.a(target as TimeOut)
            }
            15 -> {
                (target as AnimationHolder).animator.start()
            }
            16 -> {
                (target as android.view.View).requestLayout()
            }
            17 -> {
                (target as ToggleController).setShowing(false)
            }
            18 -> {
                val viewModel = (target as ReviewWriteActivity).viewModel
                if (viewModel.isEditMode()) {
                    val reviewId = viewModel.args.reviewId
                    // A null or empty id means there is nothing to fetch, so the flow proceeds as
                    // if not editing.
                    if (reviewId != null && reviewId.length != 0) {
                        setTrue(viewModel.progress.isLoading)
                        val repository = viewModel.dependencies.repository as ApiHolderUploadCopy
                        val disposables = viewModel.compositeDisposable
                        val callback = CallbackDispatcher(14, viewModel)
                        // The fetch runs on a background scheduler and its result is observed on
                        // the Android main scheduler.
                        val subscribeOn = repository.api.fetchReview(reviewId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                        val observeOn = SingleObserveOn(subscribeOn, scheduler)
                        val forwarder = ResultForwarder(28, callback)
                        val mapper = IndexedMapper(21, forwarder)
                        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, mapper)
                        val resultHandler = ResultHandler(26, callback)
                        val disposable = single.subscribe(SubscribeConsumer(24, resultHandler))
                        // Kept in the view model's disposables so it can be cancelled with the
                        // view model.
                        disposables.add(disposable)
                    } else {
                        viewModel.proceed()
                    }
                } else {
                    viewModel.proceed()
                }
            }
            19 -> (target as AnniversaryMissionJsBridge).webView.evaluateJavascript("window.IdusApp.completeSyncContacts()", null)

            else -> {
                with(target as CaptureSession) {
                    synchronized(a) {
                        // Pending items are handled under the lock and cleared in finally, so they
                        // are never handled twice even if handling throws.
                        if(!b.isEmpty()) {
                            try {
                                n(b)
                            } finally {
                                b.clear()
                            }
                        }
                    }
                }
            }
        }
    }
}
