/*
 * Converts OrderDetailItem to and from JSON objects with the keys "items", "state", "message" and
 * "error". Reading takes the keys in any order and skips unknown ones. It builds the object from
 * "items" alone, then assigns the inherited state, message and error properties afterwards, and
 * only for keys that were present. Writing emits all four keys in a fixed order. The reflective
 * default-arguments constructor is looked up once and cached for later reads.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyErrorItem
import un.l_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderDetailItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailItem>() {
    /**
     * The positions in this list are the indices that selectName returns, so they must stay in
     * step with the when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "state", "message", "error")

    private val itemAdapter = moshi.adapter<OrderDetailResponse>(OrderDetailResponse::class.java, emptySet(), "item")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")
    private val errorAdapter = moshi.adapter<LegacyErrorItem>(LegacyErrorItem::class.java, emptySet(), "error")

    /**
     * Cached default-arguments constructor. Volatile makes a value stored by one thread visible to
     * others; if two threads race, each just looks it up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrderDetailItem>? = null

    override fun toJson(writer: l_2, value: OrderDetailItem?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemAdapter.toJson(writer, value.item)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderDetailItem {
        reader.beginObject()
        // Bit 0 set means the "items" parameter should take its Kotlin default. It starts as -1,
        // with all bits set.
        var mask0 = -1
        var responseValue: OrderDetailResponse? = null
        var stateResponseValue: String? = null
        var statePresent = false
        var messageResponseValue: String? = null
        var messagePresent = false
        var errorItemResponseValue: LegacyErrorItem? = null
        var errorItemPresent = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseValue = itemAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe (-2). This happens even when the
                    // value read is JSON null, so an explicit "items": null counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stateResponseValue = stringAdapter.fromJson(reader)
                    statePresent = true
                }
                2 -> {
                    messageResponseValue = stringAdapter.fromJson(reader)
                    messagePresent = true
                }
                3 -> {
                    errorItemResponseValue = errorAdapter.fromJson(reader)
                    errorItemPresent = true
                }
                -1 -> {
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means "items" was seen, so the plain constructor can take its value
        // directly.
        val result: OrderDetailItem = if (mask0 == 0xfffffffe.toInt()) {
            OrderDetailItem(responseValue)
        } else {
            // "items" was absent: go through the synthetic default-arguments constructor
            val localConstructor: Constructor<OrderDetailItem> = constructorRef
                    ?: OrderDetailItem::class.java.getDeclaredConstructor(
                            OrderDetailResponse::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The mask still equals -1 here, so the synthetic constructor applies the default for
            // item. The trailing null fills the marker parameter.
            localConstructor.newInstance(responseValue, mask0, null)
        }
        // Top-level property assignment for non constructor parameters
        if (statePresent) {
            // Presence flags tell an absent key apart from an explicit null. An explicit null
            // overwrites the property, while a missing key leaves what the constructor set.
            result.state = stateResponseValue
        }
        if (messagePresent) {
            result.message = messageResponseValue
        }
        if (errorItemPresent) {
            result.error = errorItemResponseValue
        }
        return result
    }

    /**
     * The 26 plus name length is only a starting capacity for the builder and has no effect on the
     * resulting text.
     */
    override fun toString(): String = buildString(26 + OrderDetailItem::class.java.simpleName.length) {
        append("GeneratedJsonAdapter(").append("OrderDetailItem").append(')')
    }

}
