/*
 * Reads and writes GiftItem as a JSON object with six fixed keys. fromJson loops over the keys and
 * maps each one through options to an index. It hands the value to the matching delegate adapter
 * and builds the GiftItem once the object closes. toJson emits the same six keys in the same
 * order. One string adapter serves both order_number and created, while nested Taker, Giver and
 * ObviRia values go to adapters obtained from the Moshi instance.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types
import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.gift.Taker

class GiftItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftItem>() {
    /**
     * Positions here are the indices fromJson switches on, so reordering keys means renumbering
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_number",
        "taker",
        "giver",
        "created",
        "gift_count",
        "gift_list"
    )

    /**
     * Shared by order_number and created.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderNumber")

    private val takerAdapter: JsonAdapter<Taker?> =
        moshi.adapter(Taker::class.java, emptySet(), "receiver")

    private val giverAdapter: JsonAdapter<Giver?> =
        moshi.adapter(Giver::class.java, emptySet(), "sender")

    /**
     * Uses the boxed Long type so a JSON null can come back as null rather than failing a
     * primitive read.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "giftCount")

    /**
     * The list type is built at runtime because List<ObviRia> loses its element type through
     * erasure.
     */
    private val obviRiaListAdapter: JsonAdapter<List<ObviRia>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ObviRia::class.java), emptySet(), "Items")

    override fun fromJson(reader: JsonReader): GiftItem {
        var result: GiftItem
        reader.beginObject()
        var orderNumber: String? = null
        var taker: Taker? = null
        var giver: Giver? = null
        var created: String? = null
        var giftCount: Long? = null
        var giftProducts: List<ObviRia>? = null
        // Missing keys stay null, and for a repeated key the last occurrence wins.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> taker = takerAdapter.fromJson(reader)
                2 -> giver = giverAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCount = longAdapter.fromJson(reader)
                // The whole gift_list array is parsed as List<ObviRia> in one call.
                5 -> giftProducts = obviRiaListAdapter.fromJson(reader)
            }
        }
        // The object is closed before construction, so a malformed tail fails before any GiftItem
        // is built.
        reader.endObject()
        result = GiftItem(
            orderNumber = orderNumber,
            taker = taker,
            giver = giver,
            created = created,
            giftCount = giftCount,
            giftProducts = giftProducts
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: GiftItem?) {
        // Rejects a null value rather than writing JSON null for the whole object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("taker")
        takerAdapter.toJson(writer, value.taker)
        writer.name("giver")
        giverAdapter.toJson(writer, value.giver)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("gift_count")
        longAdapter.toJson(writer, value.giftCount)
        writer.name("gift_list")
        obviRiaListAdapter.toJson(writer, value.giftProducts)
        writer.endObject()
    }

    /**
     * Capacity 30 is the length of "GeneratedJsonAdapter(GiftItem)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftItem").append(')')
    }
}
