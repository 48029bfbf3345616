/*
 * Runs one deferred callback, chosen by the integer kind, and casts target and payload to the
 * types that kind expects. Kind 1 passes a crash report's exception to a failure listener under
 * its lock. Kind 2 rewrites a click URL with a click signal, then hands it to the click listener.
 * Kind 3 gives a Bundle to a state registry, and kind 4 and the default branch feed conditional
 * properties to a measurement service. Kind 0 dispatches stream events to a handler. If the
 * arguments do not match the kind, run throws ClassCastException.
 */
package app.runner

import android.net.Uri
import android.os.Bundle

import adconfig.ScreenViewModel

import app.logging2.AppLog
import app.measurement.ConditionalProperty
import app.measurement.ConditionalPropertyTask
import app.measurement.EventParcel
import app.measurement.MeasurementRuntime
import app.measurement.PropertyValue
import app.player.event.PlayerEvent
import app.signal.ClickSignal

import checks.Checks

import com.google.android.gms.internal.ads.ao_2
import com.google.android.gms.internal.ads.zzavb
import com.launchdarkly.eventsource.StreamClosedByCallerException

import flow.SendResults

import java.io.IOException

import runtime.AdsRuntime

import state.StateHost

import stream.IncomingComment
import stream.IncomingMessage
import stream.StreamFailure
import stream.StreamOpened

import task.AdDebugLogger

import app.tasks.CrashReportTask
import tasks.FailureDispatch

class CallbackTask(val target: Any?, val kind: Int, val payload: Any?) : Runnable {

    /**
     * Click form: the URL becomes the target and the signal becomes the payload, with kind 2, to
     * match the casts in that branch.
     */
    constructor(signal: ClickSignal, url: String?) : this(url, 2, signal)

    /**
     * Reading the listener and calling it both happen inside the dispatcher's lock, so they are
     * serialized with other code that synchronizes on it. The exception must be non-null, or the
     * check throws before the callback runs.
     */
    private fun reportFailure() {
        val pending = target as FailureDispatch
        synchronized(pending.lock) {
            val callback = pending.listener
            val task = payload as CrashReportTask
            val exception = task.getException()
            Checks.checkNotNull(exception)
            callback.onFailure(exception)
        }
    }

