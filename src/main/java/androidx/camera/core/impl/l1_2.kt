package androidx.camera.core.impl

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.media3.exoplayer.audio.AudioOutput

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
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

import aead.GcmKey
import aead.GcmParameters
import aead.VariantConverter
import analytics.PlaybackAnalyticsListener
import binary.ImmutableBytes
import app.productdetail.bundle.BundleDiscountBannerItemViewModel
import product.detail.adapter.BundleDiscountNudgingItem
import components.ComponentContainer
import components.ComponentFactory
import app.coupon2.ComposerImpl
import crashreport.CrashReportTask
import crashreport.ResultCallback
import callerel.SyreNoItem
import com.squareup.moshi.JsonWriter
import torrevo.AesGcmTorreVo
import keys.Key
import listeners.ListenerNotifier
import maps.MapUtils
import occasionbanner.BannerItem
import app.gift.occasion.CalleRelItem
import zalvoro.ProductItem
import app.gift.viewholder.ViewItem
import paybacktotal.BrireToViewModel
import playback.Player
import app.bralazo.BralaZoState
import cyneren.CyneRenListRenderer
import reflection.Property1
import resources.ColorResource
import secret.SecretKeyBytes
import state.StateHolder
import transform.Mapper
import versioning.LibraryVersion
import wrapper.ViewTypeWrapper

