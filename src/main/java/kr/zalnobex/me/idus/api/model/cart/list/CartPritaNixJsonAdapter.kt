/*
 * Converts CartPritaNix to and from a two-key JSON object, using a Boolean adapter for the flag
 * and a String adapter for the title. fromJson accepts the keys in any order, skips unknown ones
 * and leaves absent ones null. toJson writes show_alternatives before upsell_title and throws on a
 * null value.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * JSON "show_alternatives" maps to isShowPritaNix and "upsell_title" to title; options
 * lists the flag first, so branch 0 is the flag.
 */
class CartPritaNixJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPritaNix>() {

    /**
     * Because selectName returns the index in this list, reordering these names means swapping
     * branches 0 and 1 in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("show_alternatives", "upsell_title")
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isShowPritaNix")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")


    override fun fromJson(reader: JsonReader): CartPritaNix {
        var isShowPritaNix: Boolean? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> isShowPritaNix = booleanAdapter.fromJson(reader)

                1 -> title = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments let the locals' order (flag first) differ from the constructor's order
        // (title first) without mixing up the values.
        return CartPritaNix(
            title = title,
            isShowPritaNix = isShowPritaNix
        )
    }

    override fun toJson(writer: l_2, value: CartPritaNix?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_alternatives")
        booleanAdapter.toJson(writer, value.isShowPritaNix)
        writer.name("upsell_title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CartPritaNix" + ")"
    }
}
