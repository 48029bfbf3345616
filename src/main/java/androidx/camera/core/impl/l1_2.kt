/*
 * Collects many unrelated single-method callbacks and static helpers in one class. The field a,
 * set by the constructors, picks the branch in create and invoke; the other overrides ignore it.
 * parseKey turns a serialized Tink AES-GCM key into a key object, checking the type URL, version
 * and key size first. The companion object holds stateless helpers: item-to-view-type mappers, a
 * styled head-plus-text builder, thin forwards to the Config of a ReadableConfig, and small
 * builders for strings, maps, Compose calls and JSON.
 */
package androidx.camera.core.impl

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.media3.exoplayer.audio.AudioSink
import androidx.camera.core.impl.ReadableConfig as m1_2

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import app.ui.config.ConfigProvider as UiConfig
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

import kotlin.Function2
import kotlin.jvm.internal.PropertyReference1Impl

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import kr.zalnobex.me.idus.presentation.gift.point.receive.view.CyneRenListViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType

import org.json.JSONObject

import com.google.crypto.tink.aead.AesGcmKey as GcmKey
import com.google.crypto.tink.aead.AesGcmParameters as GcmParameters
import aead.VariantConverter
import androidx.media3.exoplayer.analytics.AnalyticsListener as PlaybackAnalyticsListener
import com.google.crypto.tink.InsecureSecretKeyAccess
import app.productdetail.bundle.BundleDiscountNudgingBannerItem as BundleDiscountBannerItemViewModel
import product.detail.adapter.BundleDiscountNudgingItem
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.compose.runtime.Composer as ComposerImpl
import crashreport.CrashReportTask
import crashreport.ResultCallback
import callerel.SyreNoItem
import com.squareup.moshi.JsonWriter
import com.google.crypto.tink.proto.AesGcmKey as AesGcmTorreVo
import com.google.crypto.tink.Key
import androidx.media3.common.util.ListenerSet as ListenerNotifier
import syreno.OccasionItem as BannerItem
import app.gift.occasion.CalleRelItem
import zalvoro.ProductItem
import app.gift.viewholder.ViewItem
import paybacktotal.BrireToViewModel
import androidx.media3.common.Player
import app.bralazo.BralaZoState
import cyneren.CyneRenListRenderer
import kotlin.reflect.KProperty1 as Property1
import resources.ColorResource
import com.google.crypto.tink.util.SecretBytes as SecretKeyBytes
import androidx.arch.core.util.Function as Mapper
import com.google.firebase.platforminfo.LibraryVersionComponent as LibraryVersion
import wrapper.ViewTypeWrapper

/**
 * a is read only by create and invoke, where it picks the branch; it is fixed at construction and
 * never changes.
 */
