/*
 * Reads and writes Items for one concrete ELEMENT type, handing the payload to the adapter Moshi
 * resolves for that type. No Items parameter has a default, so fromJson needs no mask and always
 * calls the constructor directly. Only state is checked for presence.
 */
package kr.jalveren.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ItemsJsonAdapter<ELEMENT>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Items<ELEMENT>>() {
    init {
        // types holds the actual type arguments, one per type parameter. Items has only ELEMENT,
        // so any other count is rejected.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("state", "code", "message", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * types[0] is the ELEMENT argument, for example List<Address> when decoding
     * Items<List<Address>>.
     */
    private val elementAdapter: JsonAdapter<ELEMENT> = moshi.adapter(types[0], emptySet(), "items")

    override fun fromJson(reader: JsonReader): Items<ELEMENT> {
        var state: String? = null
        var code: Int? = null
        var message: String? = null
        var items: ELEMENT? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for state fails here instead of being stored.
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> code = nullableIntAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                // The element adapter handles the items value, including any null.
                3 -> items = elementAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing state key fails with missingProperty, which is separate from the explicit-null
        // case above.
        return Items(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            code = code,
            message = message,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: Items<ELEMENT>?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("items")
        elementAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 is 21 for the prefix, 5 for Items and 1 for the closing parenthesis.
        return StringBuilder(27)
            .append("GeneratedJsonAdapter(")
            .append("Items")
            .append(')')
            .toString()
    }
}
