/*
 * Converts a HomeMireTecResponse to and from JSON, including the four error keys code, errorType,
 * message and status, which are not constructor parameters. fromJson collects every known key into
 * locals in one pass and builds the response from the seven constructor values. It then copies
 * over only the error values whose keys were actually present. toJson writes all eleven keys with
 * the error keys last, and the list adapters pass each element to Moshi's adapter for
 * HomeCategory, HomeMireTecProduct or String.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeMireTecResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeMireTecResponse>() {
    /**
     * Indices 0 to 6 map to constructor properties and indices 7 to 10 map to the error
     * properties; errorType is matched in camelCase, unlike the other keys.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "type",
            "info",
            "categories",
            "products",
            "model_type",
            "is_survey",
            "code",
            "errorType",
            "message",
            "status",
        )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")
    /**
     * newParameterizedType keeps the element type that List::class.java alone would lose, so Moshi
     * can pick the element adapter; String elements may be null, which matches List<String?>.
     */
    val stringListAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "info",
        )
    val categoryListAdapter: JsonAdapter<List<HomeCategory>?> =
        moshi.adapter<List<HomeCategory>?>(
            Types.newParameterizedType(
                List::class.java,
                HomeCategory::class.java,
            ),
            emptySet(),
            "categories",
        )
    val productListAdapter: JsonAdapter<List<HomeMireTecProduct>?> =
        moshi.adapter<List<HomeMireTecProduct>?>(
            Types.newParameterizedType(
                List::class.java,
                HomeMireTecProduct::class.java,
            ),
            emptySet(),
            "items",
        )
    /**
     * Shared by code and status; the boxed Int type lets either be null.
     */
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): HomeMireTecResponse {
        var title: String? = null
        var type: String? = null
        var info: List<String?>? = null
        var categories: List<HomeCategory>? = null
        var items: List<HomeMireTecProduct>? = null
        var modelType: String? = null
        var isSurvey: String? = null

        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // These flags tell an absent key apart from one sent as null: with {"code": null}, codeSet
        // becomes true and code is overwritten with null, while with no code key the response
        // keeps whatever value it started with.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)

                1 -> type = stringAdapter.fromJson(reader)

                2 -> info = stringListAdapter.fromJson(reader)

                3 -> categories = categoryListAdapter.fromJson(reader)

                4 -> items = productListAdapter.fromJson(reader)

                5 -> modelType = stringAdapter.fromJson(reader)

                6 -> isSurvey = stringAdapter.fromJson(reader)

                7 -> {
                    code = intAdapter.fromJson(reader)
                    codeSet = true
                }

                8 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                9 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                10 -> {
                    status = intAdapter.fromJson(reader)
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
        // The error properties can only be set after construction, because the constructor has no
        // parameters for them.
        return HomeMireTecResponse(
            title = title,
            type = type,
            info = info,
            categories = categories,
            items = items,
            modelType = modelType,
            isSurvey = isSurvey,
        ).also { response ->
            if (codeSet) response.code = code
            if (errorTypeSet) response.errorType = errorType
            if (messageSet) response.message = message
            if (statusSet) response.status = status
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: HomeMireTecResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("info")
        stringListAdapter.toJson(writer, value.info)
        writer.name("categories")
        categoryListAdapter.toJson(writer, value.categories)
        writer.name("products")
        productListAdapter.toJson(writer, value.items)
        writer.name("model_type")
        stringAdapter.toJson(writer, value.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value.isSurvey)
        // The error values are written unconditionally, so a response read without them still
        // emits these keys with whatever the object holds.
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 46 is above the 41 characters appended, so the builder never needs to grow here.
     */
    override fun toString(): String =
        StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("HomeMireTecResponse")
            .append(')')
            .toString()
}
