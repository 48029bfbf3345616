/*
 * Converts SubscriptionRefundInfo to and from a JSON object with five snake_case keys, delegating
 * each value to a nullable boxed Long, String or Int adapter taken from the Moshi instance.
 * fromJson records which keys appeared in a bit mask. When all five appeared it calls the primary
 * constructor; otherwise it passes the mask to the defaults constructor, which it looks up once by
 * reflection and caches. toJson always writes all five keys in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.m_2
import com.squareup.moshi.internal.Util

class SubscriptionRefundInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionRefundInfo>() {

    /**
     * The position of each name here is the index selectName returns and the when branches match,
     * so reordering these names remaps every branch.
     */
    private val options = JsonReader.Options.of("price_payment", "price_payment_cancel", "price_cancel_penalty", "end_date", "days_expire")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "paymentPrice")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "endDate")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "usingDays")

    /**
     * The cached constructor is volatile so other threads see it once it is set; if two threads
     * race, each only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionRefundInfo>? = null

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("SubscriptionRefundInfo").append(')') }

    override fun fromJson(reader: JsonReader): SubscriptionRefundInfo {
        var paymentPrice: Long? = null
        var refundPrice: Long? = null
        var deductPrice: Long? = null
        var endDate: String? = null
        var usingDays: Int? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentPrice = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    refundPrice = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    deductPrice = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    endDate = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    usingDays = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 4 of -1 leaves -32, so this test passes only when every key
        // appeared. An explicit JSON null still clears its bit, so null is passed instead of the
        // default.
        if (mask == -32) {
            return SubscriptionRefundInfo(paymentPrice, refundPrice, deductPrice, endDate, usingDays)
        } else {
            // Missing properties are filled with their defaults through the synthetic constructor
            var constructor = constructorRef
            if (constructor == null) {
                // This parameter list must match the five properties plus the Int mask and the
                // marker, so any change to SubscriptionRefundInfo's properties must be mirrored
                // here.
                constructor = SubscriptionRefundInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // Set bits tell the constructor to use defaults. For example, if only price_payment
            // and end_date appear, clearing bits 0 and 3 gives -10, so the other three properties
            // take their defaults; the trailing null fills the marker slot.
            return constructor.newInstance(paymentPrice, refundPrice, deductPrice, endDate, usingDays, mask, null)
        }
    }

    override fun toJson(writer: m_2, value: SubscriptionRefundInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price_payment")
        longAdapter.toJson(writer, value.paymentPrice)
        writer.name("price_payment_cancel")
        longAdapter.toJson(writer, value.refundPrice)
        writer.name("price_cancel_penalty")
        longAdapter.toJson(writer, value.deductPrice)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("days_expire")
        integerAdapter.toJson(writer, value.usingDays)
        writer.endObject()
    }

}