class l1_2(@JvmField val a: Int) : FacebookSdk.GraphRequestCreator, FeatureManager.Callback, ResultCallback,
        Mapper, ListenerNotifier.Event,
        LibraryVersion.Extractor, ComponentFactory, com.google.crypto.tink.internal.b_2.a_2 {

    /**
     * This constructor always sets a to 18 and ignores its arguments.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, value: Int, extra: Int) : this(18)

    /**
     * Here a takes the value of type, which selects the branch used in invoke and getComponents.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, value: Any?, type: Int) : this(type)

    /**
     * This constructor always sets a to 16.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, flag: Boolean) : this(16)

    override fun apply(input: Any?): Any? {
        input as List<*>
        // Reading the field initializes the holder's static state
        StateHolder.DEFAULT
        return null
    }

    @Throws(GeneralSecurityException::class)
    override fun c(serialization: com.google.crypto.tink.internal.s_2): Key? {
        // Only the AES-GCM type URL is accepted; any other serialization is rejected before its
        // bytes are parsed.
        if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey") == false) {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
        }

        try {
            // Parse the serialized AesGcmKey
            val format = AesGcmTorreVo.parseFrom(serialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a())

            // Check version
            if (format.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            // Check key size
            val keySize = format.keyValue.size()
            // AES accepts only 128-, 192- and 256-bit keys, so any other length is rejected here
            // rather than when the key is used.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }

            // Build the parameters object
            val params = GcmParameters(
                keySize,
                12,
                16,
                VariantConverter.toVariant(serialization.e))

            // Build the key
            val builder = GcmKey.Builder()
            builder.keyMaterial = null
            builder.keyId = null
            builder.parameters = params
            // The key bytes are copied into an immutable holder, so later changes to the parsed
            // proto cannot reach the built key.
            builder.keyMaterial = SecretKeyBytes(ImmutableBytes.copyOf(format.keyValue.v()))
            // The key id comes from the serialization, not the proto, so the same key bytes can
            // carry different ids.
            builder.keyId = serialization.f
            return builder.build()

        } catch (e: InvalidProtocolBufferException) {
            // Malformed proto bytes surface as GeneralSecurityException, so callers handle a
            // single exception type for every parse failure.
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    override fun createPostRequest(
        accessToken: AccessToken?,
        path: String,
        parameters: JSONObject?,
        callback: GraphRequest.Callback
    ): GraphRequest? {
        return FacebookSdk.e(accessToken, path, parameters, callback)
    }

    override fun getInstallerSource(context: Context): String {
        val sourcePackage = context.getPackageManager().getInstallerPackageName(context.getPackageName())
        // When no installer is recorded, for example for a sideloaded app, an empty string is
        // returned instead of null.
        return if (sourcePackage != null) FirebaseCommonRegistrar.a(sourcePackage) else ""
    }

    override fun getComponents(container: ComponentContainer): Any? {
        // Only code 24 goes to AbtRegistrar. Every other value of a falls through to
        // FirebaseSessionsRegistrar.
        return when(a) {
            24 -> AbtRegistrar.a(container)
            else -> {
                FirebaseSessionsRegistrar.c(container)
            }
        }
    }

    override fun invoke(listener: Any?) {
        // The value of a fixed at construction picks the listener type. Codes 15 to 18 expect a
        // PlaybackAnalyticsListener and 13 expects a Player.Listener. Every other code expects an
        // AudioOutput.a_2, so passing a different type throws ClassCastException.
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
                (listener as Player.Listener).onEvent();
            }
            20 -> {
                (listener as AudioOutput.a_2).e()
            }
            else -> (listener as AudioOutput.a_2).b()
        }
    }

    override fun getErrorCode(e: CrashReportTask?): Any? {
        // The value is always 403, whatever task is passed, including null.
        return 403
    }

    override fun onCompleted(enabled: Boolean) {
        `AppEventsManager$start$1`.c(enabled)
    }

    companion object {
        @JvmStatic
        fun k(item: SyreNoItem?): SyreNoViewType {
            // Unknown item types throw, so every new list item subtype needs a branch here.
            return when (item) {
                is ProductItem -> SyreNoViewType.THEME
                is BannerItem -> SyreNoViewType.BANNER
                is CalleRelItem -> SyreNoViewType.LOAD_MORE
                else -> throw IllegalArgumentException("$item is not defined")
            }
        }

        @JvmStatic
        fun j(item: BundleDiscountNudgingItem?): BundleDiscountNudgingViewType {
            // Any item that is not a banner or a wrapper, including null, maps to SEE_MORE.
            return when (item) {
                is BundleDiscountBannerItemViewModel -> BundleDiscountNudgingViewType.HEADER
                is ViewTypeWrapper -> BundleDiscountNudgingViewType.PRODUCT
                else -> BundleDiscountNudgingViewType.SEE_MORE
            }
        }

        @JvmStatic
        fun h(item: CyneRenListRenderer?): CyneRenListViewType {
            // Anything unmatched, including null, maps to PAYBACK_POINT.
            return when (item) {
                is BralaZoState -> CyneRenListViewType.RECEIVE_POINT
                is ViewItem -> CyneRenListViewType.PAYBACK_INFO
                is BrireToViewModel -> CyneRenListViewType.PAYBACK_TOTAL
                else -> CyneRenListViewType.PAYBACK_POINT
            }
        }

        @JvmStatic
        fun f(config: UiConfig, contents: String, head: String?): SpannedString {
            return SpannableStringBuilder().apply {
                // With a null or empty head, only the contents are appended, with no leading space
                // and no spans.
                if (head.isNullOrEmpty()) {
                    // Nothing to do
                } else {
                    val orange500Color = config.context.getColor(R.color.orange_500)
                    val colorSpan = ForegroundColorSpan(orange500Color)

                    val boldSpan = StyleSpan(Typeface.BOLD)

                    // The start is taken before appending, so both spans cover exactly the head
                    // text. For example, with head "New" the spans run from 0 to 3.
                    val startHeadText = length
                    append(head)
                    // SPAN_INCLUSIVE_EXCLUSIVE is used, so text inserted at the end of the head
                    // later is not bold.
                    setSpan(boldSpan, startHeadText, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(colorSpan, startHeadText, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The separating space is appended after the spans are set, so it stays
                    // unstyled and uncoloured.
                    append(" ")
                }

                append(contents)
            }.let(::SpannedString)
        }

        @JvmStatic
        fun l(provider: m1_2): Set<*> {
            return provider.getConfig().h()
        }

        @JvmStatic
        fun d(provider: m1_2, optionKey: Config.a_2<Any?>): Config.OptionPriority? {
            return provider.getConfig().D(optionKey)
        }

        @JvmStatic
        fun m(provider: m1_2, optionKey: Config.a_2<Any?>): Any? {
            return provider.getConfig().a(optionKey)
        }

        @JvmStatic
        fun e(provider: m1_2, optionKey: Config.a_2<Any?>): Set<*> {
            return provider.getConfig().m(optionKey)
        }

        @JvmStatic
        public fun o(
            provider: m1_2,
            optionKey: Config.a_2<Any?>,
            valuePriority: Config.OptionPriority
        ): Any? {
            return provider.getConfig().g(optionKey, valuePriority)
        }

        @JvmStatic
        public fun n(
            provider: m1_2,
            optionKey: Config.a_2<Any?>,
            value: Any?
        ): Any? {
            return provider.getConfig().z(optionKey, value)
        }


        @JvmStatic
        fun b(provider: m1_2, googleAppId: com.google.firebase.messaging.h_2) {
            provider.getConfig().H(googleAppId)
        }

        @JvmStatic
        fun a(provider: m1_2, optionKey: Config.a_2<Any?>): Boolean {
            return provider.getConfig().e(optionKey)
        }

        @JvmStatic
        fun p(value: Int, first: Int, second: Int, third: Int): Int {
            // The result is the encoded size of value as computed by CodedOutputStream.Q, plus the
            // three extra amounts.
            return CodedOutputStream.Q(value) + first + second + third
        }

        @JvmStatic
        fun q(composer: ComposerImpl, groupKey: Int, colorId: Int, colorComposer: ComposerImpl, flag: Boolean): Long {
            // The color is resolved inside its own group, so startGroup and endGroup must stay
            // paired around the lookup.
            composer.startGroup(groupKey)
            val color = ColorResource.resolveColor(colorComposer, colorId)
            composer.endGroup(flag)
            return color
        }

        @JvmStatic
        fun r(
            fragmentManager: androidx.fragment.app.FragmentManager,
            target: androidx.fragment.app.FragmentManager?
        ): androidx.fragment.app.FragmentTransaction {
            return target!!.beginTransaction()
        }

        @JvmStatic
        fun s(prefix: String, middle: String?, suffix: String?, first: Int, second: Int): StringBuilder {
            // The output has the form prefix, first, middle, second, suffix. For example, "a",
            // "-", "!", 1, 2 gives "a1-2!". A null middle or suffix is appended as the text
            // "null".
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
        }

        @JvmStatic
        fun t(key: PropertyKey, value: String?): Map<*, *> {
            return MapUtils.mapOf(Pair(key, value))
        }

        @JvmStatic
        fun u(
            ownerClass: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: kotlin.jvm.internal.l_2
        ): Property1 {
            return factory.g(PropertyReference1Impl(ownerClass, name, signature, flags))
        }

        @JvmStatic
        fun v(value: Int, adapter: com.squareup.moshi.JsonAdapter<Int>, writer: JsonWriter, name: String?) {
            // The value is written before name is called, so name applies to whatever the writer
            // emits next.
            adapter.toJson(writer, value)
            writer.name(name)
        }

        @JvmStatic
        fun w(key: Int, composer: ComposerImpl, value: Int, block: Function2<Any?, Any?, Unit>) {
            // The key is updated before the change is applied, so the change is recorded against
            // that key.
            composer.updateValue(key)
            composer.applyChange(value, block)
        }

        @JvmStatic
        fun x(builder: StringBuilder, first: String?, second: String?, value: Int?, last: String?) {
            // Null arguments are appended as the text "null" rather than being skipped.
            builder.append(first)
            builder.append(second)
            builder.append(value)
            builder.append(last)
        }
    }
}
