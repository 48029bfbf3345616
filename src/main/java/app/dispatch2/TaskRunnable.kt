package app.dispatch2

import brirenor.DeferredAction
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.h_2
import androidx.media3.exoplayer.video.g_2
import appstate.AppState
import appstate.AppStateListener
import calls.CallTarget
import calls.PendingCall
import camera.OutputSurface
import androidx.camera.core.Preview
import cameracompat.SessionStateCallbacks
import cameracontrol.CaptureControl
import capture.ImageCaptureHandler
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import databinding.SkeletonItemBinding
import executors.OrderedExecutor
import gauges.GaugeCollector
import java.util.HashSet
import java.util.concurrent.ScheduledFuture
import playback.PlaybackHolder
import androidx.core.util.Preconditions
import product.detail.adapter.ProductDetailAdapter
import scheduling.ReportingCommand
import skeleton.SkeletonViewHolder
import surfaceeffects.EffectSurfaceProcessor
import surfaceeffects.OutputCloseListener
import androidx.camera.core.impl.utils.Threads
import ads.events.JsBridge

/**
 * Runs one of several unrelated tasks picked by kind; first and second are cast to the types that
 * kind expects, so a mismatched pair fails with ClassCastException only when run.
 */
class TaskRunnable(val first: Any?, val kind: Int, val second: Any?) : Runnable {

    /**
     * Bridge-only constructor: it stores the bridge as first and the text as second, with kind 12,
     * so run takes the share branch.
     */
    constructor(text: String?, bridge: JsBridge) : this(bridge, 12, text)

    override fun run() {
        when (kind) {
            0 -> (first as g_2.a_2).b.c((second as String?))
            1 -> {
                val r = (first as ProductDetailAdapter)
                // The list is cleared and then refilled in place, so the adapter keeps the same
                // list object; passing the adapter's own list would empty it.
                val l = (second as List<Nothing>); r.items.clear(); r.items.addAll(l)
            }
            // The queue's response task keeps the session's unsent events on disk.
            2 -> AppEventStore.persistEvents((first as AccessTokenAppIdPair), (second as SessionEventsState))
            3 -> {
                // A delay task's cancellation: the scheduled timer is cancelled and the task is
                // marked cancelled.
                (first as ScheduledFuture<*>).cancel(true)
                (second as TaskCompletionSource<*>).trySetCancelled()
            }
            4 -> (first as Preview.SurfaceProvider).onSurfaceRequested((second as SurfaceRequest))
            5 -> {
                val r = (first as ImageCaptureHandler)
                val exc = (second as ImageCaptureException)
                val tracker = r.tracker
                // Both checks below require the main thread; an aborted tracker is skipped, so an
                // error after abort is dropped.
                Threads.checkMainThread()
                if (!tracker.isAborted) {
                    // Fails unless the image callback finished first, which keeps the final error
                    // from arriving before the capture result.
                    Preconditions.checkState(tracker.captureCompleter.future.isDone, "onImageCaptured() must be called before onFinalResult()")
                    tracker.markComplete()
                    Threads.checkMainThread()
                    val request = tracker.request
                    // The error is handed on through the request's own executor, not on this
                    // thread.
                    request.appExecutor().execute(h_2(request, 6, exc))
                }
            }
            6 -> {
                val r = (first as GaugeCollector)
                // A null reading is not added, so readings holds only collected values.
                val f = r.collectReading((second as com.google.firebase.perf.util.i_2)); if (f != null) { r.readings.add(f) }
            }
            7 -> {
                val r = (first as CallTarget)
                val d = (second as PendingCall); r.deliver(d.firstArgument, d.secondArgument)
            }
            8 -> {
                val r = (first as SkeletonViewHolder)
                val res = (second as SkeletonItemBinding)
                // The animation starts only when one is set and enabled; otherwise the view is
                // left as it is.
                val d = r.animation; if (d != null && r.animationEnabled) { res.skeletonView.startAnimation(d) }
            }
            9 -> {
                val h = (first as PlaybackHolder)
                h.listener.`this$0`.t.N((second as Exception))
            }
            10 -> {
                val r = (first as EffectSurfaceProcessor)
                val res = (second as OutputSurface)
                // The close listener is given this processor and this output, so it can find the
                // entry stored below.
                val s = res.obtainSurface(r.glExecutor, OutputCloseListener(r, res))
                r.renderer.registerOutputSurface(s)
                r.outputSurfaces.put(res, s)
            }
            11 -> {
                val r = (first as androidx.media3.exoplayer.mediacodec.a_2)
                // The flush and the deferred action run under one lock, so no other holder of that
                // lock sees the state between them.
                val d = (second as DeferredAction); r.c.d(); val s = r.b; synchronized(s.lock) { s.flush(); d.run() }
            }
            12 -> {
                val s = (second as String?)
                val r = (first as JsBridge)
                // Sends plain text through a chooser; a null text still sends an intent, only
                // without usable text.
                val i = Intent("android.intent.action.SEND"); i.type = "text/plain"; i.putExtra("android.intent.extra.TEXT", s); val c = Intent.createChooser(i, "공유하기"); r.activity.startActivity(c)
            }
            13 -> ((first as Map.Entry<*, *>).key as AppStateListener).onAppStateChanged((second as AppState))
            14 -> {
                val r = first as Runnable; val ev = (second as ReportingCommand)
                // The error is reported and then rethrown, so the caller still sees the failure.
                try {
                    r.run()
                }
                catch (e: Exception)
                {
                    ev.`this$0`.reportError(e)
                    throw e
                }
            }
            15 -> {
                // The observer's processing task: only an edit text is read, through the
                // observer's private step.
                val view = first as View
                if (view is android.widget.EditText) {
                    val step = MetadataViewObserver::class.java.getDeclaredMethod("processEditText", View::class.java)
                    step.isAccessible = true
                    step.invoke(second as MetadataViewObserver, view)
                }
            }
            16 -> {
                val sp = first as CaptureControl.ResultListenerSet
                val result = second as TotalCaptureResult
                // Listeners are gathered first and removed after the loop, which avoids changing
                // the set while iterating it.
                var setChanged = HashSet<CaptureControl.ResultListener>()
                for (i in sp.listeners) {
                    // A true result marks the listener as done, and it is dropped from the set.
                    if (i.onCaptureResult(result))
                        setChanged.add(i)
                }

                if (!setChanged.isEmpty()) {
                    sp.listeners.removeAll(setChanged)
                }
            }
            17 -> {
                val y = (first as SessionStateCallbacks.Adapter)
                val s = (second as CameraCaptureSession)
                y.callback.onCaptureQueueEmpty(s)
            }
            else -> {
                val command = (first as Runnable)
                val o = (second as OrderedExecutor)
                // runNext runs even when the command throws, so one failing task does not stall
                // the executor.
                try {
                    command.run();
                }
                finally {
                    o.runNext()
                }
            }
        }
    }
}