    override fun run() {
        when (kind) {
            1 -> {
                reportFailure()
            }

            2 -> {
                val signal = payload as ClickSignal
                val url = target as String

                val webView = signal.webView
                val context = signal.context

                // The parsed URI is replaced by the result of the click signal source. If the flag
                // is on and an override is set, the override is used instead. On zzavb, the
                // unmodified parsed URI is kept and the failure is logged and reported, but the
                // click listener below still receives a URI.
                var uri = Uri.parse(url)
                try {
                    if (ScreenViewModel.instance.flags.a(ao_2.Cb) as Boolean) {
                        val override = signal.clickSignalOverride
                        if (override != null) {
                            uri = override.a(uri, context, webView, null)
                        } else {
                            uri = signal.clickSignalSource.a(uri, context, webView, null)
                        }
                    } else {
                        uri = signal.clickSignalSource.a(uri, context, webView, null)
                    }
                } catch (e: zzavb) {
                    AdDebugLogger.logError("Failed to append the click signal to URL: ", e)
                    AdsRuntime.instance.errorReporter.i("TaggingLibraryJsInterface.recordClick", e)
                }
                signal.clickListener.a(uri.toString(), null, null)
            }

            3 -> {
                val holder = target as StateHost
                val bundle = payload as Bundle
                holder.stateRegistry.d(bundle)
            }

            4 -> {
                val component = target as ConditionalPropertyTask
                val appmeasurement = component.service
                appmeasurement.a0()

                val event = payload as ConditionalProperty
                if (event.property.getValue() == null) {
                    val appId = event.appId
                    Checks.checkNotNull(appId)
                    val metadata = appmeasurement.M(appId)
                    if (metadata != null) {
                        appmeasurement.u(event, metadata)
                    }
                } else {
                    val appId = event.appId
                    Checks.checkNotNull(appId)
                    val metadata = appmeasurement.M(appId)
                    if (metadata != null) {
                        appmeasurement.I(event, metadata)
                    }
                }
            }

            // Any Exception raised while handling the event goes to handler.onError, including one
            // rethrown from onMessage. A second failure inside onError is swallowed, and
            // Throwables that are not Exceptions escape.
            0 -> {
                val client = target as EventStreamDispatcher
                val task = payload

                try {
                    when (task) {
                        is IncomingMessage -> {
                            val event = task
                            // If the handler throws, the event is closed before the exception is
                            // rethrown. On success, only its reader is closed, under the event's
                            // lock, and an IOException from closing is ignored.
                            try {
                                client.handler.onMessage(event.eventName, event)
                            } catch (e: Throwable) {
                                event.close()
                                throw e
                            }
                            synchronized(event.lock) {
                                event.reader?.let {
                                    try {
                                        it.close()
                                    } catch (_: IOException) { }
                                }
                            }
                        }
                        is IncomingComment -> {
                            val event = task
                            val comment = event.text
                            AppLog.logInfoTagged("ChatbotUseCase", "EventSource onComment: $comment")
                        }
                        is StreamOpened -> {
                            SendResults.check(client.handler.outer.b(PlayerEvent.PauseEvent))
                        }
                        is StreamFailure -> {
                            val event = task
                            val cause = event.exception
                            // A StreamClosedByCallerException is not passed to onError. The log
                            // line and s().t(null) still run for every StreamFailure.
                            if (cause !is StreamClosedByCallerException) {
                                client.handler.onError(cause)
                            }
                            val listener = client.handler
                            AppLog.logInfoTagged("ChatbotUseCase", "EventSource connection closed.")
                            listener.outer.s().t(null)
                        }
                    }
                } catch (e: Exception) {
                    try {
                        client.handler.onError(e)
                    } catch (_: Exception) {
                        // errors thrown by the handler itself are ignored
                    }
                }
            }

            else -> {
                // Every kind outside 0 to 4 builds a conditional property from the Bundle. First u
                // and z are called. Then name and origin must be non-empty and value non-null, or
                // the checks throw.
                val holder = target as com.google.android.gms.measurement.internal.e_2
                val bundle = payload as Bundle
                holder.u()
                holder.z()

                val name = bundle.getString("name")
                val origin = bundle.getString("origin")
                Checks.checkNotEmpty(name)
                Checks.checkNotEmpty(origin)
                val value = bundle.get("value")
                Checks.checkNotNull(value)

                val system = holder.a as MeasurementRuntime
                // When measurement is disabled, the message is logged and nothing is built or
                // sent.
                if (!system.isEnabled()) {
                    holder.l().n.c("Conditional property not set since app measurement is disabled")
                    return
                }

                val event = PropertyValue(bundle.getLong("triggered_timestamp"), value, name, origin)

                val trigger: EventParcel?
                val timeout: EventParcel?
                val inactive: EventParcel?
                try {
                    val converter = holder.t()
                    bundle.getString("app_id")
                    trigger = converter.buildEvent(
                        bundle.getString("triggered_event_name"),
                        bundle.getBundle("triggered_event_params"),
                        origin,
                        0,
                        true
                    )

                    val disposer = holder.t()
                    bundle.getString("app_id")
                    timeout = disposer.buildEvent(
                        bundle.getString("timed_out_event_name"),
                        bundle.getBundle("timed_out_event_params"),
                        origin,
                        0,
                        true
                    )

                    val classifier = holder.t()
                    bundle.getString("app_id")
                    inactive = classifier.buildEvent(
                        bundle.getString("expired_event_name"),
                        bundle.getBundle("expired_event_params"),
                        origin,
                        0,
                        true
                    )
                } catch (_: IllegalArgumentException) {
                    return
                }

                // trigger_event_name goes with trigger_timeout and the timed-out event.
                // time_to_live goes with the expired event. Any long key missing from the Bundle
                // reads as 0.
                val property = ConditionalProperty(
                    bundle.getString("app_id"),
                    origin,
                    event,
                    bundle.getLong("creation_timestamp"),
                    false,
                    bundle.getString("trigger_event_name"),
                    timeout,
                    bundle.getLong("trigger_timeout"),
                    trigger,
                    bundle.getLong("time_to_live"),
                    inactive
                )

                system.getServiceClient().E(property)
            }
        }
    }
}
