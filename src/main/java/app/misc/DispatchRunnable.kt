/*
 * Acts as one Runnable that does one of several unrelated jobs, chosen by kind. Each branch casts
 * target and argument to the types that job needs, so a mismatched pair throws ClassCastException
 * when run. The jobs cover lazily opening shared preferences, waiting on camera surface
 * termination, showing a dialog animation, forwarding observer data, playback state and player
 * events, delivering capture results, creating texture-backed surfaces and adding providers to a
 * deferred set. Kinds 0 to 10 each have their own branch, and any other kind reports a closed
 * capture session to a wrapped callback. Some branches hand follow-up work to other executors, and
 * others block or must run on a specific thread.
 */
package app.misc

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.metrics.PlaybackStateEvent
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.Observable
import androidx.camera.core.processing.util.GLUtils
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import app.ui.main.EventBottomSheetDialog
import androidx.camera.core.ImageCapture as ImageCapturer
import androidx.camera.core.Logger as Logger2
import androidx.core.util.Consumer as ResultConsumer
import deferred.DeferredSet
import dispatch.IndexedRunnable
import imagecapture.CaptureTask
import app.inject.Provider as ValueProvider
import kr.zalnobex.me.idus.R
import app.player.event.PlayerEvent
import metrics.PlaybackMetricsReporter
import playback.PlaybackHolder
import androidx.core.util.Preconditions as StateChecks
import sessioncallback.CaptureSessionCallbacks
import surfaceprocessing.DefaultSurfaceTextureProcessor
import surfaceprocessing.SurfaceReleaseListener
import surfaceprocessing.TextureSurfaceProcessor
import androidx.camera.core.impl.utils.Threads as ThreadChecks

class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Holds the set's monitor, so the null check and the add act as one step for any other code
     * that locks the same set. Before values exists the provider is queued in pendingProviders;
     * afterwards it is resolved at once with get() and its value stored.
     */
    private fun addProvider() {
        val set = target as DeferredSet
        val provider = argument as ValueProvider<Any>
        synchronized(set) {
            val values = set.values
            if (values == null) {
                set.pendingProviders.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val cache = target as SharedPrefsCache
                val context = argument as Context?
                if (cache.prefs == null && context != null) {
                    cache.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            1 -> {
                val surface = target as DeferrableSurface
                val stackTrace = argument as String?

                try {
                    // Blocks until the termination future completes, so this kind must run on a
                    // thread that may wait.
                    surface.terminationFuture.get()
                    Logger2.d(
                        "DeferrableSurface",
                        "Surface terminated, use_count: " + surface.useCount
                    )
                } catch (e: Exception) {
                    Logger2.e(
                        "DeferrableSurface",
                        "Unexpected surface termination for " + surface + "\n"
                                + "Stack Trace:\n" + stackTrace
                    )
                    // Reads isClosed and useCount under the surface's lock for the failure
                    // message, then rethrows with the original exception as cause.
                    synchronized(surface) {
                        throw IllegalArgumentException(
                            "DeferrableSurface " + surface + " [closed: " + surface.isClosed + ", "
                                    + "use_count: " + surface.useCount
                                    + "] terminated with unexpected exception.", e
                        )
                    }
                }

            }

            2 -> (target as DefaultSpecialEffectsController).applyContainerChangesToOperation(argument as SpecialEffectsController.Operation)

            3 -> {
                val dialog = target as EventBottomSheetDialog
                val view = argument as View
                // The animation runs only if the dialog is still showing when this executes.
                if (dialog.isShowing) {
                    val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_up)
                    animation.duration = 200L
                    // Tension 1.2 makes the view slide slightly past its final position before
                    // settling.
                    animation.interpolator = OvershootInterpolator(1.2f)
                    view.startAnimation(animation)
                    view.visibility = View.VISIBLE
                }
            }

            4 -> {
                // Here target is the data itself and is passed to the observer unchanged.
                val image = target
                (argument as Observable.Observer<Any?>).onNewData(image)
            }

            5 -> {
                val consumer = target as ResultConsumer<androidx.camera.core.SurfaceRequest.Result>
                // The result comes from d_2 with the value 3 and the given surface.
                consumer.accept(androidx.camera.core.d_2(3, argument as Surface))
            }

            6 -> {
                val task = target as CaptureTask
                val result = argument as ImageCapturer.OutputFileResults
                val request = task.request
                // Throws unless called on the main thread.
                ThreadChecks.checkMainThread()
                // An aborted request drops the result without finishing the capture or calling
                // back.
                if (!request.aborted) {
                    // The final result is accepted only after the capture future is done.
                    StateChecks.checkState(
                        request.futures.captureFuture.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    request.finishCapture()
                    val callback = request.callback
                    // The result reaches the caller on the callback's own executor, through
                    // IndexedRunnable kind 3.
                    callback.executor().execute(IndexedRunnable(callback, 3, result))
                }
            }

            7 -> (target as PlaybackMetricsReporter).playbackSession.reportPlaybackStateEvent(
                argument as PlaybackStateEvent
            )

            8 -> {
                target as PlaybackHolder
                // Forwards the event through the listener's enclosing instance.
                target.listener.`this$0`.t.H(argument as PlayerEvent)
            }

            9 -> {
                val processor = target as TextureSurfaceProcessor
                // The count increases before the GL checks below, so it increases even when one of
                // them throws.
                processor.inputSurfaceCount++
                val surfaceRequest = argument as SurfaceRequest
                val processorSurface = processor.renderer
                val videoSizeChanged = surfaceRequest.isPrimary
                val size = surfaceRequest.resolution
                val renderer: DefaultSurfaceTextureProcessor = processorSurface
                // Both checks throw unless the renderer is initialized and this code runs on its
                // GL thread.
                GLUtils.checkInitializedOrThrow(renderer.initialized, true)
                GLUtils.checkGlThreadOrThrow(renderer.glThread)
                // A primary request draws into the primary texture, and any other request into the
                // secondary one.
                val textureId = if (videoSizeChanged) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                // Sizes the texture's buffers to the requested resolution so frames arrive at that
                // size.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val surface: Surface = Surface(surfaceTexture)
                // The release listener gets both the texture and the surface, and runs on the
                // processor's executor.
                surfaceRequest.provideSurface(surface, processor.executor, SurfaceReleaseListener(processor, surfaceTexture, surface))
                if (videoSizeChanged) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    // Only the secondary texture registers the processor for frame callbacks on
                    // its handler.
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }

            10 -> addProvider()

            else -> (target as CaptureSessionCallbacks.Wrapper).callback.onClosed(argument as CameraCaptureSession)
        }
    }
}
