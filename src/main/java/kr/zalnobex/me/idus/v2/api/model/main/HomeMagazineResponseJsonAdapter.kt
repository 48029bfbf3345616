/*
 * Converts HomeMagazineResponse to and from JSON, covering its own title and articles keys and the
 * inherited code, errorType, message and status. fromJson collects every recognised key into local
 * variables, builds the object from the two constructor values, then copies in the inherited
 * values. A Set flag per inherited field records whether its key appeared, so an absent key keeps
 * what the property held after construction, while an explicit JSON null overwrites it. toJson
 * writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types

class HomeMagazineResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeMagazineResponse>() {
    /**
     * Positions 0–1 are the class's own keys and 2–5 the inherited ones; fromJson's when branches
     * are keyed to these indexes, so inserting a name shifts every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title",
        "articles", "code", "errorType", "message", "status")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Reads articles into items; the List<Magazine> type is built at runtime because a generic
     * list has no class literal of its own.
     */
    val magazineListAdapter: JsonAdapter<List<Magazine>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Magazine::class.java),
            emptySet(), "items")

    /**
     * Uses the boxed Integer type so a JSON null reads and writes as a null Int; one instance
     * serves both code and status.
     */
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeMagazineResponse? {
        reader.beginObject()
        var title: String? = null
        var items: List<Magazine>? = null
        var code: Int? = null
        var codeSet: Boolean = false
        var errorType: String? = null
        var errorTypeSet: Boolean = false
        var message: String? = null
        var messageSet: Boolean = false
        var status: Int? = null
        var statusSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> items = magazineListAdapter.fromJson(reader)
                2 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title and items go through the constructor; the four inherited fields are assigned
        // afterwards because they are not constructor parameters.
        val result: HomeMagazineResponse = HomeMagazineResponse(
            title = title,
            items = items
        )
        // For input {"title":"A","code":null}, codeSet is true and code becomes null, while
        // errorType, message and status stay untouched since their flags remain false.
        result.apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeMagazineResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed and independent of input order; a value read from an unknown
        // key is not kept, so it never comes back out.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("articles")
        magazineListAdapter.toJson(writer, value_.items)
        writer.name("code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HomeMagazineResponse").append(')')
    }
}
