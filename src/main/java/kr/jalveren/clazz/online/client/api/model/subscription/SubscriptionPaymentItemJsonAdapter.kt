/*
 * Converts SubscriptionPaymentItem to and from JSON for Moshi, using the same scheme as the
 * subscription item adapter. fromJson matches the four keys by index, tracks which keys it saw in
 * a bit mask, then picks the plain constructor or a cached defaults constructor. toJson writes the
 * four keys back in order.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionPaymentItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionPaymentItem>() {
    /**
     * Indexes 0 to 3 here match the when branches in fromJson and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "datetime", "price", "type")

    /**
     * Shared by label, dateTime and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "price")

    @Volatile
    private var constructorRef: Constructor<SubscriptionPaymentItem>? = null

    override fun fromJson(reader: JsonReader): SubscriptionPaymentItem {
        // All bits are set at the start, and each known key clears one. Once all four keys are
        // read, the low four bits are clear, giving 0xfffffff0. A body holding only price leaves
        // bits 0, 1 and 3 set, so mask0 = 0xfffffffb and the defaults constructor runs.
        var mask0 = -1
        var label: String? = null
        var dateTime: String? = null
        var price: Long? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    price = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor; otherwise let the defaults constructor fill the rest
        return if (mask0 == 0xfffffff0.toInt()) {
            SubscriptionPaymentItem(
                label = label,
                dateTime = dateTime,
                price = price,
                type = type
            )
        } else {
            // The parameter list is the four properties, then the int mask, then the marker. The
            // constructor found on the first lookup is stored for later calls.
            val localConstructor: Constructor<SubscriptionPaymentItem> = this.constructorRef ?:
                SubscriptionPaymentItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in mask0 select the null defaults for absent keys. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                label,
                dateTime,
                price,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * A null item throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionPaymentItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value.label)
        writer.name("datetime")
        this.nullableStringAdapter.toJson(writer, value.dateTime)
        writer.name("price")
        this.nullableLongAdapter.toJson(writer, value.price)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 45 equals the length of GeneratedJsonAdapter(SubscriptionPaymentItem).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionPaymentItem")
        append(')')
    }
}
