/*
 * Runs one of many unrelated actions on a thread, chosen by an integer kind, with target cast to
 * whatever type that kind expects. Kinds 0 through 11 each do a short UI, camera, analytics or
 * helper call, and kind 9 closes a capture session through closeSession. Every other kind treats
 * target as a DatabaseLiveData. On the first run, that branch registers the live data's observer
 * with the database's invalidation tracker. It then recomputes the value while an invalidation is
 * pending and posts the result.
 */
package app.dispatch

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.ProcessingCaptureSession
import app.binding2.ShortcutListBinding
import app.camera2.CaptureSession
import app.collections.ObserverMap
import androidx.core.util.Preconditions
import app.coupon.action.WebBridge
import app.db.DatabaseLiveData
import app.db.InvalidationTracker
import app.dispatch2.TaskRunnable2
import app.tasks.SessionTaskRunnable
import camera.compat.CameraStateCallbacks
import camera.logging.Logger2
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import favorites.FavoriteAction
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import measurement.MeasurementCallback
import ui.fade.FadeViewSet
import java.util.Locale

/**
 * kind picks the branch in run; a target of the wrong type for that kind throws ClassCastException
 * at the cast.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {
    /**
     * Under the repository.b lock, the session is added to repository.d before the underlying
     * close is called. The follow-up SessionTaskRunnable (kind 7) is handed to the session's
     * executor only after that close call returns.
     */
    private fun closeSession() {
        val session = target as CaptureSession
        session.debugLog("Session call super.close()")
        // Throws NullPointerException with this message if the session was never opened, so
        // nothing is recorded and nothing is closed.
        Preconditions.checkNotNull(session.captureSessionCompat, "Need to call openCaptureSession before using this API.")
        val repository = session.repository
        synchronized(repository.b) {
            repository.d.add(session)
        }
        session.captureSessionCompat.a.a.close()
        session.executor.execute(SessionTaskRunnable(7, session))
    }

    override fun run() {
        when (kind) {
            // The floating headers are refreshed first, and then the shipping-date header is
            // updated from the current shippingDateScrollOffset.
            0 -> (target as CartActivity).run {
                updateFloatingHeaders()
                updateShippingDateHeader(shippingDateScrollOffset, isLessThanZero = true)
            }
            1 -> {
                (target as androidx.media3.exoplayer.video.d_2).o--
            }
            2 -> {
                (target as WebBridge).eventNotifier.post(FavoriteAction.Loading)
            }
            3 -> {
                // The queue's flush task: flushes the events now for the given reason.
                AppEventQueue.flushAndWait(target as FlushReason)
            }
            // The animator is started before applyFade is applied to targetView with 2000L.
            4 -> (target as FadeViewSet).run {
                fadeAnimator.start()
                applyFade(targetView, 2000L)
            }
            5 -> (target as com.google.firebase.installations.a_2).b()
            6 -> (target as ShortcutListBinding).run {
                // Attaches the indicator to the binding's recycler view.
                indicator.setRecyclerView(recyclerView)
            }
            // Hides the view at once, then posts TaskRunnable2 kind 15 to the view so it runs on a
            // later pass of the UI thread.
            7 -> (target as View).run {
                visibility = View.GONE
                post(TaskRunnable2(15, this))
            }
            8 -> (target as ProcessingCaptureSession).run {
                Logger2.debug("ProcessingCaptureSession", "== deInitSession (id=$m)")
                a.d()
            }
            9 -> closeSession()
            10 -> {
                androidx.profileinstaller.c_2.b(target as Context, MeasurementCallback(), androidx.profileinstaller.c_2.a, false)
            }
            11 -> (target as CameraStateCallbacks.Holder).run {
                callback.onCameraAccessPrioritiesChanged()
            }
            else -> {
                // Any kind outside 0 to 11 ends up here, so target must be a DatabaseLiveData.
                val liveData = target as DatabaseLiveData

                val pending = liveData.pending
                val computing = liveData.computing

                // The compare-and-set flips registered once, so the observer is registered at most
                // once per live data, even across repeated or concurrent runs.
                if (liveData.registered.compareAndSet(false, true)) {
                    // registers the observer weakly with the database's invalidation tracker
                    val tracker = liveData.database.invalidationTracker
                    val weakObserver: InvalidationTracker.Observer = InvalidationTracker.WeakObserver(tracker, liveData.observer)
                    // Each resolved name is looked up in lowercase with Locale.US. A name without
                    // an id throws IllegalArgumentException after registered was already set to
                    // true.
                    val tableNames = tracker.resolveViews(weakObserver.tables)
                    val tableIdList = ArrayList<Int>(tableNames.size)
                    for (tableName in tableNames) {
                        val tableId = tracker.tableIdLookup[tableName.lowercase(Locale.US)] as Int?
                            ?: throw IllegalArgumentException("There is no table with name ".plus(tableName))
                        tableIdList.add(tableId)
                    }
                    val tableIds = tableIdList.toIntArray()
                    val wrapper = InvalidationTracker.ObserverWrapper(weakObserver, tableIds, tableNames)
                    // Under the observerMap lock, an observer that is already present keeps its
                    // old wrapper, which is returned, and the new one is dropped. Otherwise the
                    // new entry is linked at the end and null is returned. For example, in an
                    // empty map the entry becomes both start and end, and size becomes 1.
                    val previous = synchronized(tracker.observerMap) {
                        val map = tracker.observerMap
                        val existing = map.getEntry(weakObserver)
                        val value: Any?
                        if (existing != null) {
                            value = existing.value
                        } else {
                            // appends a new entry at the end of the linked map
                            val entry = ObserverMap.Entry(weakObserver, wrapper)
                            map.size++
                            val end = map.end
                            if (end == null) {
                                map.start = entry
                                map.end = entry
                            } else {
                                end.next = entry
                                entry.previous = end
                                map.end = entry
                            }
                            value = null
                        }
                        value as InvalidationTracker.ObserverWrapper?
                    }
                    // The observed-table tracker hears only about newly added observers. Triggers
                    // are synced only when onAdded returns true and database.m() holds.
                    if (previous == null && tracker.observedTableTracker.onAdded(tableIds.copyOf(tableIds.size))) {
                        val database = tracker.database
                        if (database.m()) {
                            tracker.syncTriggers(database.h().A0())
                        }
                    }
                }
                var computed: Boolean
                // After computing is released, pending is checked again. Suppose another run set
                // pending while this one was finishing: its own compare-and-set on computing
                // failed, so this loop computes once more rather than losing that invalidation.
                do {
                    computed = false
                    // Only one run computes at a time. A run that loses this compare-and-set skips
                    // computing entirely.
                    if (computing.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            // Invalidations that arrive during a compute set pending again and
                            // cause another call. For example, three quick invalidations can lead
                            // to two calls, and only the last value is posted.
                            while (pending.compareAndSet(true, false)) {
                                computed = true
                                value = try {
                                    liveData.callable.call()
                                } catch (e: Exception) {
                                    // A failing callable is rethrown wrapped in RuntimeException,
                                    // and nothing is posted. The finally block still clears
                                    // computing.
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            if (computed) liveData.postResult(value)
                        } finally {
                            computing.set(false)
                        }
                    }
                } while (computed && pending.get())
            }
        }
    }
}
