/*
 * Bundles unrelated adapters behind one class: RxJava error mapping, Android insets and
 * activity-result callbacks, a JSON parser for native library build ids, an AES-CMAC key-manager
 * hook, sRGB gamma encoding, a Firebase transport factory and Compose drawing shims. Instance
 * methods that serve more than one interface switch on the kind chosen at construction, and the
 * secondary constructors fix that value. The static helpers keep no state. Each draw helper takes
 * a bit mask, substitutes defaults for the flagged arguments, then hands everything to one
 * DrawScope call.
 */
package app.bridge

import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.cart.alternative.PritaNixItem as AlternativeListItem
import android.hardware.camera2.TotalCaptureResult
import android.os.Parcel
import android.util.JsonReader
import android.content.Context
import android.view.View
import retrofit2.Response
import androidx.camera.core.impl.ReadableConfig as a2_2
import androidx.compose.ui.graphics.Path
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.drm.DrmSessionManager as b_2
import api.PagedApi
import camera.MapDefaults
import androidx.camera.core.internal.TargetConfig as TargetOptions
import cmackeys.CmacKeyMaterial
import cmacprf.CmacPrf
import colorspace.TransferFunction
import com.google.android.gms.internal.measurement.zzit
import com.google.crypto.tink.internal.p_2
import com.google.firebase.datatransport.TransportRegistrar
import compare.BoundsComparator
import com.google.firebase.components.ComponentContainer as ComponentSource
import com.google.firebase.components.ComponentFactory as InstanceFactory
import compose.ComposeNodeHelpers
import androidx.compose.ui.graphics.drawscope.DrawScope as CanvasScope
import androidx.compose.ui.graphics.drawscope.DrawStyle as DrawMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import drawing.*
import drawing.FillStyle
import androidx.media3.common.util.ListenerSet as ListenerRegistry
import androidx.lifecycle.viewmodel.CreationExtras as CreationData
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.graphics.ImageBitmap as BitmapImage
import androidx.compose.ui.graphics.ColorFilter as ColorFilterSpec
import androidx.compose.ui.graphics.ColorFilter as DrawParams
import androidx.compose.ui.graphics.Brush as PaintBrush
import handlers.Callback
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsState
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.o_2
import io.reactivex.Single
import keys.KeyEntry
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.legacy.base.exception.LegacyInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider
import com.google.protobuf.CodedOutputStream
import com.google.android.datatransport.cct.CCTDestination
import layout.LayoutHook
import app.ui.toggle.ToggleItem
import com.google.android.datatransport.runtime.TransportRuntime
import mapping.TypeMapping
import org.json.JSONObject
import androidx.compose.ui.graphics.drawscope.DrawStyle as StyleSpec
import androidx.media3.exoplayer.analytics.AnalyticsListener as PlayerEventListener
import app.cart.alternative.PritaNixItem
import reflection.ModelType
import remote.RemoteBinder
import report.NativeLibraryBuildId
import results.ResultEntry
import runtime.RuntimeHook
import androidx.compose.runtime.Composer as UiComposer
import support.SupportCallback
import textstyle.BrushForeground
import textstyle.ForegroundStyle
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour
 * where one method serves more than one use.
 */
