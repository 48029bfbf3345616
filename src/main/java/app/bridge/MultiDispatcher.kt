package app.bridge

import android.database.sqlite.SQLiteDatabase
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.JsonReader
import android.util.Log

import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.a2_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.w1_2
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.f_2
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import pairs.LabeledValue

import animation.ResourceProvider

import com.amazonaws.regions.Region
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.internal.FeatureManager
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar

import observer.ObserverTarget

import records.Record
import records.RecordSink

import events.TextComponents
import curves.TransferCurves

import java.security.GeneralSecurityException
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponLinkType
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider.Code

import persistence.EventStore

import sessions.EXCLogSource
import sessions.SessionEventData

import measure.IntrinsicChildAdapter
import measure.IntrinsicScope
import measure.LayoutPolicy
import measure.MeasurableChild

import rollouts.RolloutEntry
import rollouts.RolloutVariant

import callback.CompletionCallback
import app.observers.ErrorCallback
import app.task.CancelListener
import cmac.CmacKey
import cmac.CmacParameters
import cmac.VariantConverter
import components.Container
import components.InstanceFactory
import events.EventItem
import events.RecordEvent
import functions.UnaryFunction
import geometry.PackedInts
import hooks.Hook
import torrevo.TorreVo
import keys.Key
import app.logging2.AppLog
import mapper.ValueMapper
import ops.OpsHelper
import parsing.JsonObjectParser
import provider.StringProvider
import secrets.SecretData
import sinks.EventSink

