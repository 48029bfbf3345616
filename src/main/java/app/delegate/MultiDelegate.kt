package app.delegate

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.compose.foundation.gestures.snapping.animateDecay
import androidx.databinding.ObservableBoolean

import animation.ScrollScope

import aemode.AeModeCorrector

import animationstate.AnimationStates

import bitmap.DrawableItem

import callback.StepListener

import androidx.camera.core.Logger

import com.google.android.gms.internal.measurement.LogLevel
import com.google.android.gms.measurement.internal.MeasurementComponent

import dagger.android.AndroidInjector

import engine.Item

import fling.AnimationResult
import fling.ApproachAnimation

import concurrent.FutureCallback

import http.HttpGetRequest
import http.HttpResponse

import java.util.HashMap

import kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity

import load.Context

import motion.DecayAnimationSpec

import org.json.JSONObject

import query.Query

import resolve.Resolver

import result.QueryResult

import settings.SettingsRequest

import transcode.Transformer

import injection.AppComponent

import app.measurement.MeasurementLogger

import app.crashlytics.CrashlyticsLogger

/**
 * One object fills several roles. Each method casts target to the type it needs, so calling a
 * method whose type target does not hold throws ClassCastException.
 */
class MultiDelegate :
    ApproachAnimation,
    Transformer<Item?>,
    AndroidInjector<KakaoStorySchemeActivity>,
    FutureCallback<Void?> {

    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 15 stores an ObservableBoolean that starts false. Any other kind stores an empty
     * HashMap.
     */
    constructor(kind: Int) {
        when (kind) {
            15 -> target = ObservableBoolean(false)
            else -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Leaves target null. resolve then throws and shouldUseFlashModeTorch returns false; the other
     * casts fail.
     */
    constructor()

    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: StepListener
    ): AnimationResult {
        // target must be a DecayAnimationSpec here.
        val animationState = AnimationStates.create(28, 0.0f, velocity)
        val abs = Math.abs(offset)
        // The first argument keeps the offset's size but takes the velocity's sign, e.g. offset
        // -120 with velocity 800 gives 120.
        return scope.animateDecay(
            Math.signum(velocity) * abs,
            offset,
            animationState,
            target as DecayAnimationSpec,
            onAnimationStep
        )
    }

    /**
     * target must be Resources. A null resource passes through as null without creating a
     * DrawableItem.
     */
    override fun transform(resource: Item?, options: Context): Item? {
        val resources = target as Resources
        return resource?.let {
            DrawableItem(
                resources,
                it
            )
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell "unset" apart from an explicit
     * false.
     */
    fun isSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    fun parseSettingsJson(response: HttpResponse): JSONObject? {
        val url = target as String
        val code = response.code
        val message = "Settings response code was: $code"
        val logger = CrashlyticsLogger.instance
        logger.debug(message)
        // Only 200 to 203 count as success. Any other code, such as 204 or 304, logs and returns
        // null without reading the body.
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val failure = "Settings request failed; (status: $code) from $url"
            // 6 is the Android Log.ERROR level.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
            return null
        }
        val body = response.body as String
        // A malformed body is logged together with the URL and the raw text, and yields null
        // instead of throwing.
        return try {
            JSONObject(body)
        } catch (e: Exception) {
            logger.error("Failed to parse settings JSON from $url", e)
            logger.error("Settings response $body", null)
            null
        }
    }

    fun resolve(query: Query): QueryResult {
        // A null target surfaces as UninitializedPropertyAccessException rather than a
        // NullPointerException.
        val resolver = target as Resolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        return resolver.lookup(query)
    }

    fun shouldUseFlashModeTorch(): Boolean {
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        // Without a quirk the torch is never used.
        if (quirk != null) {
            val characteristics = quirk.mCameraCharacteristics
            // Torch is needed unless the device supports the external flash AE mode
            if (!(Build.VERSION.SDK_INT >= 28 && AeModeCorrector.correctedAeMode(characteristics, 5) == 5)) {
                useTorch = true
            }
        }
        Logger.d("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    fun logMessage(level: LogLevel, message: String, args: List<*>, service: Boolean, monitored: Boolean) {
        val component = target as MeasurementComponent
        // ERROR and WARN check service first, then monitored. Any level not listed falls back to
        // info.
        val channel: MeasurementLogger = when (level) {
            LogLevel.DEBUG -> component.logger().debug
            LogLevel.ERROR -> if (service) {
                component.logger().serviceError
            } else if (!monitored) {
                component.logger().unmonitoredError
            } else {
                component.logger().error
            }
            LogLevel.WARN -> if (service) {
                component.logger().serviceWarning
            } else if (!monitored) {
                component.logger().unmonitoredWarning
            } else {
                component.logger().warning
            }
            LogLevel.VERBOSE -> component.logger().verbose
            else -> component.logger().info
        }
        // The argument count picks the overload. Zero or more than three arguments log the message
        // alone and drop the arguments. logThree takes the message first, unlike logOne and
        // logTwo.
        when (args.size) {
            1 -> channel.logOne(args[0], message)
            2 -> channel.logTwo(args[0], args[1], message)
            3 -> channel.logThree(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    /**
     * target must be AppComponent. schemeNavigator is fetched from its provider on every call.
     */
    override fun inject(instance: KakaoStorySchemeActivity) {
        val component = target as AppComponent
        instance.androidInjector = component.activityInjector()
        instance.schemeNavigator = component.schemeNavigatorProvider.get()
        instance.viewModelFactory = component.viewModelFactory()
    }

    /**
     * Closes this session, then every session listed before it in the repository. The loop stops
     * at this session, so later ones stay open.
     */
    override fun onFailure(t: Throwable) {
        val session = target as SynchronizedCaptureSessionImpl
        session.finishClose()
        val repository = session.mCaptureSessionRepository
        for (other in repository.captureSessions) {
            if (other === session) {
                break
            }
            other.finishClose()
        }
        // Removal from the creating list is guarded by the repository lock.
        synchronized(repository.mLock) {
            repository.mCreatingCaptureSessions.remove(session)
        }
    }

    override fun onSuccess(result: Void?) {
    }

    companion object {
        @JvmStatic
        fun applyHeaders(request: HttpGetRequest, settings: SettingsRequest) {
            // Client type, client version and Accept are always sent; every other header is added
            // only when its value is non-null.
            val googleAppId = settings.googleAppId
            if (googleAppId != null) {
                request.header("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId)
            }
            request.header("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.header("X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.2")
            request.header("Accept", "application/json")
            val deviceModel = settings.deviceModel
            if (deviceModel != null) {
                request.header("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = settings.osBuildVersion
            if (osBuildVersion != null) {
                request.header("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = settings.osDisplayVersion
            if (osDisplayVersion != null) {
                request.header("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            val installId = settings.installIdProvider.installIds().crashlyticsInstallId
            if (installId != null) {
                request.header("X-CRASHLYTICS-INSTALLATION-ID", installId)
            }
        }

        @JvmStatic
        fun buildQueryParams(settings: SettingsRequest): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map["build_version"] = settings.buildVersion
            map["display_version"] = settings.displayVersion
            map["source"] = Integer.toString(settings.source)
            val instanceId = settings.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                map["instance"] = instanceId
            }
            return map
        }
    }
}
