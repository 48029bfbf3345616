/*
 * Moshi adapter for Item<ELEMENT>: it reads an object whose "item" value is decoded for the single
 * type argument and whose "code", "type", "message" and "status" values fill the error fields
 * inherited from AbstractError. Moshi finds it by the ItemJsonAdapter name and calls the (Moshi,
 * Array<Type>) constructor with Item's resolved type argument. fromJson builds the Item from
 * "item" first and only then assigns the error fields that appeared in the input, while toJson
 * always writes all five keys.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ItemJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Item<ELEMENT>>() {

    /**
     * Placed before the property initialisers, so a wrong type count fails here before types[0] is
     * read.
     */
    init {
        if (types.size != 1) {
            throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}")
        }
    }

    /**
     * The index order here is what the when branches in fromJson rely on; the "type" key fills
     * errorType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("item", "code", "type", "message", "status")

    private val elementAdapter: JsonAdapter<ELEMENT> =
        moshi.adapter(types[0], emptySet(), "item")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    /**
     * Shared by "type" and "message", as integerAdapter is by "code" and "status"; the name
     * argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): Item<ELEMENT> {
        var item: ELEMENT? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "item": null fails here, while a missing key fails when the Item
                    // is built, so {"code":404,"message":"x"} with no item cannot be read.
                    item = elementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                }
                1 -> {
                    code = integerAdapter.fromJson(reader)
                    // The flag separates "code": null, which still assigns null, from an absent
                    // key, which leaves AbstractError's own value.
                    codeSet = true
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Item<ELEMENT>(
            item = item ?: throw Util.missingProperty("item", "item", reader)
        )
        if (codeSet) result.code = code
        if (errorTypeSet) result.errorType = errorType
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value: Item<ELEMENT>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        elementAdapter.toJson(writer, value.item)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Item)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Item").append(')')
    }
}
