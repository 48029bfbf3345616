package kr.zalnobex.me.idus.api.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads and writes the account envelope; the payload goes through the adapter of ELEMENT's actual
 * type. Every key may be missing.
 */
class ItemsJsonAdapter<ELEMENT>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Items<ELEMENT>>() {
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("state", "code", "message", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val elementAdapter: JsonAdapter<ELEMENT?> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): Items<ELEMENT> {
        var status: String? = null
        var code: Int? = null
        var message: String? = null
        var data: ELEMENT? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableIntAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> data = elementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Items(status = status, code = code, message = message, data = data)
    }

    override fun toJson(writer: JsonWriter, value_: Items<ELEMENT>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("items")
        elementAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Items)"
}
