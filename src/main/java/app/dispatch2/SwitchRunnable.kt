package app.dispatch2

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.o_2
import androidx.camera.camera2.internal.q_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.util.GLUtils
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.media3.exoplayer.video.g_2
import app.dispatch4.SwitchCallback
import androidx.camera.core.Logger
import cameracompat.DeviceStateCallbacks
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import app.util.ActivityChecker
import y8.BooleanExt
import gallery.GalleryListAdapter
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Function0
import kr.jalveren.imagepicker.presentation.album.view.AlbumListAdapter
import player.DecoderStats
import section.SectionAdapter
import surfacerendering.InputSurfaceReleaseListener
import surfacerendering.RenderSurfaceProcessor
import app.compose.runtime.ValueConsumer
import util.WakeLockController

/**
 * Two-operand dispatch; onSessionClosed and releaseWakeLock read first and second directly.
 */
class SwitchRunnable(val first : Any?,
                     val kind : Int,
                     val second : Any?
) : Runnable {
    private fun onSessionClosed() {
        val x = first as q_2
        val y = second as o_2
        val sp = x.b
        // Both removals happen under the same lock, so other threads never see the session in only
        // one of the lists.
        synchronized(sp.b) {
            sp.c.remove(x)
            sp.d.remove(x)
        }
        x.q(y)
        // With g set, the close goes to f; otherwise only a warning is logged.
        if (x.g != null) {
            Objects.requireNonNull(x.f)
            x.f.m(y)
            return
        }
        Logger.w("SyncCaptureSessionBase", String.format(
            "[%s] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.", x
        ))
    }

    private fun releaseWakeLock() {
        val y = (first as WakeLockController.WakeLockHolder)
        val x = (second as AtomicBoolean)
        // The flag is checked under the holder lock, so a release cannot race with another change
        // made under that lock.
        synchronized(y) {
            if (x.get()) { y.wakeLock?.release() }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = (first as g_2.a_2)
                val counters = (second as DecoderStats)
                // Locks on the counters once before they are handed to the listener.
                synchronized(counters) {}
                dispatcher.b.b(counters)
            }
            1 -> {
                // The batch's callback run: each request callback gets its response, then every
                // batch callback gets the batch.
                val batch = second as GraphRequestBatch
                for (pair in first as ArrayList<*>) {
                    val entry = pair as android.util.Pair<*, *>
                    (entry.first as GraphRequest.Callback).onCompleted(entry.second as com.facebook.GraphResponse)
                }
                for (batchCallback in batch.callbacks) {
                    batchCallback.onBatchCompleted(batch)
                }
            }
            2 -> ViewIndexer.b((first as ViewIndexer), (second as `ViewIndexer$schedule$indexingTask$1`))
            // The settings poll hands the loaded settings to the waiting callback.
            3 -> (first as FetchedAppSettingsManager.FetchedAppSettingsCallback).onSuccess(second as FetchedAppSettings)
            4 -> releaseWakeLock()
            5 -> {
                val r = (first as AlbumListAdapter)
                val b = (second as List<Nothing>)
                r.items.clear()
                r.items.addAll(b)
            }
            6 -> {
                val v = (first as View)
                val c = (second as Function0<*>)
                val context = v.context
                // Runs the callback only when the view has a context that ContextChecks reports as
                // active; a null context counts as not true.
                if (BooleanExt.orFalse(if (context != null) ActivityChecker.isAlive(context) else null)) {
                    c.invoke()
                }
            }
            7 -> {
                val r = (first as RenderSurfaceProcessor)
                val surfaceRequest = second as SurfaceRequest
                // The count rises before setup, so it also includes a surface whose setup below
                // fails.
                r.inputSurfaceCount++

                val renderer = r.renderer
                // The renderer must be initialized and this must be the GL thread before the
                // texture is made.
                GLUtils.d(renderer.initialized, true)
                GLUtils.c(renderer.glThread)
                val surfInterface = SurfaceTexture(renderer.externalTextureId)
                val resolution = surfaceRequest.resolution
                // The buffer size matches the requested resolution, for example 1920 by 1080.
                surfInterface.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfInterface)
                val executor = r.glExecutor

                surfaceRequest.b(executor, SwitchCallback(r, 4, surfaceRequest))
                // The release listener receives the texture and the surface, so it can free both.
                surfaceRequest.provideSurface(surface, executor, InputSurfaceReleaseListener(r, surfaceRequest, surfInterface, surface))
                surfInterface.setOnFrameAvailableListener(r, r.glHandler)
            }
            8 -> (first as ValueConsumer).accept((second))
            9 -> {
                val r = (first as SectionAdapter)
                val res = (second as List<Nothing>)
                r.entries.clear()
                r.entries.addAll(res)
            }
            10 -> onSessionClosed()
            11 -> {
                val x = (first as DeviceStateCallbacks.Adapter)
                val y = (second as CameraDevice)
                x.callback.onClosed(y)
            }
            12 -> { AndroidContentCaptureManager.a_2.a((first as AndroidContentCaptureManager), second as LongSparseArray<*>) }
            else -> {
                val reac = first as GalleryListAdapter
                val res = second as List<Nothing>
                reac.items.clear()
                reac.items.addAll(res)
            }
        }

    }
}
