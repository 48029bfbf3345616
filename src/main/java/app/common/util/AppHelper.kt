@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common.util

import ads.setup.AdIdDebugLoggingTask
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.ui.Modifier
import app.product.ui.ProductItemStateFactory
import auth.AuthResultReceiver
import bestcategory.BestCategoryItem
import blend.ColorBlend
import callback.Callback
import checks.Checks
import clock.TimeSource
import colors.ColorSchemeUtils
import colors.ElevationSet
import app.compose.content.TextColorOwner
import app.compose.content.TextColors
import com.google.android.gms.internal.ads.np_2
import com.google.android.gms.internal.ads.z5_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.n8_2
import com.kakao.sdk.auth.TalkAuthCodeActivity
import app.event3.EntityEventListener
import exceptions.ExceptionUtils
import feature.FeatureSupport
import flag.FlagSource
import format.FloatFormat
import graphics2.Color2
import handlerregistry.ExceptionHandlers
import analytics.KinesisEvent
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kr.zalnobex.me.idus.api.model.main.HomeBestCategoryProduct
import lifecycle.Shutdownable
import modifier.CombinerElement
import modifier.ModifierCombiner
import org.json.JSONArray
import pending.PendingTask
import predicate.Predicate2
import runtime.ComposeContext
import supplier.ValueSupplier
import task.AdDebugLock
import task.AdDebugLogger
import theme.ThemeTokens

