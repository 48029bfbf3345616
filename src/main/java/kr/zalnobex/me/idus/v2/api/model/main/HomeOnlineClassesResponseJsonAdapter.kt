/*
 * Reads and writes HomeOnlineClassesResponse JSON. It covers the two model keys and four error
 * keys: code, errorType, message and status, which the response carries through its AbstractError
 * base. fromJson collects all six values into locals and builds the object from title and
 * lectures. It then copies each error value onto that object only if its key appeared in the
 * input. toJson writes all six keys in a fixed order, reading the error fields back from the same
 * object.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2
import com.squareup.moshi.Types

class HomeOnlineClassesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeOnlineClassesResponse>() {
    /**
     * Indices 0–1 are the response's own keys and 2–5 are the error keys; the when below depends
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "lectures", "code", "errorType", "message", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfHomeOnlineClassAdapter: JsonAdapter<List<HomeOnlineClass>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        HomeOnlineClass::class.java), emptySet(), "items")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeOnlineClassesResponse)"
    }

    override fun fromJson(reader: JsonReader): HomeOnlineClassesResponse {
        var code_: Int? = null
        var errorType_: String? = null
        var message_: String? = null
        var status_: Int? = null
        // Each flag records whether its key was present at all, which is not the same as its value
        // being null: {"code": null} sets codeillegal to true and code_ to null.
        var codeillegal: Boolean = false
        var errorTypeillegal: Boolean = false
        var messageillegal: Boolean = false
        var statusillegal: Boolean = false
        var title: String? = null
        var lectures: List<HomeOnlineClass>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                // A JSON array under "lectures" becomes the items property; each element is read
                // by whatever adapter moshi supplies for HomeOnlineClass.
                1 -> lectures = listOfHomeOnlineClassAdapter.fromJson(reader)
                2 -> { code_ = nullableIntAdapter.fromJson(reader); codeillegal = true }
                3 -> { errorType_ = stringAdapter.fromJson(reader); errorTypeillegal = true }
                4 -> { message_ = stringAdapter.fromJson(reader); messageillegal = true }
                5 -> { status_ = nullableIntAdapter.fromJson(reader); statusillegal = true }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeOnlineClassesResponse(
            title = title,
            items = lectures
        ).apply {
            // Error fields are assigned after construction because the constructor takes only
            // title and items; a field whose key was absent keeps the value its base class gives
            // it.
            if (codeillegal) this.code = code_
            if (errorTypeillegal) this.errorType = errorType_
            if (messageillegal) this.message = message_
            if (statusillegal) this.status = status_
        }
    }

    override fun toJson(writer: m_2, value_: HomeOnlineClassesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
            " values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lectures")
        // items is written under the key "lectures", mirroring the name fromJson reads it from.
        listOfHomeOnlineClassAdapter.toJson(writer, value_.items)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
