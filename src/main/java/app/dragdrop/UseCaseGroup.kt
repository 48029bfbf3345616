/*
 * Wraps one object in target, chosen by the constructor that ran, and serves many unrelated
 * interfaces by casting target to whatever type each method needs. The animation-spec methods
 * forward to a y1_2 built from two floats and an optional vector. The retrofit callbacks resume a
 * coroutine continuation, and onComplete counts down a latch. c and m report the webview-setup
 * success and failure events and drive a bounded retry, readCachedSettings parses a JSON file, and
 * the other accessors read components of a t1_2. An instance supports only the methods that match
 * target's runtime type; the rest throw ClassCastException, except readCachedSettings, which
 * catches it.
 */
package app.dragdrop

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Pair

import kr.zalnobex.me.idus.domain.feed.GetFeedsUseCase
import app.prefs.PreferenceStorage

import androidx.compose.animation.core.AnimationVector as n_2
import androidx.compose.animation.core.VectorizedAnimationSpec as u1_2
import animation.v1_2
import androidx.compose.animation.core.VectorizedFloatAnimationSpec as y1_2

import app.holder.q_2

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.internal.ads.ao_2
import com.google.android.gms.internal.ads.as1
import com.google.firebase.crashlytics.internal.common.CommonUtils

import task.l_2

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.util.concurrent.CountDownLatch

import jf.j

import app.signal.c0_2
import app.signal.r_2

import org.json.JSONObject

import app.types.o_2

import app.measurement.c1_2
import app.measurement.d2_2
import app.measurement.o1_2
import app.measurement.s0_2
import app.measurement.t1_2
import app.measurement.y4

open class UseCaseGroup : u1_2<n_2>, as1<Any?>, vj.a_2, retrofit2.Callback<Any?>, d2_2, com.google.android.gms.tasks.OnCompleteListener<Any?> {
    /**
     * Every constructor assigns it exactly once; no method checks its type before casting.
     */
    val target: Any

    constructor(adapter: AbstractAdViewAdapter, listener: j) {
        target = listener
    }

    /**
     * Always returns false; the cast makes a target that is not a y1_2 throw here too.
     */
    override val isInfinite: Boolean get() {
        target as y1_2<*>
        return false
    }

