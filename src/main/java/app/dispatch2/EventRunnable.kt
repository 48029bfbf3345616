/*
 * Runs one of eleven unrelated jobs chosen by type, and each job casts payload to the class it
 * needs, so a payload of any other class makes run() throw ClassCastException. Types 0 through 9
 * each have a branch and every other value falls to the last one, so no type is ignored. The
 * instance holds no state beyond its two constructor values.
 */
package app.dispatch2

class EventRunnable(val type: Int, val payload: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (payload as androidx.media3.exoplayer.video.VideoSink.a_2).b()
            }
            1 -> {
                val cb = payload as receiver.ReceiverRegistration.Callback
                // The callback acts only while its owning registration is enabled; otherwise this
                // run does nothing.
                if (cb.outer.enabled) {
                    (cb.target as androidx.media3.exoplayer.c_2.b_2).`this$0`.B0(3, false)
                }
            }
            2 -> {
                val trace = payload as com.google.firebase.perf.metrics.AppStartTrace
                val metric = trace.d
                // trace.p is set just below, so this block records the draw metrics at most once
                // per trace, even if the runnable is posted again.
                if (trace.p == null) {
                    val onDrawTimer = com.google.firebase.perf.util.i_2()
                    trace.p = onDrawTimer
                    val onDrawMetric = com.google.firebase.perf.v1.i_2.R()
                    onDrawMetric.v("_experiment_onDrawFoQ")
                    onDrawMetric.t(trace.c().a)
                    onDrawMetric.u(trace.c().b(onDrawTimer))
                    metric.p(onDrawMetric.l())
                    // The class-load metric is added only when trace.g is non-null; otherwise the
                    // metric is sent without it.
                    if (trace.g != null) {
                        val classLoadMetric = com.google.firebase.perf.v1.i_2.R()
                        classLoadMetric.v("_experiment_procStart_to_classLoad")
                        classLoadMetric.t(trace.c().a)
                        classLoadMetric.u(trace.c().b(trace.a()))
                        metric.p(classLoadMetric.l())
                    }
                    val fg = if (trace.u) "true" else "false"
                    metric.n()
                    val attributes = com.google.firebase.perf.v1.i_2.C(metric.b)
                    attributes.put("systemDeterminedForeground", fg)
                    metric.r(trace.s, "onDrawCount")
                    val perfSession = trace.q.a()
                    metric.n()
                    com.google.firebase.perf.v1.i_2.D(metric.b, perfSession)
                    trace.e(metric)
                }
            }
            // cancel(true) also interrupts the future's task if it is already running.
            3 -> {
                (payload as java.util.concurrent.ScheduledFuture<*>).cancel(true)
            }
            4 -> {
                val impr = (payload as feed.carousel.CarouselItem).impression
                impr.tracker.onImpression(impr.item, impr.position, impr.section)
            }
            5 -> {
                val output = payload as surface.Output
                // The output is handed to the main executor instead of being handled on the
                // calling thread.
                executors.DrawableUtils.mainExecutor().execute(androidx.activity.l_2(13, output))
            }
            6 -> {
                ly.img.android.opengl.egl.GLSurfaceView.c(payload as ly.img.android.opengl.egl.GLSurfaceView)
            }
            7 -> {
                (payload as androidx.media3.exoplayer.source.ProgressiveMediaPeriod).J = true
            }
            8 -> {
                val data = payload as app.home.action.ListImpressionData
                app.impression.RecyclerImpressionTracker.track(data.tracker, data.item, null, 2)
            }
            9 -> {
                val surface = payload as androidx.camera.core.impl.DeferrableSurface
                androidx.camera.camera2.internal.ProcessingCaptureSession.n.remove(surface)
            }
            else -> {
                // Every type outside 0 to 9 lands here, so a stray type throws ClassCastException
                // unless payload is an AndroidComposeView.
                val view = payload as androidx.compose.ui.platform.AndroidComposeView
                view.j1 = false
                // The !! makes a missing stored event throw NullPointerException.
                val event = view.b1!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT; a stored event with any other action throws
                // instead of being dispatched.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.d0(event)
            }
        }
    }
}
