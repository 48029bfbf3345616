/*
 * Reads and writes `PaymentInfo`, whose `isEscrow` parameter has a default value. `fromJson`
 * collects every key into nullable locals and records in `mask` whether `is_escrow` was present.
 * If it was, the ordinary constructor runs. Otherwise the class's synthetic defaults constructor
 * is found by reflection, cached in `constructorRef`, and told through `mask` to use the default.
 * Both paths require the seven non-default keys, of which only `bill_key_id` may be null. `toJson`
 * always writes all eight keys.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {

    /**
     * Each name's index is its branch number in `fromJson`. Index 7 must stay aligned with bit 7
     * (0x80) of `mask`.
     */
    private val options = JsonReader.Options.of(
        "id",
        "total_price",
        "payment_price",
        "idus_discount_price",
        "is_support",
        "bill_key_id",
        "card_quota",
        "is_escrow"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "methodId")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "totalPrice")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "isSupportArtist")
    /**
     * The boxed Integer type lets `bill_key_id` carry null, unlike the primitive adapter above.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, kotlin.collections.emptySet(), "billKeyId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "cardQuota")

    @Volatile
    private var constructorRef: Constructor<PaymentInfo>? = null

    override fun fromJson(reader: JsonReader): PaymentInfo {
        var methodId: Int? = null
        var totalPrice: Double? = null
        var paymentPrice: Double? = null
        var discountPrice: Double? = null
        var isSupportArtist: Boolean? = null
        var billKeyId: Int? = null
        var cardQuota: String? = null
        // This false is only a placeholder. When the key is absent, the mask makes the constructor
        // use the declared default instead.
        var isEscrow: Boolean? = false
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> methodId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("methodId", "id", reader)
                1 -> totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice", "total_price", reader)
                2 -> paymentPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentPrice", "payment_price", reader)
                3 -> discountPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPrice", "idus_discount_price", reader)
                4 -> isSupportArtist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSupportArtist", "is_support", reader)
                // No null check is made here, because `billKeyId` is the one nullable field.
                5 -> billKeyId = nullableIntAdapter.fromJson(reader)
                6 -> cardQuota = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardQuota", "card_quota", reader)
                7 -> {
                    isEscrow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEscrow", "is_escrow", reader)
                    // Clears bit 7, the bit for `isEscrow`. Starting from -1, `-1 and 0x80.inv()`
                    // equals -129.
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of exactly -129 means `is_escrow` was read. Every argument is then known, so the
        // plain constructor is used and no reflection is needed.
        if (mask == -129) {
            return PaymentInfo(
                methodId = methodId ?: throw Util.missingProperty("methodId", "id", reader),
                totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "total_price", reader),
                paymentPrice = paymentPrice ?: throw Util.missingProperty("paymentPrice", "payment_price", reader),
                discountPrice = discountPrice ?: throw Util.missingProperty("discountPrice", "idus_discount_price", reader),
                isSupportArtist = isSupportArtist ?: throw Util.missingProperty("isSupportArtist", "is_support", reader),
                billKeyId = billKeyId,
                cardQuota = cardQuota ?: throw Util.missingProperty("cardQuota", "card_quota", reader),
                isEscrow = isEscrow ?: false
            )
        } else {
            // Reached only when `is_escrow` was absent. The synthetic constructor takes the eight
            // properties, then an Int mask, then a marker parameter, and the parameter types
            // listed here must match that signature exactly.
            val localConstructor: Constructor<PaymentInfo> = this.constructorRef
                ?: PaymentInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The ten slots are the eight property values, the mask and the marker. Missing
            // required properties still throw here, before anything is constructed.
            val args = arrayOfNulls<Any?>(10).apply {
                this[0] = methodId ?: throw Util.missingProperty("methodId", "id", reader)
                this[1] = totalPrice ?: throw Util.missingProperty("totalPrice", "total_price", reader)
                this[2] = paymentPrice ?: throw Util.missingProperty("paymentPrice", "payment_price", reader)
                this[3] = discountPrice ?: throw Util.missingProperty("discountPrice", "idus_discount_price", reader)
                this[4] = isSupportArtist ?: throw Util.missingProperty("isSupportArtist", "is_support", reader)
                this[5] = billKeyId
                this[6] = cardQuota ?: throw Util.missingProperty("cardQuota", "card_quota", reader)
                // Passes the false placeholder. Bit 7 is still set in the mask, so the constructor
                // replaces it with `isEscrow`'s default.
                this[7] = isEscrow
                // The mask is still -1 here. The defaults constructor consults only the bits of
                // parameters that have defaults, so the other set bits have no effect.
                this[8] = mask
                this[9] = null
            }
            return localConstructor.newInstance(*args)
        }
    }

    /**
     * A null value throws here instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.methodId)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("payment_price")
        doubleAdapter.toJson(writer, value.paymentPrice)
        writer.name("idus_discount_price")
        doubleAdapter.toJson(writer, value.discountPrice)
        writer.name("is_support")
        booleanAdapter.toJson(writer, value.isSupportArtist)
        writer.name("bill_key_id")
        // `bill_key_id` goes through the boxed-int adapter, the one written field allowed to be
        // null.
        nullableIntAdapter.toJson(writer, value.billKeyId)
        writer.name("card_quota")
        stringAdapter.toJson(writer, value.cardQuota)
        writer.name("is_escrow")
        booleanAdapter.toJson(writer, value.isEscrow)
        writer.endObject()
    }

    /**
     * 21 + 11 + 1 = 33 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaymentInfo").append(')')
    }
}