    /**
     * The result is cast only as a type check. When the flag read through q_2.d.c.a(ao_2.n9) is
     * true, this reports an "sgs" event with the count from D and sets C, which later stops m from
     * retrying.
     */
    override fun c(result: Any?) {
        val generator = target as r_2
        result as c0_2
        l_2.b("Initialized webview successfully for SDKCore.")
        val flag = ao_2.n9
        if (q_2.d.c.a(flag) as Boolean) {
            nf.c_2.d(
                generator.l, "sgs", Pair("se", "query_g"), Pair("ad_format", AdFormat.BANNER.name),
                Pair("rtype", Integer.toString(6)), Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(generator.D.get())),
            )
            generator.C.set(true)
        }
    }

    /**
     * Counts down whether the task succeeded or failed, so a waiting thread is released either
     * way.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Resumes with the whole response, HTTP error responses included, while onFailure resumes with
     * the thrown error.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(response))
    }

    override fun g(): com.google.android.gms.common.util.Clock {
        return (target as t1_2).n
    }

    override fun getValueFromNanos(time: Long, first: n_2, second: n_2, third: n_2): n_2 {
        @Suppress("UNCHECKED_CAST")
        return (target as y1_2<n_2>).getValueFromNanos(time, first, second, third)
    }

    override fun getDurationNanos(first: n_2, second: n_2, third: n_2): Long {
        @Suppress("UNCHECKED_CAST")
        return (target as y1_2<n_2>).getDurationNanos(first, second, third)
    }

    override fun k(): o_2 {
        return (target as t1_2).f
    }

    /**
     * l() and p() pass their component through t1_2.d before returning it; the
     * initialized*Component methods use t1_2.b instead.
     */
    override fun l(): s0_2 {
        val component = (target as t1_2).i
        t1_2.d(component)
        return component
    }

    /**
     * Always logs the error and reports an "sgf" event with its message. A retry follows only when
     * the same flag as in c is true and C has not been set by a success.
     */
    override fun m(error: Throwable) {
        bf.r_2.B.g.i("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = target as r_2
        val retryCounter = generator.D
        nf.c_2.d(
            generator.l, "sgf", Pair("sgf_reason", error.message), Pair("se", "query_g"),
            Pair("ad_format", AdFormat.BANNER.name), Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"), Pair("sgi_rn", Integer.toString(retryCounter.get())),
        )
        l_2.e("Failed to initialize webview for loading SDKCore. ", error)
        val flag = ao_2.n9
        val config = q_2.d
        if (config.c.a(flag) as Boolean && !generator.C.get()) {
            // getAndIncrement returns the count from before this failure. With a configured
            // maximum of 3, the values 0, 1 and 2 call r4, and the fourth failure, at 3, does not.
            val attempt = retryCounter.getAndIncrement()
            val maxAttempts = ao_2.o9
            if (attempt < (config.c.a(maxAttempts) as Int)) {
                generator.r4()
            }
        }
    }

    override fun getVelocityFromNanos(time: Long, first: n_2, second: n_2, third: n_2): n_2 {
        @Suppress("UNCHECKED_CAST")
        return (target as y1_2<n_2>).getVelocityFromNanos(time, first, second, third)
    }

    override fun onFailure(call: retrofit2.Call<Any?>, error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(error))
    }

    override fun p(): o1_2 {
        val component = (target as t1_2).j
        t1_2.d(component)
        return component
    }

    override fun getEndVelocity(first: n_2, second: n_2, third: n_2): n_2 {
        @Suppress("UNCHECKED_CAST")
        return (target as y1_2<n_2>).getEndVelocity(first, second, third)
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. The cast to File sits
     * inside the try, so a target that is not a File is logged and also gives null.
     */
    open fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(CommonUtils.streamToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every path, including the missing-file return, where stream is still null.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
    }

    open fun initializedStateComponent(): c1_2 {
        val component = (target as t1_2).h
        t1_2.b(component)
        return component
    }

    open fun initializedHelperComponent(): y4 {
        val component = (target as t1_2).l
        t1_2.b(component)
        return component
    }

    /**
     * Does the same lookup as p(), then calls u() on the component.
     */
    open fun triggerComponentUpdate() {
        val component = (target as t1_2).j
        t1_2.d(component)
        component.u()
    }

    /**
     * Logs the bundle as the event "_ae" with origin "clx" through the Firebase analytics
     * connector.
     */
    override fun w(bundle: Bundle) {
        (target as com.google.firebase.analytics.connector.AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    override fun zza(): Context {
        return (target as t1_2).a
    }

    /**
     * Accepts any value; which methods then work depends on its runtime type.
     */
    constructor(value: Any) {
        target = value
    }

    constructor(getFeedsUseCase: GetFeedsUseCase) {
        target = getFeedsUseCase
    }

    constructor(preference: PreferenceStorage) {
        target = preference
    }

    /**
     * Runs the service through Preconditions.checkNotNull before storing it.
     */
    constructor(service: t1_2) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(service)
        target = service
    }

    constructor(fileStore: com.google.firebase.crashlytics.internal.persistence.FileStore) {
        // Sets target to the common file com.crashlytics.settings.json, which is the file that
        // readCachedSettings reads.
        target = fileStore.getCommonFile("com.crashlytics.settings.json")
    }

    constructor(reflectedField: Field) {
        target = reflectedField
    }

    constructor(primary: Float, secondary: Float, vector: n_2?) {
        // A non-null vector selects v1_2 with all three arguments, and a null vector uses ad0.g_2
        // with just the two floats. The result is wrapped in the y1_2 that the animation methods
        // delegate to.
        val animations: androidx.compose.animation.core.Animations = if (vector != null) v1_2(primary, secondary, vector) else ad0.g_2(primary, secondary)
        target = y1_2<n_2>(animations)
    }
}
