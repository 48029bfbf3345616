/*
 * Converts PaymentInfo to and from JSON. All five properties have defaults, so fromJson tracks in
 * mask0 which keys were read, one bit per property in declaration order. It uses the plain
 * constructor only when all five keys were present. Otherwise it calls the Kotlin defaults
 * constructor through reflection, which substitutes the declared default for every property whose
 * bit is still set.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_support",
        "bill_key_id", "card_quota", "is_escrow")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "methodId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSupportArtist")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardQuota")

    @Volatile
    private var constructorRef: Constructor<PaymentInfo>? = null

    override fun fromJson(reader: JsonReader): PaymentInfo {
        // The two flags start at false so that a non-null placeholder exists for the reflective
        // call; for an absent key the bit stays set and the placeholder is replaced by the
        // default.
        var booleanArg1: Boolean? = false
        var booleanArg4: Boolean? = false

        var intArg0: Int? = null
        var intArg2: Int? = null
        var stringArg3: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    intArg0 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    booleanArg1 = booleanAdapter.fromJson(reader)
                    // is_support and is_escrow may be absent but not null: an explicit JSON null
                    // fails here instead of falling back to false.
                    if ((booleanArg1 == null)) throw Util.unexpectedNull("isSupportArtist",
                        "is_support", reader)
                    // -3 equals 2.inv(), so this clears bit 1 in the same way the other branches
                    // clear theirs.
                    mask0 = mask0 and -3
                }
                2 -> {
                    intArg2 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    stringArg3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    booleanArg4 = booleanAdapter.fromJson(reader)
                    if ((booleanArg4 == null)) throw Util.unexpectedNull("isEscrow",
                        "is_escrow", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffe0 means bits 0 to 4 were all cleared; the !! cannot fail here because both
        // boolean branches already rejected null.
        return if (mask0 == 0xffffffe0.toInt()) {
            PaymentInfo(
                methodId = intArg0,
                isSupportArtist = booleanArg1!!,
                billKeyId = intArg2,
                cardQuota = stringArg3,
                isEscrow = booleanArg4!!
            )
        } else {
            // The parameter types must match the defaults constructor exactly: boxed Integer for
            // nullable ints, primitive boolean for the flags, then the int mask and the marker.
            // Any change to a property's type or order requires changing this list.
            val localConstructor: Constructor<PaymentInfo> = this.constructorRef ?:
            PaymentInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: {"id":7,"is_escrow":true} leaves mask0 at 0xffffffee, with bits 1 to 3 set.
            // The result has methodId 7, isEscrow true, isSupportArtist false, and billKeyId and
            // cardQuota null.
            localConstructor.newInstance(intArg0, booleanArg1 ?: false, intArg2, stringArg3,
                booleanArg4 ?: false, mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("id")
            nullableIntAdapter.toJson(this, value.methodId)
            name("is_support")
            booleanAdapter.toJson(this, value.isSupportArtist)
            name("bill_key_id")
            nullableIntAdapter.toJson(this, value.billKeyId)
            name("card_quota")
            stringAdapter.toJson(this, value.cardQuota)
            name("is_escrow")
            booleanAdapter.toJson(this, value.isEscrow)
            endObject()
        }
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaymentInfo").append(')')
    }
}
