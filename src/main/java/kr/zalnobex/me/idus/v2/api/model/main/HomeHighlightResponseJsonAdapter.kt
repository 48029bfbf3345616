/*
 * Converts HomeHighlightResponse to and from JSON with Moshi. Title and items go to the
 * constructor. Code, errorType, message and status belong to AbstractError and are assigned
 * afterwards, each one only when its key was present. The nested title object and each list
 * element are handed to the adapters Moshi supplies for their types. toJson writes all six keys in
 * options order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeHighlightResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightResponse>() {

    /**
     * Indices 0 to 5 match the when branches below. The last four names are the error fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title",
            "items",
            "code",
            "errorType",
            "message",
            "status")

    val titleAdapter: JsonAdapter<HomeHighlightTitle?> =
            moshi.adapter<HomeHighlightTitle?>(HomeHighlightTitle::class.java, emptySet(), "title")

    /**
     * Built from a parameterized List type, so its element adapter parses each
     * HomeHighlightItemResponse in turn.
     */
    val listOfItemsAdapter: JsonAdapter<List<HomeHighlightItemResponse?>?> =
            moshi.adapter<List<HomeHighlightItemResponse?>?>(Types.newParameterizedType(List::class.java,
                    HomeHighlightItemResponse::class.java),
                    emptySet(), "items")

    /**
     * Used for both code and status.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

    /**
     * Used for both errorType and message.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorType")

    /**
     * Capacity 43 equals the 21 + 21 + 1 characters appended.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HomeHighlightResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeHighlightResponse {
        var title: HomeHighlightTitle? = null
        var items: List<HomeHighlightItemResponse?>? = null
        var code: Int? = null
        // One flag per error field keeps "absent" distinct from "present but null", since both
        // cases leave the local variable null.
        var code_set: Boolean = false
        var errorType: String? = null
        var errorType_set: Boolean = false
        var message: String? = null
        var message_set: Boolean = false
        var status: Int? = null
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }

                1 -> {
                    items = listOfItemsAdapter.fromJson(reader)
                }

                2 -> {
                    code = intAdapter.fromJson(reader)
                    code_set = true
                }

                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorType_set = true
                }

                4 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }

                5 -> {
                    status = intAdapter.fromJson(reader)
                    status_set = true
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, including nested
                    // structures.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeHighlightResponse(
                title = title,
                items = items
        ).also {
            if (code_set) {
                it.code = code
            }
            if (errorType_set) {
                it.errorType = errorType
            }
            if (message_set) {
                it.message = message
            }
            if (status_set) {
                it.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeHighlightResponse?) {
        // Rejects a null value. Wrap this adapter with nullSafe() to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("items")
        listOfItemsAdapter.toJson(writer, value_.items)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