open class AppHelper : com.google.gson.internal.ObjectConstructor<Any>, TimeSource, FeatureSupport, Shutdownable, FlagSource,
    ValueSupplier {

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    override fun shutdown() {}

    open fun setEnabled(enabled: Boolean) {}

    override fun get(): Any? {
        return (j8_2.b.get() as n8_2).P()
    }

    open fun isActive(): Boolean {
        throw NullPointerException()
    }

    open fun setActive(active: Boolean) {
        throw NullPointerException()
    }

    companion object {

        @JvmField
        var executorService: ExecutorService? = null

        @JvmStatic
        fun lastOf(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            val iterator = iterable.iterator()
            var last: Any?
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        @JvmStatic
        fun Double.isNormal(): Boolean {
            // Rejects only NaN and infinity, whose exponent is 1024; subnormal values pass.
            return Math.getExponent(this) <= 1023
        }

        @JvmStatic
        fun Spanned.hasSpan(span: Class<*>?): Boolean {
            // Returns true when a span of the given type starts anywhere in the text, because the
            // next transition then comes before the end.
            return nextSpanTransition(-1, length, span) != length
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val bytes = ByteArray(hex.length / 2)
            for (i in bytes.indices) {
                val high = Character.digit(hex[i * 2], 16)
                val low = Character.digit(hex[i * 2 + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[i] = (high * 16 + low).toByte()
            }
            return bytes
        }

        /**
         * Updates the ads debug logging enablement when the developer settings of the device are on.
         */
        @JvmStatic
        fun Context.updateAdDebugLogging() {
            // Every step below ends quietly on any failed check, and the update task is only
            // started when none of them stopped it.
            if (!(np_2.a.e() as Boolean)) {
                return
            }
            val isAdDebugEnabled: Boolean
            try {
                isAdDebugEnabled =
                    Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) !=
                            0
            } catch (e: Exception) {
                AdDebugLogger.warning("Fail to determine debug setting.", e)
                return
            }
            if (!isAdDebugEnabled) {
                return
            }
            // The flag is read under the shared lock, but the task is started outside it.
            val isUpdated = synchronized(AdDebugLock.lock) {
                AdDebugLock.isUpdated
            }
            if (isUpdated) {
                return
            }
            val updateTask: PendingTask = AdIdDebugLoggingTask(this).start()
            AdDebugLogger.info("Updating ad debug logging enablement.")
            z5_2.e(updateTask, "AdDebugLogUpdater.updateEnablement")
        }

        @JvmStatic
        fun HomeBestCategoryProduct.toBestCategoryItems(
            onEntityClick: EntityEventListener,
            onBestCategoryImpression: Callback<Long, Any?>,
        ): List<BestCategoryItem> {
            // A null product list gives an empty result, and a null category id becomes 0.
            return this.products?.mapIndexed { position, productInfoBestCategory ->
                BestCategoryItem(
                    categoryId = this.id ?: 0L,
                    productItemState = ProductItemStateFactory.createItemState(
                        productInfoBestCategory,
                        position = position,
                        eventNotifier = onEntityClick,
                    ),
                    onBestCategoryImpression = onBestCategoryImpression(this.id ?: 0L) as KinesisEvent?,
                )
            } ?: emptyList()
        }

        @JvmStatic
        fun defaultTextColors(
            contentColor: TextColorOwner
        ): TextColors {
            val cached = contentColor.cachedColors
            if (cached == null) {
                val token: ColorSchemeKeyTokens = ThemeTokens.containerColor
                val container = ColorSchemeUtils.fromToken(contentColor, token)
                val onContainer = ColorSchemeUtils.onColorFor(contentColor, ColorSchemeUtils.fromToken(contentColor, token))
                val overlay = ColorSchemeUtils.fromToken(contentColor, ThemeTokens.disabledOverlayColor)
                val disabledContainer = ColorBlend.compositeOver(
                    Color2.withAlpha(ThemeTokens.disabledOverlayOpacity, overlay),
                    ColorSchemeUtils.fromToken(contentColor, token)
                )
                // Disabled content is the on-container color at 38% alpha.
                val disabledContent = Color2.withAlpha(
                    0.38f,
                    ColorSchemeUtils.onColorFor(contentColor, ColorSchemeUtils.fromToken(contentColor, token))
                )
                return TextColors(container, onContainer, disabledContainer, disabledContent).also {
                    contentColor.cachedColors = it
                }
            }
            return cached
        }

        @JvmStatic
        fun getPagerScrollOffset(state: PagerState): Float {
            return if (state.n().c() == Orientation.Horizontal) {
                Float.fromBits((state.r() shr 32).toInt())
            } else {
                Float.fromBits((state.r() and 0xffffffffL).toInt())
            }
        }

        @JvmStatic
        fun Modifier.appendModifier(modifier: ModifierCombiner): Modifier =
            n(CombinerElement(modifier))

        @JvmStatic
        fun PagerState.shouldSnapToPage(velocity: Float): Boolean {
            val reversed = n().e()
            val positive = (if (s()) -velocity else getPagerScrollOffset(this)) > 0f
            return positive && reversed || !positive && !reversed
        }

        @JvmStatic
        fun createLoginIntent(
            activity: Activity?,
            clientId: String,
            redirectUri: String,
            kaHeader: String,
            extraparams: Bundle?,
            resultReceiver: AuthResultReceiver?
        ): Intent {
            return Intent(
                activity,
                TalkAuthCodeActivity::class.java
            ).putExtra(
                KEY_LOGIN_INTENT,
                Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra(
                    TALK_APPKEY,
                    clientId
                )
                .putExtra(
                    TALK_REDIRECTURI,
                    redirectUri
                )
                .putExtra(TALK_KA_HEADER, kaHeader)
                .putExtra(TALK_EXTRAPARAMS, extraparams)
            )
                .putExtra(
                    KEY_REQUEST_CODE,
                    DEFAULT_REQUEST_CODE
                )
                .putExtra(
                    KEY_BUNDLE, Bundle().apply {
                        putParcelable(
                            KEY_RESULT_RECEIVER,
                            resultReceiver
                        )
                    }
                )
        }

        private const val KEY_BUNDLE = "key.bundle"

        private const val KEY_REQUEST_CODE = "key.request.code"

        private const val KEY_LOGIN_INTENT = "key.login.intent"

        private const val KEY_RESULT_RECEIVER = "key.result.receiver"

        private const val TALK_APPKEY: String = "com.kakao.sdk.talk.appKey"

        private const val TALK_REDIRECTURI: String = "com.kakao.sdk.talk.redirectUri"

        private const val TALK_KA_HEADER: String = "com.kakao.sdk.talk.kaHeader"

        private const val TALK_EXTRAPARAMS: String = "com.kakao.sdk.talk.extraparams"

        private const val DEFAULT_REQUEST_CODE = 10012

        @JvmStatic
        fun cornerRadiusToString(rx: Long): String {
            return if (Float.fromBits((rx shr 32).toInt()) == Float.fromBits(
                    (rx and 0xffffffffL).toInt()
                )
            ) {
                "CornerRadius.circular(" + FloatFormat.format(Float.fromBits((rx shr 32).toInt())) + ")"
            } else {
                "CornerRadius.elliptical(" + FloatFormat.format(Float.fromBits((rx shr 32).toInt())) + ", " +
                        FloatFormat.format(Float.fromBits((rx and 0xffffffffL).toInt())) + ")"
            }
        }

        @JvmStatic
        fun equalsLong(first: Long, second: Long): Boolean {
            return first == second
        }

        @JvmStatic
        fun getMantissaBits(value: Double): Long {
            Checks.verify("not a normal value", value.isNormal())
            val exponent = Math.getExponent(value)
            val bits = value.toRawBits() and 0xfffffffffffffL
            // Subnormal values have no implicit leading bit
            return if (exponent == -1023) {
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        // 移除指定范围的元素
        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, filter: Predicate2, start: Int, end: Int) {
            // 移除超出范围且满足条件的元素
            for (i in list.size - 1 downTo end + 1) {
                if (filter.apply(list[i])) {
                    list.removeAt(i)
                }
            }

            // 移除范围内的元素
            for (i in end - 1 downTo start) {
                list.removeAt(i)
            }
        }

        @JvmStatic
        @Synchronized
        fun getBackgroundExecutor(): Executor {
            if (executorService == null) {
                val deviceInfo = PlayerUtil.deviceInfo
                executorService = Executors.newSingleThreadExecutor(NamedThreadFactory("ExoPlayer:BackgroundExecutor"))
            }
            return executorService!!
        }

        @JvmStatic
        fun keyboardTypeToString(value: Int): String {
            // Any code outside 0..9 gives "Invalid".
            return when (value) {
                0 -> "Unspecified"
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun toJsonArrayOrNull(list: List<*>?): JSONArray? {
            // A null or empty list gives null rather than an empty array.
            if (list != null && !list.isEmpty()) {
                return JSONArray(list)
            }
            return null
        }

        @JvmStatic
        fun textColors(containerColor: Long, context: ComposeContext, changed: Int): TextColors {
            val contentColor = ColorSchemeUtils.contentColorFor(containerColor, context)
            val disabledContainerColor = Color2.transparent
            val disabledContentColor = Color2.withAlpha(0.38f, contentColor)
            val defaults = defaultTextColors(context.consume(ColorSchemeUtils.localColorScheme) as TextColorOwner)
            // 16L marks an unset color, which falls back to the defaults
            val container = if (containerColor != 16L) containerColor else defaults.containerColor
            val content = if (contentColor == 16L) defaults.contentColor else contentColor
            val disabledContainer =
                if (disabledContainerColor == 16L) defaults.disabledContainerColor else disabledContainerColor
            val disabledContent =
                if (disabledContentColor == 16L) defaults.disabledContentColor else disabledContentColor
            return TextColors(container, content, disabledContainer, disabledContent)
        }

        @JvmStatic
        fun elevation(defaultElevation: Float, defaultsMask: Int): ElevationSet {
            val elevation = if ((defaultsMask and 1) != 0) ThemeTokens.containerElevation else defaultElevation
            return ElevationSet(
                elevation,
                ThemeTokens.pressedElevation,
                ThemeTokens.focusedElevation,
                ThemeTokens.hoveredElevation,
                ThemeTokens.draggedElevation,
                ThemeTokens.disabledElevation,
            )
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val reported: Throwable
                    if (exception === t) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", t)
                        ExceptionUtils.addSuppressed(reported, exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // The coroutine context is attached for diagnostics; any failure while doing so is
            // ignored.
            try {
                ExceptionUtils.addSuppressed(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun playTogetherWithTotalDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            val size = animators.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            // An empty animator as long as the longest child goes first
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            animators.add(0, spacer)
            set.playTogether(animators)
        }
    }
}
