/*
 * Converts GiftItem to and from a JSON object with six snake_case keys, using adapters fetched
 * from Moshi once when the adapter is built. fromJson walks the object key by key and routes each
 * known key, by its index in options, into one local variable. It skips unknown keys and then
 * builds the GiftItem from what it saw, so absent keys stay null and a repeated key keeps its last
 * value. toJson writes all six names in the same order as options.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class GiftItemJsonAdapter(moshi: Moshi) : JsonAdapter<GiftItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_number", "taker", "giver", "created", "gift_count", "gift_list")
    /**
     * One String adapter serves both order_number and created, and the third argument only names
     * the field in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderNumber")
    private val takerAdapter: JsonAdapter<Taker?> = moshi.adapter(Taker::class.java, emptySet(), "receiver")
    private val giverAdapter: JsonAdapter<Giver?> = moshi.adapter(Giver::class.java, emptySet(), "sender")
    /**
     * javaObjectType requests the boxed java.lang.Long, so a JSON null can come back as null
     * instead of needing a primitive value.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "giftCount")
    /**
     * Elements of gift_list are decoded by whatever adapter Moshi holds for ObviRia.
     */
    private val obviRiaListAdapter: JsonAdapter<List<ObviRia>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ObviRia::class.java), emptySet(), "Items")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftItem").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftItem {
        var orderNumber: String? = null
        var taker: Taker? = null
        var giver: Giver? = null
        var created: String? = null
        var giftCount: Long? = null
        // This local is stored into the giftList property when the object is built.
        var giftProducts: List<ObviRia>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options list, so for example gift_count gives 4 and gift_list
            // gives 5.
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> taker = takerAdapter.fromJson(reader)
                2 -> giver = giverAdapter.fromJson(reader)
                3 -> created = stringAdapter.fromJson(reader)
                4 -> giftCount = longAdapter.fromJson(reader)
                5 -> giftProducts = obviRiaListAdapter.fromJson(reader)
                -1 -> {
                    // A key outside options is skipped along with its value, so any extra fields
                    // the server sends do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required, so an empty object {} produces a GiftItem whose six fields are all
        // null.
        return GiftItem(
            orderNumber = orderNumber,
            taker = taker,
            giver = giver,
            created = created,
            giftCount = giftCount,
            giftList = giftProducts
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftItem?) {
        // A null top-level value is refused here, and only callers that wrap this adapter with
        // nullSafe can write JSON null.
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
        // The list is written element by element through the ObviRia list adapter built above.
        writer.name("gift_list")
        obviRiaListAdapter.toJson(writer, value.giftList)
        writer.endObject()
    }
}
