/*
 * Converts SolveViaDetailProductsResponse to and from a JSON object with Moshi. It reads count and
 * items, plus the code, errorType, message and status keys that are stored on AbstractError.
 * fromJson reads the object in one pass. It builds the instance through the primary constructor
 * when items was present; otherwise it uses the cached default-filling constructor. The error keys
 * are assigned afterwards.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import rf.m_2
import com.squareup.moshi.internal.Util

class SolveViaDetailProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveViaDetailProductsResponse>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on them: 0 is count, 1 is items, and 2 to 5 are the error keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "items",

        "code",
        "errorType",
        "message",
        "status"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    private val nullableListOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            MutableList::class.java,
            ProductsResponse::class.java
        ),
        emptySet(),
        "items"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "errorType"
    )


    /**
     * The constructor is looked up once and then reused, and the field is volatile so other
     * threads see it; if two threads race on the first call, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<SolveViaDetailProductsResponse>? = null
    override fun fromJson(reader: JsonReader): SolveViaDetailProductsResponse {
        reader.beginObject()

        var count: Int? = null
        var items: List<ProductsResponse>? = null

        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // A cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        // These flags separate a key that is absent from one that is present with a null value, so
        // a missing error key leaves the AbstractError value as it was.
        var code_set = false
        var errorType_set = false
        var message_set = false
        var status_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // count has no default value, so reading it never changes mask0.
                0 -> count =
                    nullableIntAdapter.fromJson(reader)
                1 -> {
                    items = nullableListOfProductsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    code_set = true
                }
                3 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorType_set = true
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    message_set = true
                }
                5 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    status_set = true
                }
            }
        }
        reader.endObject()
        val result: SolveViaDetailProductsResponse
        // If items was read, mask0 becomes -1 and the inverse of 2, which is -3, and this branch
        // is taken. For {"count":3}, mask0 stays -1, so the else branch runs and items gets its
        // default of null.
        if (mask0 == 0x00000002.inv()) {
            result = SolveViaDetailProductsResponse(
                count = count,
                items = items
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter types must match the synthetic constructor exactly: the two
                // properties, then the int mask, then the marker, which newInstance receives as
                // null.
                constructor = SolveViaDetailProductsResponse::class.java.getDeclaredConstructor(
                    Integer::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            result = constructor.newInstance(
                count,
                items, mask0, null
            )
        }
        // The error fields are set after construction because they are mutable AbstractError
        // properties, not constructor parameters.
        if (code_set) {
            result.code = code
        }
        if (errorType_set) {
            result.errorType = errorType
        }
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status
        }
        return result
    }

    /**
     * Passing a null value throws; otherwise all six keys are written in a fixed order, even when
     * their values are null.
     */
    override fun toJson(writer: m_2, value: SolveViaDetailProductsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("items")
        nullableListOfProductsResponseAdapter.toJson(writer, value.items)

        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(56).append("GeneratedJsonAdapter(SolveViaDetailProductsResponse)").toString()
    }
}
