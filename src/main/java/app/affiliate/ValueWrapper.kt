/*
 * Wraps one untyped value and, depending on which interface method or helper is called, casts it
 * to the type that role expects. It can act as a continuation that runs a Callable, as a snap
 * animation backed by decay settings, as a string source backed by a Context, as an anchor map for
 * sheet positions, or as an affiliate-tracking caller. Nothing checks which role the instance was
 * built for, so calling a method whose cast does not match the stored value throws
 * ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.affiliate

import affiliate.AffiliateLinkApi
import android.content.Context
import android.net.Uri
import androidx.camera.core.impl.f0_2
import androidx.compose.material3.SheetValue
import animation.MapDefaults
import app.compose.ComposeNodeHelpers
import app.gesture.Callback
import app.gesture.GestureScope
import app.gesture.SnapAnimation
import app.gesture.SnapResult
import app.logging2.AppLog
import app.observer.CallbackAdapter
import app.tasks.CrashReportTask
import app.tasks.ResultCallback
import result.ApiResult
import title.TitleProvider
import app.text.mapping.ConversionLambda
import com.google.android.gms.measurement.internal.zzjb
import io.reactivex.internal.operators.completable.CompletableObserveOn
import java.util.concurrent.Callable

/** Holds a single value whose type depends on which role the instance is used in. */
class ValueWrapper(val value: Any) : SnapAnimation, TitleProvider, ResultCallback {

    /**
     * Stores the Context so that getString can resolve resources through it.
     */
    constructor(context: Context) : this(value = context)

    /**
     * Starts with an empty insertion-ordered map, which putAnchor then fills.
     */
    constructor() : this(value = LinkedHashMap<SheetValue, Float>())

    companion object {
        @JvmStatic
        fun fromString(value: String?): ValueWrapper =
            ValueWrapper(if (value.isNullOrEmpty() || value.length > 1) zzjb.zza else consentOf(value.first()))

        /** The consent status a settings character stands for: '+' policy, '0' denied, '1' granted. */
        private fun consentOf(c: Char): zzjb = when (c) {
            '+' -> zzjb.zzb
            '0' -> zzjb.zzc
            '1' -> zzjb.zzd
            else -> zzjb.zza
        }
    }

    /**
     * Runs the wrapped Callable synchronously and returns its result. The task argument is
     * ignored, and any exception from call() propagates to the caller.
     */
    @Throws(Exception::class)
    override fun then(task: CrashReportTask): Any? = (value as Callable<*>).call()

    /**
     * Starts the decay from the given velocity and an initial value of 0f, using the wrapped
     * MapDefaults as the decay settings. The result is force-cast to SnapResult.
     */
    override suspend fun animate(scope: GestureScope, amountPx: Float, velocity: Float, callback: Callback): SnapResult =
        ComposeNodeHelpers.animateDecay(
            scope,
            amountPx,
            ComposeNodeHelpers.createAnimationState(28, 0f, velocity),
            value as MapDefaults,
            callback
        ) as SnapResult

    /**
     * Putting the same SheetValue again replaces its position but keeps its original insertion
     * order.
     */
    fun putAnchor(value: SheetValue, position: Float) {
        (this.value as LinkedHashMap<SheetValue, Float>).put(value, position)
    }

    override fun getString(resId: Int): String = (value as Context).getString(resId)

    /**
     * Reads the affiliate_code query parameter from the given link. A null link, or a link without
     * that parameter, yields an empty code, which skips the request, although the log line is
     * still written.
     */
    fun trackAffiliate(value: String?) {
        val affiliate = value?.let { Uri.parse(it) }?.getQueryParameter("affiliate_code").orEmpty()
        AppLog.logInfo("++ affiliate api call : $affiliate")
        if (affiliate.isNotEmpty()) {
            val api = (this.value as AffiliateLinkApi)
            val conversion = ConversionLambda(5)
            // Runs the landing request on the IO scheduler and delivers its completion on the main
            // thread. Errors are also handed to the same conversion lambda before they reach the
            // subscriber.
            CompletableObserveOn(
                api
                    .api
                    .postAffiliateLanding(value.orEmpty(), affiliate)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )
                // The error reaches the result lambda as ApiResult.Error (was app/observer/ResponseDispatcher kind 12, moved here).
                .doOnError(CallbackAdapter(13) { conversion(ApiResult.Error<Any>(it as Throwable)) })
                .subscribe(f0_2(7, conversion))
        }
    }
}
