/*
 * Converts PaymentRequest to and from JSON one key at a time. fromJson matches each key against a
 * fixed name table and reads its value with a per-type adapter built once from the given Moshi. It
 * then builds the object either directly or, when platform was absent, through the reflective
 * default-argument constructor so the Kotlin default applies. toJson writes all eleven keys in a
 * fixed order with the same adapters. Several fields of one type share an adapter, so changing
 * that adapter's type or qualifiers affects all of them.
 */
package kr.jalveren.clazz.online.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshi.Types
import kr.jalveren.clazz.online.client.api.model.checkout.Prep
import moshiinternal.Util

class PaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequest>() {
    /**
     * selectName returns the position in this list, and both the when branches in fromJson and
     * platform's mask bit (index 10, 0x400) depend on that position, so reordering or inserting a
     * name means updating them too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket_id", "preps",
        "address_uuid", "payment_id", "is_support", "coupon_user_id", "price_point",
        "is_phone_safe", "bill_key_id", "card_quota", "platform")

    /**
     * Boxed Int adapter shared by ticket_id, coupon_user_id, price_point and bill_key_id, for both
     * reading and writing.
     */
    private val ticketIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "ticketId")

    private val prepsAdapter: JsonAdapter<List<Prep>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Prep::class.java), emptySet(), "preps")

    /**
     * Shared by address_uuid and card_quota, the two nullable String fields.
     */
    private val addressUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address_uuid")

    /**
     * Uses the primitive int type, unlike the boxed adapter above, for the one required integer.
     */
    private val paymentIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "payment_id")

    /**
     * Shared by is_support and is_phone_safe; both are required, so fromJson rejects a null
     * returned from it.
     */
    private val isSupportAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isSupport")

    private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    @Volatile
    private var constructorRef: Constructor<PaymentRequest>? = null

    override fun fromJson(reader: JsonReader): PaymentRequest {
        reader.beginObject()
        // Bit mask of parameters that should still take their Kotlin default. It starts with every
        // bit set, and a bit is cleared once its value is read, so only bit 10 (platform) can
        // change here.
        var mask = -1
        // Each field starts as null so that absence can be told apart from a read value after the
        // loop.
        var ticketId: Int? = null
        var preps: List<Prep>? = null
        var addressUuid: String? = null
        var paymentId: Int? = null
        var isSupport: Boolean? = null
        var couponUserId: Int? = null
        var pricePoint: Int? = null
        var isPhoneSafe: Boolean? = null
        var billKeyId: Int? = null
        var cardQuota: String? = null
        var platform: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key seen twice is simply assigned again, so the last occurrence wins.
                0 -> ticketId = ticketIdAdapter.fromJson(reader)
                1 -> preps = prepsAdapter.fromJson(reader)
                2 -> addressUuid = addressUuidAdapter.fromJson(reader)
                // A required key present with JSON null fails here with unexpectedNull, while a
                // key that never appears fails after the loop with missingProperty.
                3 -> paymentId = paymentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment_id",
                        "payment_id", reader)
                4 -> isSupport = isSupportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSupport",
                        "is_support", reader)
                5 -> couponUserId = ticketIdAdapter.fromJson(reader)
                6 -> pricePoint = ticketIdAdapter.fromJson(reader)
                7 -> isPhoneSafe = isSupportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPhoneSafe",
                        "is_phone_safe", reader)
                8 -> billKeyId = ticketIdAdapter.fromJson(reader)
                9 -> cardQuota = addressUuidAdapter.fromJson(reader)
                10 -> {
                    platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                            "platform", reader)
                    // Clears bit 10: -1 (0xFFFFFFFF) and ~0x400 gives 0xFFFFFBFF, which is exactly
                    // the value the check after the loop compares against.
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Every bit set except platform's means no default is needed, so the primary constructor
        // is called without reflection; this is the only case where platform is known to be
        // non-null, which is why the cast below holds.
        if (mask == 0x400.inv()) {
            return PaymentRequest(
                ticketId = ticketId,
                preps = preps,
                address_uuid = addressUuid,
                payment_id = paymentId ?: throw Util.missingProperty("payment_id", "payment_id",
                        reader),
                isSupport = isSupport ?: throw Util.missingProperty("isSupport", "is_support",
                        reader),
                couponUserId = couponUserId,
                pricePoint = pricePoint,
                isPhoneSafe = isPhoneSafe ?: throw Util.missingProperty("isPhoneSafe",
                        "is_phone_safe", reader),
                billKeyId = billKeyId,
                cardQuota = cardQuota,
                platform = platform as String
            )
        }
        // Parameter types must match PaymentRequest's declaration order exactly, with primitive
        // types for the non-null Int and Boolean, followed by the int mask and the marker that
        // Kotlin's default-argument constructor takes.
        val localConstructor: Constructor<PaymentRequest> =
            constructorRef ?: PaymentRequest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Passes platform as null with bit 10 still set in mask, so the constructor substitutes
        // "ANDROID"; required fields are checked first and throw missingProperty if absent.
        return localConstructor.newInstance(
            ticketId,
            preps,
            addressUuid,
            paymentId ?: throw Util.missingProperty("payment_id", "payment_id", reader),
            isSupport ?: throw Util.missingProperty("isSupport", "is_support", reader),
            couponUserId,
            pricePoint,
            isPhoneSafe ?: throw Util.missingProperty("isPhoneSafe", "is_phone_safe", reader),
            billKeyId,
            cardQuota,
            platform,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentRequest?) {
        // A null PaymentRequest is rejected rather than written; callers needing null output wrap
        // this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        // Keys go out in the data class's declaration order, each through the same adapter used
        // for reading; fromJson does not depend on this order.
        writer.beginObject()
        writer.name("ticket_id")
        ticketIdAdapter.toJson(writer, value.ticketId)
        writer.name("preps")
        prepsAdapter.toJson(writer, value.preps)
        writer.name("address_uuid")
        addressUuidAdapter.toJson(writer, value.address_uuid)
        writer.name("payment_id")
        paymentIdAdapter.toJson(writer, value.payment_id)
        writer.name("is_support")
        isSupportAdapter.toJson(writer, value.isSupport)
        writer.name("coupon_user_id")
        ticketIdAdapter.toJson(writer, value.couponUserId)
        writer.name("price_point")
        ticketIdAdapter.toJson(writer, value.pricePoint)
        writer.name("is_phone_safe")
        isSupportAdapter.toJson(writer, value.isPhoneSafe)
        writer.name("bill_key_id")
        ticketIdAdapter.toJson(writer, value.billKeyId)
        writer.name("card_quota")
        addressUuidAdapter.toJson(writer, value.cardQuota)
        writer.name("platform")
        platformAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentRequest").append(')')
    }
}