class GenericCallbackHolder(@JvmField val kind: Int) :
    CallbackContract.Handler, Function<Any, Any>, p_2.a_2, TransferFunction, LayoutHook, InstanceFactory<Any>, ListenerRegistry.Event<Any>,
    InsetsListener, b_2.DrmSessionReference, RuntimeHook,
    BoundsComparator, MapDefaults.ResultHandler.Listener, SupportCallback, ResultCallback<Any> {

    /**
     * Ignores both arguments and fixes kind at 18; the four-argument form below fixes it at 17.
     */
    constructor(callback: PlayerEventListener.EventTime, unused: Int) : this(18)

    constructor(
        callback: PlayerEventListener.EventTime,
        format: Int,
        sampleRate: Long,
        bitrate: Long
    ) : this(17)

    /**
     * The kind picks the cast and the result; input of the wrong type for that kind fails with
     * ClassCastException.
     */
    override fun apply(t: Any): Any = when (kind) {
        // Wraps legacy API replies: an AbstractLegacyError whose state is not "success" becomes an
        // Observable that errors with LegacyInternalServerException, and every other value is
        // emitted unchanged through Observable.just.
        7 -> {
            val wrapped =
                if (t is AbstractLegacyError && (IDusCommonUtil.isEmptyValue(t.state) || t.state != "success"))
                    Observable.error(LegacyInternalServerException(t.error, t))
                else
                    Observable.just(t)
            wrapped
        }
        // Returns the input itself, cast to ResultEntry.
        24 -> t as ResultEntry
        else -> {
            // Every kind other than 7 and 24 lands here, so a non-capture-result input throws
            // before false is returned.
            t as TotalCaptureResult
            val sequence = MapDefaults.CaptureState.sequence
            false
        }
    }

    override fun onActivityResult(result: Any) {
        // Only checks the type; a result that is not a Boolean throws ClassCastException.
        result as Boolean
    }

    override fun invoke(holdCallback: Any) {
        // Both event kinds reach listener callbacks that do nothing here.
        holdCallback as PlayerEventListener
    }

    override fun isEnabled(): Boolean = false
    /**
     * Compares the two rectangles with equals rather than by identity.
     */
    override fun areItemsTheSame(
        oldItem: Bounds,
        newItem: Bounds
    ): Boolean = oldItem == newItem

    /**
     * Sets left, top and right padding to zero, so any padding the view already had there is lost,
     * and uses the bottom of the insets for mask 519 as bottom padding. Returning CONSUMED stops
     * the insets from reaching child views.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsState
    ): InsetsState = InsetsState.CONSUMED.also { v.setPadding(0, 0, 0, insets.getInsets(519).bottom) }

    override fun isAutoFocusComplete(result: TotalCaptureResult): Boolean =
        MapDefaults.matchesResult(result, false)

    override fun release() { /* no-op */ }

    @Throws(IOException::class)
    override fun parseLibraryInfo(jsonReader: JsonReader): NativeLibraryBuildId {
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "libraryName" -> libraryName = jsonReader.nextString() ?: throw NullPointerException("Null libraryName")
                "arch" -> arch = jsonReader.nextString() ?: throw NullPointerException("Null arch")
                "buildId" -> buildId = jsonReader.nextString() ?: throw NullPointerException("Null buildId")
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        // Collects the names of absent fields so one error lists them all; for {"arch":"x86"} the
        // message is "Missing required properties: libraryName buildId".
        val missing = buildString {
            if (arch == null) append(" arch")
            if (libraryName == null) append(" libraryName")
            if (buildId == null) append(" buildId")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // The non-null assertions are safe here because the missing check above has already thrown
        // for any null.
        return NativeLibraryBuildId(arch!!, libraryName!!, buildId!!)
    }

    @Throws(GeneralSecurityException::class)
    override fun g(rawKey: KeyEntry): Any {
        val compatibility = CmacPrf.fipsCompatibility
        rawKey as CmacKeyMaterial
        val prf = CmacPrf()
        if (!CmacPrf.fipsCompatibility.isCompatible()) throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        return prf
    }

    /**
     * Applies the sRGB transfer curve to the absolute value and restores the sign at the end.
     * Dividing by 0.9478672985781991 equals multiplying by 1.055, and dividing by
     * 0.07739938080495357 equals multiplying by 12.92. Example: 0.5 gives 0.5^0.41667 ≈ 0.74915,
     * minus 0.05213 ≈ 0.69702, over 0.94787 ≈ 0.7354. An input of -0.5 gives -0.7354.
     */
    override fun toSrgbGamma(linear: Double): Double {
        var af = if (linear < 0.0) -linear else linear
        val divisor: Double
        if (af >= 0.0031308049535603718) {
            af = Math.pow(af, 0.4166666666666667) - 0.05213270142180095
            divisor = 0.9478672985781991
        } else {
            // Values under the threshold use the linear segment; 0.001 becomes about 0.01292.
            divisor = 0.07739938080495357
        }
        return Math.copySign(af / divisor, linear)
    }

    /**
     * TransportRuntime must be initialized with the Context before getInstance, which fails on an
     * uninitialized runtime. The factory sends to the legacy CCT destination.
     */
    override fun create(container: ComponentSource): Any = TransportRuntime.initialize(container.get(Context::class.java)).let { TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE) }

    // In the draw helpers each set bit of mask replaces the matching argument with its default.
    companion object {
        @JvmStatic
        fun drawImageDefaults(
            res: CanvasScope,
            brush: PaintBrush,
            offset: Long,
            size: Long,
            alpha: Float,
            style: StyleSpec?,
            mask: Int
        ) {
            // A packed value of 0L holds two 0.0f floats, so setting bit 2 places the rectangle at
            // the origin.
            val topLeft = if ((mask and 2) != 0) 0L else offset
            // With bit 4 set, the size stretches from topLeft to the far canvas corner; on a
            // 100x50 canvas with offset (10,5), that gives 90x45.
            res.drawBrushRect(
                brush,
                topLeft,
                if ((mask and 4) != 0) subtractPackedOffsets(res.canvasSize(), topLeft) else size,
                if ((mask and 8) != 0) 1.0f else alpha,
                if ((mask and 0x10) != 0) FillStyle.DEFAULT else style
            )
        }

        @JvmStatic
        fun drawArcDefaults(
            res: DrawScope,
            color: Long,
            offset: Long,
            size: Long,
            alpha: Float,
            mask: Int
        ) {
            val topLeft = if ((mask and 2) != 0) 0L else offset
            // Setting bit 0x40 changes the last argument from 0 to 3. The style is always the
            // default fill.
            res.drawColorRect(
                color,
                topLeft,
                if ((mask and 4) != 0) subtractPackedOffsets(res.canvasSize(), topLeft) else size,
                if ((mask and 8) != 0) 1.0f else alpha,
                FillStyle.DEFAULT,
                if ((mask and 0x40) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun drawRoundRectDefaults(
            res: CanvasScope,
            brush: PaintBrush,
            offset: Long,
            size: Long,
            radius: Long,
            style: StyleSpec?,
            mask: Int
        ) {
            val topLeft = if ((mask and 2) != 0) 0L else offset
            // Alpha is fixed at 1.0f here, and radius is passed on with no default.
            res.drawBrushRoundRect(
                brush,
                topLeft,
                if ((mask and 4) != 0) subtractPackedOffsets(res.canvasSize(), topLeft) else size,
                radius,
                1.0f,
                if ((mask and 0x20) != 0) FillStyle.DEFAULT else style
            )
        }

        @JvmStatic
        fun toObservable(res: PagedApi): Single<Response<Any>> = res.fetch(null, 20)

        @JvmStatic
        fun sumWithHash(res: Int, offset: Int, size: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(res) + offset + size

        @JvmStatic
        fun concatWithCapacity(capacity: Int, res: String?): String =
            StringBuilder(capacity).append(res).toString()

        @JvmStatic
        fun appendIntAndString(res: StringBuilder, offset: Int?, size: String?): String {
            res.append(offset)
            res.append(size)
            return res.toString()
        }

        @JvmStatic
        fun writeListHeader(res: Parcel, offset: Int, list: List<*>): Iterator<*> {
            res.writeInt(offset)
            res.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun readBinderInterface(res: Parcel): RemoteBinder? {
            val binder = RemoteBinder.Stub.asInterface(res.readStrongBinder())
            // The parcel is recycled here, so the caller must not touch it after this call.
            res.recycle()
            return binder
        }

        @JvmStatic
        fun createJsonObject(capacity: Int, res: String): JSONObject {
            // Builds a one-entry object that maps res to capacity.
            val json = JSONObject()
            json.put(res, capacity)
            return json
        }

        @JvmStatic
        fun configureDualFlows(
            res: Int,
            offset: UiComposer,
            size: Function2<*, *, *>,
            list: UiComposer,
            diffCallback: Callback
        ) {
            // Content goes into the first composer before the callback is attached through the
            // second.
            ComposeNodeHelpers.applyContent(offset, res, size)
            ComposeNodeHelpers.attach(list, diffCallback)
        }

        @JvmStatic
        fun createViewModel(res: ViewModelProvider.Factory, modelClass: ModelType, key: CreationData): ViewModel =
        res.create(TypeMapping.toJavaClass(modelClass), key)

        @JvmStatic
        fun getAlignString(provider: ICommentStringProvider, code: IAlignStringProvider.Code): String = when (code) {
            IAlignStringProvider.Code.RECENT -> provider.getString(R.string.align_recent)
            IAlignStringProvider.Code.EMPATHY -> provider.getString(R.string.align_empathy)
        }

        @JvmStatic
        fun getStringValue(res: a2_2): String? = res.retrieveOption(TargetOptions.OPTION_TARGET_NAME) as String?

        @JvmStatic
        fun putStringValue(res: a2_2, offset: String): String = res.retrieveOption(TargetOptions.OPTION_TARGET_NAME, offset) ?: offset

        @JvmStatic
        fun toViewType(res: AlternativeListItem): PritaNixViewType =
            when (res) {
                is ToggleItem -> PritaNixViewType.LOAD_MORE
                is PritaNixItem -> PritaNixViewType.PRODUCT
                else -> PritaNixViewType.PRODUCT
            }

        @JvmStatic
        fun mergeWithNaNFallback(current: ForegroundStyle, other: ForegroundStyle): ForegroundStyle {
            if (other is BrushForeground && current is BrushForeground) {
                val fa = current.alpha
                val fb = other.alpha
                return BrushForeground(other.brush, if (fb.isNaN()) fa else fb)
            }
            // If exactly one side is a brush, that side is returned whole; if neither is, the
            // choice is left to orElse.
            if (other is BrushForeground && current !is BrushForeground) return other
            if (other !is BrushForeground && current is BrushForeground) return current
            return other.orElse { current }
        }

        @JvmStatic
        fun onOwnerStart(res: androidx.lifecycle.LifecycleOwner) = Unit

        @JvmStatic
        fun onOwnerResume(res: androidx.lifecycle.LifecycleOwner) = Unit

        @JvmStatic
        fun onOwnerDestroy(res: androidx.lifecycle.LifecycleOwner) = Unit

        /** Subtracts two float pairs packed into longs, component by component. */
        @JvmStatic
        fun subtractPackedOffsets(minuend: Long, subtrahend: Long): Long {
            // The high 32 bits hold the first float and the low 32 bits the second. (100,50) minus
            // (10,5) gives (90,45).
            val x = Float.fromBits((minuend shr 32).toInt()) - Float.fromBits((subtrahend shr 32).toInt())
            val y = Float.fromBits((minuend and 0xffffffffL).toInt()) -
                    Float.fromBits((subtrahend and 0xffffffffL).toInt())
            // Masking y to 32 bits stops a negative float bit pattern from sign-extending over the
            // x half.
            return (x.toRawBits().toLong() shl 32) or
                    (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun drawLineDefaults(
            res: DrawScope,
            color: Long,
            startAngle: Float,
            sweepAngle: Float,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: DrawMode?,
            mask: Int
        ) {
            // Only bit 0x40 is honoured, and it forces alpha to 1.0f; every other argument is
            // passed on as given.
            res.drawColorArc(color, startAngle, sweepAngle, topLeft, size, if ((mask and 0x40) != 0) 1.0f else alpha, style)
        }

        @JvmStatic
        fun drawCircleDefaults(
            res: DrawScope,
            color: Long,
            radius: Float,
            center: Long,
            mask: Int
        ) {
            // Bit 4 swaps the center for the canvas center. The radius is always used as given,
            // and the style is always the default fill.
            res.drawColorCircle(color, radius, if ((mask and 4) != 0) res.canvasCenter() else center, FillStyle.DEFAULT)
        }

        @JvmStatic
        fun drawImageWithSize(
            res: DrawScope,
            image: BitmapImage,
            srcSize: Long,
            dstSize: Long,
            alpha: Float,
            colorFilter: ColorFilterSpec?,
            filterQuality: Int,
            mask: Int
        ) {
            // Source and destination both start at offset 0. Bit 0x10 sets the destination size to
            // the source size, so the image is drawn unscaled. Bit 0x200 forces filter quality 1.
            res.drawBitmapRegion(
                image,
                0L,
                srcSize,
                0L,
                if ((mask and 0x10) != 0) srcSize else dstSize,
                if ((mask and 0x20) != 0) 1.0f else alpha,
                if ((mask and 0x40) != 0) FillStyle.DEFAULT else null,
                colorFilter,
                if ((mask and 0x100) != 0) 3 else 0,
                if ((mask and 0x200) != 0) 1 else filterQuality
            )
        }

        @JvmStatic
        fun drawImageSimple(
            res: CanvasScope,
            image: BitmapImage,
            params: DrawParams
        ) {
            // Always draws with the default fill style; the params go on to the call unchanged.
            res.drawBitmapStyled(image, FillStyle.DEFAULT, params)
        }

        @JvmStatic
        fun drawRectDefaults(
            res: DrawScope,
            color: Long,
            start: Long,
            end: Long,
            width: Float,
            cap: Int,
            mask: Int
        ) {
            // Only the cap has a default: bit 0x10 replaces it with 0.
            res.drawColorLine(color, start, end, width, if ((mask and 0x10) != 0) 0 else cap)
        }

        @JvmStatic
        fun drawPathDefaults(
            res: DrawScope,
            path: Path,
            brush: PaintBrush,
            alpha: Float,
            style: DrawMode?,
            mask: Int
        ) {
            // Bits 4 and 8 reset alpha and style. Bit 0x20 switches the last argument from 0 to 3.
            res.drawBrushPath(
                path,
                brush,
                if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) FillStyle.DEFAULT else style,
                if ((mask and 0x20) != 0) 3 else 0
            )
        }

        @JvmStatic
        fun drawPathWithBrush(
            res: DrawScope,
            path: Path,
            color: Long,
            alpha: Float,
            style: StyleSpec?,
            mask: Int
        ) {
            // Same defaults as the brush variant above, but the path is filled with a solid color
            // and there is no final mode argument.
            res.drawColorPath(
                path,
                color,
                if ((mask and 4) != 0) 1.0f else alpha,
                if ((mask and 8) != 0) FillStyle.DEFAULT else style
            )
        }
    }
}
