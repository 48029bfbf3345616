/*
 * Runs one of ten unrelated actions, chosen by kind, on two untyped operands that run casts to the
 * types that kind expects. Callers pair a kind with matching operands and hand the runnable to an
 * executor or thread, and nothing happens until run. The actions cover camera option updates, wake
 * lock threads, list refills, player timeline updates, GL output surfaces, strict mode penalties
 * and thread-sync jobs. Any other kind reports a failed session configuration.
 */
package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.Log
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.video.g_2
import androidx.media3.common.util.Assertions
import camera.OutputSurface
import cameracompat.SessionStateCallbacks
import cameraoptions.CaptureOptionsControl
import catalog.CatalogAdapter
import com.facebook.login.LoginLogger
import futures.FutureChain
import home.discovery2.BriveLorAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Function0
import ly.img.android.pesdk.utils.ThreadUtils
import player.DecoderStats
import player.PlaylistTimeline
import resolvers.FutureResolver
import surfacerendering.OutputCloseListener
import surfacerendering.RenderSurfaceProcessor
import util.WakeLockController

/**
 * A kind paired with the wrong operands fails only when run executes, as a ClassCastException from
 * the cast.
 */
class ActionRunnable2(val first: Any?,
                      val kind: Int,
                      val second: Any?
) : Runnable {

    /**
     * Fixes kind 8, so run invokes the function and passes its result to jobDone.
     */
    constructor(threadSync: ThreadUtils.ThreadSync<*>, function: Function0<*>) : this(threadSync, 8, function)

    override fun run() {
        when (kind) {
            0 -> (first as g_2.a_2).b.h((second as DecoderStats))
            1 -> LoginLogger.a((first as LoginLogger), (second as Bundle))
            2 -> {
                val b = (first as CaptureOptionsControl)
                val c = (second as CallbackToFutureAdapter.a_2<Void>)
                // The flag is set first and stays true if the control is inactive, so the update
                // is left pending.
                b.pendingUpdate = true
                val opEx = CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.")
                // Any earlier completer is failed with the cancellation exception before being
                // replaced, so only the newest caller's future stays open.
                val previous = b.completer
                if (previous != null) {
                    previous.b(opEx)
                    b.completer = null
                }
                b.completer = c
                if (b.isActive) {
                    val control = b.cameraControl
                    FutureChain.from(CallbackToFutureAdapter.a(FutureResolver(15, control)))
                        .addListener(com.facebook.login.widget.c_2(1, b), b.executor)
                    // The flag is cleared only after the listener is chained, which happens only
                    // while the control is active.
                    b.pendingUpdate = false
                }
            }
            3 -> {
                val j = (first as WakeLockController)
                val x = (second as AtomicBoolean)
                val holder = j.holder
                // The flag is read at run time, so a flag cleared after posting starts no thread.
                if (x.get()) {
                    Thread(SwitchRunnable(holder, 4, x), "ExoPlayer:WakeLockManager").start()
                }
            }
            4 -> {
                val x = first as BriveLorAdapter
                val s = second as List<Nothing>
                // Clearing before addAll leaves the list equal to s; no change notification is
                // sent here.
                x.items.clear()
                x.items.addAll(s)
            }
            5 -> {
                val y = first as androidx.media3.exoplayer.c_2
                val event = second as androidx.media3.exoplayer.d_2.e_2
                // Counts are subtracted per event; the timeline work below runs only when K
                // reaches exactly zero.
                y.K = y.K - event.c
                if (event.d) {
                    y.L = event.e
                    y.M = true
                }

                if (y.K == 0) {
                    val newTimeline = event.b.timeline
                    // Going from a non-empty to an empty timeline resets r0 to -1 and s0 to 0.
                    if (!y.q0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        y.r0 = -1
                        y.s0 = 0L
                    }
                    var positionDiscontinuityReason = -1
                    // Stays at this sentinel unless the M branch below computes a position.
                    var discontinuityWindowPositionMs = -9223372036854775807L
                    var oldMaskingMediaItemIndex = false

                    if (!newTimeline.isEmpty()) {
                        val sp = (newTimeline as PlaylistTimeline).timelines
                        val filteredPlaylists = listOf(*sp)
                        // The per-index copy below requires one timeline per entry of q; a size
                        // mismatch throws here.
                        Assertions.checkState(filteredPlaylists.size == y.q.size)
                        for (i in filteredPlaylists.indices ) {
                            (y.q[i] as androidx.media3.exoplayer.c_2.d_2).b = filteredPlaylists[i]
                        }
                    }

                    if (y.M) {
                        val pendingDiscontinuity = event.b.timeline.isEmpty() && y.q0.timeline.isEmpty()
                        val timelineChanged = event.b.periodId != y.q0.periodId
                        val pendingDiscontinuityPosition = event.b.startPositionUs != y.q0.positionUs
                        // No discontinuity is reported when both timelines are empty; otherwise a
                        // changed period id or start position triggers one.
                        if (!pendingDiscontinuity && (timelineChanged || pendingDiscontinuityPosition)) {
                            oldMaskingMediaItemIndex = true
                            positionDiscontinuityReason = y.Q()
                            if (!newTimeline.isEmpty() && !event.b.periodId.b()) {
                                val mediaPeriodIdPeriodUid = event.b.periodId.a
                                val discontinuityPeriod = y.p
                                newTimeline.getPeriod(mediaPeriodIdPeriodUid, discontinuityPeriod)
                                // For example, a start of 5000 and a window offset of 2000 give
                                // 7000.
                                discontinuityWindowPositionMs = event.b.startPositionUs + discontinuityPeriod.windowOffsetUs
                            } else {
                                discontinuityWindowPositionMs = event.b.startPositionUs
                            }
                        }
                    }
                    // Cleared so the next batch needs a new event with d set before it can report
                    // a discontinuity.
                    y.M = false
                    y.C0(event.b, 1, oldMaskingMediaItemIndex, y.L, discontinuityWindowPositionMs, positionDiscontinuityReason, false)
                }
            }
            6 -> {
                val r = (first as RenderSurfaceProcessor)
                val res = (second as OutputSurface)
                // The surface is created with the GL executor and a close listener that holds both
                // the processor and this output.
                val s = res.obtainSurface(r.glExecutor, OutputCloseListener(r, res))
                r.renderer.registerOutputSurface(s)
                // put replaces any earlier surface stored for the same output.
                r.outputSurfaces.put(res, s)
            }
            7 -> {
                val policy = first as String?
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + policy, violation)
                // Rethrown after logging, so the violation propagates on whichever thread runs
                // this.
                throw violation
            }
            8 -> {
                val threadSync = first as ThreadUtils.ThreadSync<Any?>
                val job = second as Function0<*>
                // The job runs on this thread; if it throws, jobDone is never called.
                threadSync.jobDone(job.invoke())
            }
            9 -> {
                val x = first as CatalogAdapter
                val s = second as List<Nothing>
                x.items.clear()
                x.items.addAll(s)
            }
            else -> {
                // Every kind outside 0 to 9, negatives included, ends up here.
                val y = (first as SessionStateCallbacks.Adapter)
                val s = (second as CameraCaptureSession)
                y.callback.onConfigureFailed(s)
            }
        }
    }
}