class l1_2(@JvmField val a: Int) : FacebookSdk.GraphRequestCreator, FeatureManager.Callback, ResultCallback,
        Mapper<Any?, Any?>, ListenerNotifier.Event<Any>,
        LibraryVersion.VersionExtractor<Context>, ComponentFactory<Any?>, com.google.crypto.tink.internal.KeyParser.KeyParsingFunction<com.google.crypto.tink.internal.ProtoKeySerialization> {

    /**
     * Ignores all its arguments and sets a to 18, which sends invoke to the branch that only casts
     * to an analytics listener.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventTime?, value: Int, extra: Int) : this(18)

    /**
     * Only type is kept, as a; eventInfo and value are not read.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventTime?, value: Any?, type: Int) : this(type)

    /**
     * Sets a to 16, so invoke takes the analytics-listener cast branch for every listener.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventTime?, flag: Boolean) : this(16)

    /**
     * A non-null input that is not a List makes the cast throw ClassCastException; any input that
     * gets past the cast yields null.
     */
    override fun apply(input: Any?): Any? {
        input as List<*>
        return null
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: com.google.crypto.tink.internal.ProtoKeySerialization, access: com.google.crypto.tink.SecretKeyAccess?): Key? {
        // The type URL is checked before any parsing, and a mismatch throws
        // IllegalArgumentException rather than a GeneralSecurityException.
        if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey") == false) {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
        }

        // Only protobuf parse errors are caught here; the version and key-size exceptions below
        // pass through unchanged.
        try {
            // Parse the serialized AesGcmKey
            val format = AesGcmTorreVo.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry())

            // Check version
            if (format.version != 0) {
                // The stored version must be exactly 0; any other value is rejected before the key
                // bytes are looked at.
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            // Check key size
            val keySize = format.keyValue.size()
            // keySize is the byte count of the stored key, so a 20-byte value is rejected with
            // "Invalid key size 20; ...". InvalidAlgorithmParameterException is a subclass of
            // GeneralSecurityException, which keeps it within the declared @Throws.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }

            // Build the parameters object
            val params = GcmParameters.builder().setKeySizeBytes(
                keySize).setIvSizeBytes(
                12).setTagSizeBytes(
                16).setVariant(
                VariantConverter.toVariant(serialization.outputPrefixType)).build()

            // Build the key
            val builder = GcmKey.builder()
            builder.setKeyBytes(null)
            builder.setIdRequirement(null)
            // The parameters set above fix the IV at 12 bytes and the tag at 16 bytes. Only the
            // key size and the output-prefix variant come from the serialization.
            builder.setParameters(params)
            // SecretKeyAccess.requireAccess throws GeneralSecurityException when access is null,
            // so callers without secret access cannot get the key bytes out.
            builder.setKeyBytes(SecretKeyBytes.copyFrom(format.keyValue.toByteArray(), com.google.crypto.tink.SecretKeyAccess.requireAccess(access)))
            // The ID requirement comes straight from the serialization, so build() can check it
            // against what the chosen variant expects.
            builder.setIdRequirement(serialization.idRequirementOrNull)
            return builder.build()

        } catch (e: InvalidProtocolBufferException) {
            // The protobuf cause is not attached, so only this message reaches the caller.
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    override fun createPostRequest(
        accessToken: AccessToken?,
        path: String?,
        parameters: JSONObject?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Passes all four arguments unchanged to the Graph API POST factory, with no checks of its
        // own.
        return GraphRequest.newPostRequest(accessToken, path, parameters, callback)
    }

    override fun extract(context: Context): String {
        // The installer name is looked up for the app's own package and may be null when no
        // installer is recorded.
        val sourcePackage = context.getPackageManager().getInstallerPackageName(context.getPackageName())
        // A null name becomes "". Otherwise spaces and slashes become underscores, so "a b/c"
        // gives "a_b_c".
        return if (sourcePackage != null) sourcePackage.replace(' ', '_').replace('/', '_') else ""
    }

    override fun create(container: ComponentContainer): Any? {
        // Only a equal to 24 gives the A/B-testing component. Any other value builds a new
        // sessions registrar on every call and uses its third component's factory.
        return when(a) {
            24 -> AbtRegistrar.createComponent(container)
            else -> {
                // The registrar's third component (the session event publisher); its factory builds it
                FirebaseSessionsRegistrar().components[2].factory.create(container)
            }
        }
    }

    override fun invoke(listener: Any) {
        // Each branch casts listener to the type it uses, so a listener of the wrong type throws
        // ClassCastException. Values 15 to 18 do nothing past the cast, and any value not listed,
        // such as 24, reports a position discontinuity.
        when (a) {
            17 -> {
                (listener as PlaybackAnalyticsListener).javaClass
            }
            15 -> {
                (listener as PlaybackAnalyticsListener).javaClass
            }
            18 -> {
                (listener as PlaybackAnalyticsListener).javaClass
            }
            16 -> {
                (listener as PlaybackAnalyticsListener).javaClass
            }
            13 -> {
                (listener as Player.Listener).onRenderedFirstFrame();
            }
            20 -> {
                (listener as AudioSink.Listener).onAudioCapabilitiesChanged()
            }
            else -> (listener as AudioSink.Listener).onPositionDiscontinuity()
        }
    }

    /**
     * The task is ignored, and the result is always the boxed integer 403.
     */
    override fun getErrorCode(e: CrashReportTask?): Any? {
        return 403
    }

    override fun onCompleted(enabled: Boolean) {
        // On-device model features are switched on only when the feature is enabled
        if (enabled) com.facebook.appevents.ml.ModelManager.enable()
    }

    companion object {
        /**
         * Maps a list item to its view type by runtime class. Null or an unlisted type throws
         * IllegalArgumentException, so null gives the message "null is not defined".
         */
        @JvmStatic
        internal fun k(item: SyreNoItem?): SyreNoViewType {
            return when (item) {
                is ProductItem -> SyreNoViewType.THEME
                is BannerItem -> SyreNoViewType.BANNER
                is CalleRelItem -> SyreNoViewType.LOAD_MORE
                else -> throw IllegalArgumentException("$item is not defined")
            }
        }

        /**
         * Adds one property to builder and builds the event from target; callers pass the same
         * builder for both, so the event carries the new property.
         */
        @JvmStatic
        fun h(builder: analytics.KinesisEvent.Builder, key: PropertyKey, value: Any?, target: analytics.KinesisEvent.Builder): analytics.KinesisEvent {
            builder.addProperty(key, value)
            return target.build()
        }

        /**
         * Unlike the mapper above, null and unknown items fall through to SEE_MORE instead of
         * throwing.
         */
        @JvmStatic
        fun j(item: BundleDiscountNudgingItem?): BundleDiscountNudgingViewType {
            return when (item) {
                is BundleDiscountBannerItemViewModel -> BundleDiscountNudgingViewType.HEADER
                is ViewTypeWrapper -> BundleDiscountNudgingViewType.PRODUCT
                else -> BundleDiscountNudgingViewType.SEE_MORE
            }
        }

        /**
         * Null and any type not listed map to PAYBACK_POINT.
         */
        @JvmStatic
        fun h(item: CyneRenListRenderer?): CyneRenListViewType {
            return when (item) {
                is BralaZoState -> CyneRenListViewType.RECEIVE_POINT
                is ViewItem -> CyneRenListViewType.PAYBACK_INFO
                is BrireToViewModel -> CyneRenListViewType.PAYBACK_TOTAL
                else -> CyneRenListViewType.PAYBACK_POINT
            }
        }

        @JvmStatic
        fun f(config: UiConfig, contents: String, head: String?): SpannedString {
            // The builder is copied into an immutable SpannedString at the end, so callers cannot
            // change the spans.
            return SpannableStringBuilder().apply {
                // A null or empty head leaves only contents. Otherwise the result is head, a
                // space, then contents, e.g. "New" and "Sale" give "New Sale", with bold and
                // orange on 0..3.
                if (head.isNullOrEmpty()) {
                    // Nothing to do
                } else {
                    val orange500Color = config.context.getColor(R.color.orange_500)
                    val colorSpan = ForegroundColorSpan(orange500Color)

                    val boldSpan = StyleSpan(Typeface.BOLD)

                    // The builder is fresh, so this start is always 0; the spans cover exactly the
                    // head text.
                    val startHeadText = length
                    append(head)
                    // INCLUSIVE_EXCLUSIVE means text inserted at the start of the head would take
                    // the styling but text added after it would not.
                    setSpan(boldSpan, startHeadText, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(colorSpan, startHeadText, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The space is appended after the spans are set, so it stays unstyled.
                    append(" ")
                }

                append(contents)
            }.let(::SpannedString)
        }

        /**
         * This helper and the ones below call provider.getConfig() on every use and forward one
         * call to it, adding no caching or checks.
         */
        @JvmStatic
        fun l(provider: m1_2): Set<*> {
            return provider.getConfig().listOptions()
        }

        @JvmStatic
        fun d(provider: m1_2, optionKey: Config.Option<Any?>): Config.OptionPriority? {
            return provider.getConfig().getOptionPriority(optionKey)
        }

        @JvmStatic
        fun m(provider: m1_2, optionKey: Config.Option<Any?>): Any? {
            return provider.getConfig().retrieveOption(optionKey)
        }

        @JvmStatic
        fun e(provider: m1_2, optionKey: Config.Option<Any?>): Set<*> {
            return provider.getConfig().getPriorities(optionKey)
        }

        @JvmStatic
        public fun o(
            provider: m1_2,
            optionKey: Config.Option<Any?>,
            valuePriority: Config.OptionPriority
        ): Any? {
            return provider.getConfig().retrieveOptionWithPriority(optionKey, valuePriority)
        }

        @JvmStatic
        public fun n(
            provider: m1_2,
            optionKey: Config.Option<Any?>,
            value: Any?
        ): Any? {
            // The value passed in is the fallback that retrieveOption returns when optionKey is
            // not set.
            return provider.getConfig().retrieveOption(optionKey, value)
        }


        /**
         * Results are not returned; findOptions passes each matching option to matcher.
         */
        @JvmStatic
        fun b(provider: m1_2, idSearchString: String, matcher: Config.OptionMatcher) {
            provider.getConfig().findOptions(idSearchString, matcher)
        }

        @JvmStatic
        fun a(provider: m1_2, optionKey: Config.Option<Any?>): Boolean {
            return provider.getConfig().containsOption(optionKey)
        }

        /**
         * Adds the varint size of value, taken as unsigned, to the three other sizes. For example,
         * p(300, 1, 2, 3) is 2 + 1 + 2 + 3 = 8, and a negative value counts as 5 bytes.
         */
        @JvmStatic
        fun p(value: Int, first: Int, second: Int, third: Int): Int {
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
        }

        /**
         * The group must start and end in this order around the color lookup to stay balanced. The
         * color is resolved with colorComposer, not composer, and flag is not read.
         */
        @JvmStatic
        fun q(composer: ComposerImpl, groupKey: Int, colorId: Int, colorComposer: ComposerImpl, flag: Boolean): Long {
            composer.startReplaceableGroup(groupKey)
            val color = ColorResource.resolveColor(colorComposer, colorId)
            composer.endReplaceableGroup()
            return color
        }

        /**
         * fragmentManager is not used. A null target throws NullPointerException through the
         * non-null assertion before any transaction starts.
         */
        @JvmStatic
        fun r(
            fragmentManager: androidx.fragment.app.FragmentManager,
            target: androidx.fragment.app.FragmentManager?
        ): androidx.fragment.app.FragmentTransaction {
            return target!!.beginTransaction()
        }

        /**
         * s("a", "-", "!", 1, 2) returns "a1-2!". A null middle or suffix is written as "null".
         */
        @JvmStatic
        fun s(prefix: String, middle: String?, suffix: String?, first: Int, second: Int): StringBuilder {
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        /**
         * Returns a read-only map holding the single pair key to value; a null value is stored as
         * is.
         */
        @JvmStatic
        fun t(key: PropertyKey, value: String?): Map<*, *> {
            return mapOf(Pair(key, value))
        }

        /**
         * Wraps the reflection data in a property reference and lets the factory turn it into a
         * KProperty1.
         */
        @JvmStatic
        fun u(
            ownerClass: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: kotlin.jvm.internal.ReflectionFactory
        ): Property1<*, *> {
            return factory.property1(PropertyReference1Impl(ownerClass, name, signature, flags))
        }

        /**
         * The value is written first, then name is written as the next member name, so the writer
         * must be inside an object for the name call.
         */
        @JvmStatic
        fun v(value: Int, adapter: com.squareup.moshi.JsonAdapter<Int>, writer: JsonWriter, name: String?) {
            adapter.toJson(writer, value)
            writer.name(name)
        }

        /**
         * The key is stored as a remembered value before block is applied to value; both calls use
         * the same composer.
         */
        @JvmStatic
        fun w(key: Int, composer: ComposerImpl, value: Int, block: Function2<Any?, Any?, Unit>) {
            composer.updateRememberedValue(key)
            composer.apply<Int, Any?>(value, block)
        }

        @JvmStatic
        fun x(builder: StringBuilder, first: String?, second: String?, value: Int?, last: String?) {
            // The four parts are appended in argument order, and any null, including a null value,
            // is written as "null".
            builder.append(first)
            builder.append(second)
            builder.append(value)
            builder.append(last)
        }
    }
}
