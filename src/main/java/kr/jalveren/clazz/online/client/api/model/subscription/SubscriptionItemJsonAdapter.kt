/*
 * Converts SubscriptionItem to and from JSON for Moshi, which finds this class through the
 * JsonClass annotation and builds it with a Moshi instance. Construction fetches one shared
 * adapter per property type from that Moshi. fromJson walks the object key by key through the
 * options table, fills local variables and records in a bit mask which keys appeared. It then
 * calls either the plain constructor or a cached defaults constructor. toJson writes all thirteen
 * keys back in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.jalveren.clazz.online.client.api.enums.SubscriptionType

class SubscriptionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionItem>() {
    /**
     * Key order here fixes the index selectName returns, so index i in fromJson's when and bit i
     * of the mask both mean the i-th key. Adding or reordering a key means changing all three
     * places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "description", "is_recommend",
        "price_origin", "price_sale", "price_monthly", "sale_rate", "days", "days_label", "count_lecture", "tooltip")

    /**
     * One adapter serves every property of the same type, so id and the three prices share this
     * one. The last argument is only the property name Moshi puts in error messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")

    private val nullableSubscriptionTypeAdapter: JsonAdapter<SubscriptionType?> =
        moshi.adapter(SubscriptionType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecommend")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "saleRate")

    /**
     * Holds the defaults constructor, looked up by reflection the first time an object lacks a
     * key. Volatile makes a stored value visible to other threads. Two threads racing on the first
     * lookup each store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionItem>? = null

    override fun fromJson(reader: JsonReader): SubscriptionItem {
        // Starts with all 32 bits set, and each known key clears its own bit, so a bit still set
        // later means that key was absent. A key whose value is JSON null still clears its bit and
        // leaves the property null.
        var mask0 = -1
        var id: Long? = null
        var type: SubscriptionType? = null
        var title: String? = null
        var description: String? = null
        var isRecommend: Boolean? = null
        var originPrice: Long? = null
        var salesPrice: Long? = null
        var monthlyPrice: Long? = null
        var saleRate: Int? = null
        var days: Int? = null
        var daysLabel: String? = null
        var lectureCount: Int? = null
        var tooltip: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // A repeated key is read again and the last value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableSubscriptionTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isRecommend = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    originPrice = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    salesPrice = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    monthlyPrice = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    saleRate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    days = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    daysLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    lectureCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    tooltip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor; otherwise let the defaults constructor fill the rest
        return if (mask0 == 0xffffe000.toInt()) {
            // Reached only when all 13 keys were seen, which clears the low 13 bits and makes
            // mask0 equal 0xffffe000. Example: a body missing only tooltip leaves bit 12 (4096)
            // set, so the else branch runs instead.
            SubscriptionItem(
                id = id,
                type = type,
                title = title,
                description = description,
                isRecommend = isRecommend,
                originPrice = originPrice,
                salesPrice = salesPrice,
                monthlyPrice = monthlyPrice,
                saleRate = saleRate,
                days = days,
                daysLabel = daysLabel,
                lectureCount = lectureCount,
                tooltip = tooltip
            )
        } else {
            // The Kotlin defaults constructor takes the 13 properties, then the int mask, then a
            // marker argument. Its parameter types must match the property declarations exactly,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<SubscriptionItem> = this.constructorRef ?:
                SubscriptionItem::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        SubscriptionType::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
                        Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask0 makes the constructor use that parameter's default instead of
            // the value passed. Example: with only id and title present, mask0 = -1 and not 1 and
            // not 4 = 0xfffffffa, so bits 1 and 3 to 12 stay set. Those eleven properties then
            // take their null defaults.
            localConstructor.newInstance(
                id,
                type,
                title,
                description,
                isRecommend,
                originPrice,
                salesPrice,
                monthlyPrice,
                saleRate,
                days,
                daysLabel,
                lectureCount,
                tooltip,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionItem?) {
        // Writing starts only for a real item, so a null must be handled by a wrapping adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All thirteen keys are written, even those whose value is null. Whether a null key
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value.id)
        writer.name("type")
        this.nullableSubscriptionTypeAdapter.toJson(writer, value.type)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("is_recommend")
        this.nullableBooleanAdapter.toJson(writer, value.isRecommend)
        writer.name("price_origin")
        this.nullableLongAdapter.toJson(writer, value.originPrice)
        writer.name("price_sale")
        this.nullableLongAdapter.toJson(writer, value.salesPrice)
        writer.name("price_monthly")
        this.nullableLongAdapter.toJson(writer, value.monthlyPrice)
        writer.name("sale_rate")
        this.nullableIntAdapter.toJson(writer, value.saleRate)
        writer.name("days")
        this.nullableIntAdapter.toJson(writer, value.days)
        writer.name("days_label")
        this.nullableStringAdapter.toJson(writer, value.daysLabel)
        writer.name("count_lecture")
        this.nullableIntAdapter.toJson(writer, value.lectureCount)
        writer.name("tooltip")
        this.nullableStringAdapter.toJson(writer, value.tooltip)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of the result, GeneratedJsonAdapter(SubscriptionItem).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionItem")
        append(')')
    }
}
