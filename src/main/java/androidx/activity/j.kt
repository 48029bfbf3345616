package androidx.activity

import androidx.camera.camera2.internal.Camera2CameraImpl
import app.fragment.lazy.ArtistProductFragment
import app.work.PendingWork
import com.facebook.internal.FetchedAppGateKeepersManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants
import com.google.firebase.perf.v1.ApplicationProcessState
import com.skydoves.balloon.Balloon
import app.discovery.DiscoveryItem2
import discovery.ui.DiscoveryFragment
import kotlin.Function0
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity.PaginationScrollListener
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType

/**
 * Runnable whose behaviour is selected by type, with param cast to the type that branch expects; a
 * wrong pairing throws ClassCastException.
 */
class j(val type: Int, val param: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val obj = param as i_2.j
                val runnable = obj.b
                // The runnable is cleared after running so it fires at most once through this
                // path.
                if (runnable != null) {
                    runnable.run()
                    obj.b = null
                }
            }
            1 -> {
                (param as FetchedAppGateKeepersManager.Callback).onCompleted()
            }
            2 -> {
                (param as com.google.android.material.timepicker.c_2).q()
                return
            }
            3 -> {
                val trace = param as AppStartTrace
                val clock = AppStartTrace.v
                // Builds the app start metric with onCreate, and when onStart was recorded, also
                // onStart and onResume sub-traces.
                val metricBuilder = com.google.firebase.perf.v1.i_2.R()
                metricBuilder.v(Constants.TraceNames.APP_START_TRACE_NAME.toString())
                metricBuilder.t(trace.a().a)
                // Duration from the start time to trace.k.
                metricBuilder.u(trace.a().b(trace.k))
                val builderList = ArrayList<com.google.firebase.perf.v1.i_2>(3)
                val onCreateBuilder = com.google.firebase.perf.v1.i_2.R()
                onCreateBuilder.v(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString())
                onCreateBuilder.t(trace.a().a)
                onCreateBuilder.u(trace.a().b(trace.i))
                builderList.add(onCreateBuilder.l() as com.google.firebase.perf.v1.i_2)
                val onStartTrace = trace.j
                // Without an onStart time, only the onCreate sub-trace is sent.
                if (onStartTrace != null) {
                    val onStartBuilder = com.google.firebase.perf.v1.i_2.R()
                    onStartBuilder.v(Constants.TraceNames.ON_START_TRACE_NAME.toString())
                    onStartBuilder.t(trace.i.a)
                    onStartBuilder.u(trace.i.b(trace.j))
                    builderList.add(onStartBuilder.l() as com.google.firebase.perf.v1.i_2)
                    val onResumeBuilder = com.google.firebase.perf.v1.i_2.R()
                    onResumeBuilder.v(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString())
                    onResumeBuilder.t(trace.j.a)
                    onResumeBuilder.u(trace.j.b(trace.k))
                    builderList.add(onResumeBuilder.l() as com.google.firebase.perf.v1.i_2)
                }
                // Called before each write to the built message, as the builder requires.
                metricBuilder.n()
                com.google.firebase.perf.v1.i_2.B(metricBuilder.b, builderList)
                val q = trace.q.a()
                metricBuilder.n()
                com.google.firebase.perf.v1.i_2.D(metricBuilder.b, q)
                trace.b.c(metricBuilder.l(), ApplicationProcessState.FOREGROUND_BACKGROUND)
                return
            }
            4 -> {
                PendingWork.execute(param as PendingWork)
            }
            5 -> {
                (param as androidx.camera.core.l_2).f()
                return
            }
            6 -> {
                val obj = param as DiscoveryItem2
                val onItemExtra = obj.listener
                onItemExtra.listImpressionLogger.replaceObjects(onItemExtra.impressionLogData, onItemExtra.exposureTracker, onItemExtra.enabled)
            }
            7 -> {
                val activity = param as FeedEventListActivity
                val initIndex = FeedEventListActivity.defaultIndex

                (activity.scrollListener as PaginationScrollListener).reset()
            }
            8 -> {
                val fragment = param as ArtistProductFragment
                val headerHeight = fragment.getViewModel().uiState.headerHeight
                headerHeight.update(fragment.getBinding().headerView.getHeight())
            }
            9 -> {
                val request = param as Camera2CameraImpl.e_2.a_2
                // getAndSet ensures the request is posted to the executor once even if run twice.
                if (!request.b.getAndSet(true)) {
                    request.`this$1`.`this$0`.c.execute(androidx.camera.camera2.internal.f_2(request))
                }
            }
            10 -> {
                (param as Function0<*>).invoke()
            }
            else -> {
                val obj = param as DiscoveryFragment
                // Guards against a fragment that was detached before this posted task ran.
                if (obj.isAdded && obj.context != null) {
                    // The view is looked up at the position equal to the NEW tab ordinal, so this
                    // depends on tab order matching list order.
                    val view = obj.binding.recyclerView.layoutManager?.findViewByPosition(DiscoveryTabType.NEW.ordinal)
                    if (view != null) {
                        obj.navigationLazy.value.showAlignBottom(view)
                    }
                }
            }
        }
    }
}