// Implements several single-method callbacks at once; [kind] selects which behaviour
// the shared methods run.
class MultiDispatcher(@JvmField val kind: Int) :
    Host.Listener, Hook, FeatureManager.Callback,
    io.reactivex.functions.Action, com.google.crypto.tink.internal.b_2.a_2,
    TextComponents,
    ValueMapper,
    RecordSink.Listener, EventStore.Step, JsonObjectParser, InstanceFactory,
    io.reactivex.functions.Consumer<Any?>,
    CancelListener {

    constructor(useCase: EventItem.Producer, extra: Any?, kind: Int) : this(kind)
    /**
     * This constructor always selects kind 16, whatever the callbacks passed.
     */
    constructor(useCase: EventItem.Producer, onComplete: CompletionCallback, onError: ErrorCallback) : this(16)

    /**
     * This constructor always selects kind 20.
     */
    constructor(callback: EventSink) : this(20)

    override fun invoke(event: Any?) {
        // Every kind only requires a non-null event.
        event as EventItem
        // Each kind returns without doing anything more; the cast above is the only effect, and it
        // throws when the event is not an EventItem.
        when (kind) {
            16   -> { return }
            17   -> {
                return
            }
            else -> { return }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            2  -> {
                // Kind 2 formats a labeled value as "label: value", e.g. "size: 3".
                val entry = input as LabeledValue
                "${entry.label}: ${entry.value}"
            }
            14 -> RecordEvent(input as Record)
            // The join with events keeps only transport contexts that at least one stored event
            // refers to, and distinct collapses a context shared by several events into one row.
            19 -> EventStore.extractMetadataList(
                (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    emptyArray<String>()
                ),
                ResultMapper(17)
            ) as List<*>
            20 -> {
                val objectEncoded = EXCLogSource.KEY.encode(input as SessionEventData)
                Log.d("EventGDTLogger", "Session Event: $objectEncoded")
                // The encoded session event is logged before it is converted to bytes, so the
                // debug output shows the same text that is sent.
                objectEncoded.toByteArray(er.a_2.b)
            }
            else -> (input as List<*>).contains(true)
        }
    }

    override fun accept(error: Any?) {
        AppLog.error(error as Throwable)
    }

    override fun run() {
        AppLog.debug("ProcessPostSignInUseCase", "success : process post signIn")
    }

    override fun onCompleted(enabled: Boolean) {
        ActivityLifecycleTracker.d(enabled)
    }

    override fun cancel() {}

    override fun transform(value: Double): Double {
        val coefficients = TransferCurves.COEFFICIENTS
        return TransferCurves.evaluate(TransferCurves.CURVE, value)
    }

    override fun create(container: Container): Any {
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    override fun parse(reader: JsonReader): Any? {
        val builder = RolloutEntry.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    // JsonReader.nextString() does not return null, so this throw only states the
                    // field's required, non-null contract.
                    val parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    builder.parameterKey = parameterKey
                }
                "templateVersion" -> builder.templateVersion = reader.nextLong()
                "rolloutVariant" -> {
                    // The nested rolloutVariant object is read fully, and any unknown names in it
                    // are skipped, before the required-field check below runs.
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Both missing names are collected before throwing, so one error lists every
                    // absent field, e.g. " rolloutId variantId" when neither was present.
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing += " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    // A RolloutVariant is built only once both IDs are known, so a partial variant
                    // never reaches the builder.
                    builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                }
                "parameterValue" -> {
                    val parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    builder.parameterValue = parameterValue
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // build() decides whether all required top-level fields were set; this loop does not check
        // them itself.
        return builder.build()
    }

    override fun c(template: s_2): Key {
        // The template's type URL must match exactly; any other key type is refused before the
        // value bytes are parsed.
        if (template.a != "type.googleapis.com/google.crypto.tink.AesCmacKey")
            throw java.lang.IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
        try {
            // A malformed protobuf surfaces as InvalidProtocolBufferException, which the catch
            // below rethrows as GeneralSecurityException, so callers only handle one exception
            // type.
            val protoKey = TorreVo.parseFrom(
                template.c,
                com.google.crypto.tink.shaded.protobuf.m_2.a()
            )
            // Only version 0 is accepted, so a key serialized with any other version number is
            // refused rather than read with a layout it may not match.
            if (protoKey.getVersion() != 0)
                throw GeneralSecurityException("Only version 0 keys are accepted")
            val parameters = CmacParameters.Builder().run {
                // The builder's fields are cleared first and the variant is reset to DEFAULT, so
                // nothing is carried into build() except what this proto sets below.
                this.keySizeBytes = null
                this.tagSizeBytes = null
                this.variant = CmacParameters.Variant.DEFAULT
                // The key size comes from the actual length of the key bytes, not from a declared
                // size field, so the parameters always agree with the material stored.
                this.setKeySizeBytes(protoKey.getKeyValue().size())
                val tagSize = protoKey.getParams().getTagSize()
                // Tag sizes from 10 to 16 bytes inclusive are accepted; 9 or 17 throws before any
                // parameters are built.
                if (tagSize < 10 || 16 < tagSize)
                    throw GeneralSecurityException(
                        androidx.activity.b_2.q(
                            tagSize, "Invalid tag size for AesCmacParameters: "
                        )
                    )
                this.tagSizeBytes = tagSize
                // The output prefix type in the template decides the variant, and with it whether
                // an ID requirement applies to the key built below.
                this.variant = VariantConverter.fromOutputPrefix(template.e)
                this.build()
            }
            val giveKeyBuilder = CmacKey.Builder()
            giveKeyBuilder.keyBytes = null
            giveKeyBuilder.idRequirement = null
            giveKeyBuilder.parameters = parameters
            val keyValue = protoKey.getKeyValue().v()
            // The raw key bytes are copied into SecretData before being wrapped, so the key holds
            // its own copy of the bytes.
            giveKeyBuilder.keyBytes = ResourceProvider(SecretData.copyFrom(keyValue))
            // The ID requirement comes straight from the template and must fit the variant chosen
            // above; build() is where a mismatch would surface.
            giveKeyBuilder.idRequirement = template.f
            return giveKeyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
    }

    companion object {
        @JvmStatic
        fun formatNameWithAlias(name: String, alias: String): SpannedString = buildSpannedString {
            bold { append(name) }
            // The alias is added in parentheses only when it is non-empty, e.g. "name (alias)",
            // and only the name is bold.
            if (alias.isNotEmpty()) append(" ($alias)")
        }

        // Bit 8 of [flags] picks gray_scale01 instead of gray_scale03; bit 4 clears the last argument.
        @JvmStatic
        fun buildCountLabel(provider: IReactionStringProvider, count: Int, highlightIfActive: Boolean, flags: Int): CharSequence {
            return provider.createReactionText(
                count,
                if ((flags and 8) != 0) R.color.gray_scale01 else R.color.gray_scale03,
                highlightIfActive,
                (flags and 4) == 0
            )
        }

        @JvmStatic
        fun reactionLabel(provider: IReactionStringProvider, code: Code): String = when (code) {
            Code.COMMENT -> provider.getString(R.string.id_071_Reply)
            Code.WRITE_COMMENT -> provider.getString(R.string.write_comment)
            Code.EMPATHY -> provider.getString(R.string.empathy)
            Code.DO_EMPATHY -> provider.getString(R.string.do_empathy)
        }

        @JvmStatic
        fun buildReactionText(
            provider: IReactionStringProvider,
            code: Code,
            count: Int,
            isEmphasized: Boolean,
            disabled: Boolean,
            defaultColor: Int,
        ): SpannedString {
            // When the count is zero or negative, the label changes to a call to action: EMPATHY
            // shows DO_EMPATHY, and every other code shows WRITE_COMMENT.
            val innerText = if (count > 0) provider.getReactionString(code)
            else when (code) {
                Code.EMPATHY -> provider.getReactionString(Code.DO_EMPATHY)
                else -> provider.getReactionString(Code.WRITE_COMMENT)
            }
            // Counts are capped for display: 0 shows no number, 1000 shows "999+", and 42 shows
            // "42".
            val rawCount = when {
                count <= 0 -> ""
                count > 999 -> "999+"
                else -> count.toString()
            }
            return when {
                // The disabled text carries no color span, so it takes the color of the view that
                // shows it.
                disabled -> buildSpannedString {
                    append(innerText)
                    if (rawCount.isNotEmpty()) {
                        append(" ")
                        bold { append(rawCount) }
                    }
                }
                else -> {
                    // The primary color is used only when the item is emphasized and the count is
                    // positive; otherwise defaultColor is resolved as a color resource.
                    val color = provider.getContext().getColor(
                        if (isEmphasized && count > 0) R.color.colorPrimary else defaultColor
                    )
                    buildSpannedString {
                        inSpans(ForegroundColorSpan(color)) {
                            append(innerText)
                            if (rawCount.isNotEmpty()) {
                                append(" ")
                                bold { append(rawCount) }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun concatStrings(part1: String, part2: String, part3: String, part4: String, part5: String): String {
            return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
        }

        @JvmStatic
        fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String {
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendStrings(key: String, suffix: String, sb: StringBuilder): String {
            sb.append(key.toString())
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun buildListString(prefix: String, separator: String, suffix: String, list1: List<*>, list2: List<*>): StringBuilder {
            return StringBuilder(prefix).append(list1).append(separator).append(list2).append(suffix)
        }

        @JvmStatic
        fun newEncoderMap(
            clazz: Class<*>,
            encoder: com.google.firebase.encoders.proto.a_2.a_3
        ): HashMap<Class<*>, com.google.firebase.encoders.proto.a_2.a_3> {
            return hashMapOf<Class<*>, com.google.firebase.encoders.proto.a_2.a_3>().apply {
                this[clazz] = encoder
            }
        }

        @JvmStatic
        fun addRegion(partition: String, section: String, list: ArrayList<Region>): Region {
            val region = Region(partition, section)
            list.add(region)
            return region
        }

        @JvmStatic
        fun addSurfaceConfig(
            type: SurfaceConfig.ConfigType,
            size: SurfaceConfig.ConfigSize,
            additionalList: w1_2,
            list: ArrayList<w1_2>,
            newSelectedList: w1_2
        ): w1_2 {
            val config = SurfaceConfig.a(type, size)
            additionalList.a(config)
            list.add(newSelectedList)
            // The returned list is a fresh, empty one; newSelectedList is added to list before it
            // is handed back.
            return w1_2()
        }

        @JvmStatic
        fun combineSizes(packed: Long, offset: Int, factor: Int): Int {
            // The first packed value is shifted by offset and then scaled, e.g. a first value of
            // 10 with offset 2 and factor 3 gives 36.
            return (PackedInts.first(packed) + offset) * factor
        }

        @JvmStatic
        fun commentCountText(
            provider: IReactionStringProvider,
            count: Int
        ): SpannedString = buildReactionText(
            provider           = provider,
            code               = Code.COMMENT,
            count              = count,
            isEmphasized       = false,
            disabled           = false,
            defaultColor       = R.color.gray_scale01
        )

        @JvmStatic
        fun evaluateBoolean(element: androidx.compose.ui.b_2.b_3, predicate: UnaryFunction): Boolean {
            return predicate.invoke(element) as Boolean
        }

        @JvmStatic
        fun maxIntrinsicWidth(
            measurePolicy: LayoutPolicy,
            measurable: IntrinsicScope,
            list: List<*>,
            constraint: Int
        ): Int {
            val list1 = ArrayList<IntrinsicChildAdapter>(list.size)
            for (index in 0 until list.size) {
                list1.add(IntrinsicChildAdapter(list[index] as MeasurableChild, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width))
            }
            // For width intrinsics the height bound comes from the constraint argument, and the
            // width is left to the policy to report.
            val constraints = OpsHelper.build(0, constraint, 7)
            return measurePolicy.measure(
                f_2(measurable, measurable.getLayoutDirection()),
                list1,
                constraints
            ).getWidth()
        }

        @JvmStatic
        fun minIntrinsicWidth(
            measurePolicy: LayoutPolicy,
            measurable: IntrinsicScope,
            list: List<*>,
            constraint: Int
        ): Int {
            val list1 = ArrayList<IntrinsicChildAdapter>(list.size)
            for (index in 0 until list.size) {
                list1.add(IntrinsicChildAdapter(list[index] as MeasurableChild, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width))
            }
            val constraints = OpsHelper.build(0, constraint, 7)
            return measurePolicy.measure(
                f_2(measurable, measurable.getLayoutDirection()),
                list1,
                constraints
            ).getWidth()
        }

        @JvmStatic
        fun maxIntrinsicHeight(
            measurePolicy: LayoutPolicy,
            measurable: IntrinsicScope,
            list: List<*>,
            constraint: Int
        ): Int {
            val list1 = ArrayList<IntrinsicChildAdapter>(list.size)
            for (index in 0 until list.size) {
                list1.add(IntrinsicChildAdapter(list[index] as MeasurableChild, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height))
            }
            // For height intrinsics the constraint argument is passed in the first position, and
            // the measured height is returned.
            val constraints = OpsHelper.build(constraint, 0, 13)
            return measurePolicy.measure(
                f_2(measurable, measurable.getLayoutDirection()),
                list1,
                constraints
            ).getHeight()
        }

        @JvmStatic
        fun minIntrinsicHeight(
            measurePolicy: LayoutPolicy,
            measurable: IntrinsicScope,
            list: List<*>,
            constraint: Int
        ): Int {
            val list1 = ArrayList<IntrinsicChildAdapter>(list.size)
            for (index in 0 until list.size) {
                list1.add(IntrinsicChildAdapter(list[index] as MeasurableChild, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height))
            }
            val constraints = OpsHelper.build(constraint, 0, 13)
            return measurePolicy.measure(
                f_2(measurable, measurable.getLayoutDirection()),
                list1,
                constraints
            ).getHeight()
        }

        @JvmStatic
        fun formatCouponCondition(
            provider: StringProvider,
            type: DiscountType?,
            goalAmount: Float,
            amount: Float
        ): String {
            // The goal amount appears only for percentage discounts with a positive goal; every
            // other case falls back to the amount-only format.
            return if (type == DiscountType.PERCENTAGE && goalAmount > 0f) {
                // Locale.KOREA fixes how the numbers are formatted, whatever the device locale is.
                String.format(Locale.KOREA, provider.getString(R.string.format_coupon_box_condition3), amount, goalAmount)
            } else {
                String.format(Locale.KOREA, provider.getString(R.string.format_coupon_condition), amount)
            }
        }

        @JvmStatic
        fun findConfigOption(configuration: a2_2): ObserverTarget {
            return configuration.z(q0_2.g, ObserverTarget.DEFAULT) as ObserverTarget
        }

        @JvmStatic
        fun couponAvailableText(
            resourceProvider: StringProvider,
            type: CouponLinkType?
        ): String {
            // A null or UNKNOWN link type yields an empty string, so no text is shown.
            if (type == null || type == CouponLinkType.UNKNOWN) return ""
            return resourceProvider.getString(
                when (type) {
                    CouponLinkType.SHOWROOM  -> R.string.coupon_available_showroom
                    CouponLinkType.CATEGORY  -> R.string.coupon_available_category
                    CouponLinkType.GIFT      -> R.string.move_to_gift_shop
                    // CATEGORY_SHOP reuses the category text; any other type not listed falls back
                    // to the product text.
                    CouponLinkType.CATEGORY_SHOP -> R.string.coupon_available_category
                    else                     -> R.string.coupon_available_product
                }
            )
        }
    }
}
