/*
 * Converts a RemoveCartItem to and from a JSON object whose only key, "uuid", holds
 * productCartUuid. Reading walks the object key by key, keeps the matched value and skips any
 * other entry. Writing always emits that one key.
 */
package kr.zalnobex.me.idus.api.model.cart.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class RemoveCartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveCartItem>() {

    /**
     * selectName returns a name's position in this list, and that position is the when-branch
     * number in fromJson, so a new key needs both a name here and a matching branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("uuid")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productCartUuid")


    override fun fromJson(reader: JsonReader): RemoveCartItem {
        var productCartUuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productCartUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveCartItem(
            productCartUuid
        )
    }

    override fun toJson(writer: l_2, remove: RemoveCartItem?) {
        if (remove == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, remove.productCartUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RemoveCartItem" + ")"
    }
}
