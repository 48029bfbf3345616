/*
 * Converts LanteVikListResponse to and from a JSON object with three payload keys and four status
 * keys. fromJson scans keys by their options index and parses items and order_filters through list
 * adapters and pagination through its own adapter. It then builds the response from those three
 * and copies the status strings on only when their keys appeared. toJson emits the seven keys back
 * in the same order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import un.JsonWriter2
import un.Types

class LanteVikListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikListResponse>() {

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("LanteVikListResponse")
        append(')')
    }

    /**
     * Indices 0 to 6 here are the when branch numbers in fromJson, with items at 0 and code at 6,
     * so any change to this list has to be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "pagination",
        "order_filters",
        "status",
        "type",
        "message",
        "code"
    )

    /**
     * The parameterized type lets Moshi pick a list adapter whose elements are parsed as
     * LanteVikResponse.
     */
    private val itemsAdapter: JsonAdapter<List<LanteVikResponse>?> = moshi.adapter<List<LanteVikResponse>?>(
        Types.newParameterizedType(List::class.java, LanteVikResponse::class.java),
        emptySet(),
        "items"
    )

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter<Pagination?>(
        Pagination::class.java,
        emptySet(),
        "pagination"
    )

    /**
     * Follows the same parameterized list pattern as items, with LanteVikSortOption as the element
     * type.
     */
    private val orderFiltersAdapter: JsonAdapter<List<LanteVikSortOption>?> = moshi.adapter<List<LanteVikSortOption>?>(
        Types.newParameterizedType(List::class.java, LanteVikSortOption::class.java),
        emptySet(),
        "orderFilters"
    )

    /**
     * Shared by status, type, message and code; the strStatus label is only a name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "strStatus"
    )

    /**
     * Repeated keys keep the last value, and an empty object {} yields a response whose three
     * payload properties are null.
     */
    override fun fromJson(reader: JsonReader): LanteVikListResponse {
        var items: List<LanteVikResponse>? = null
        var pagination: Pagination? = null
        var orderFilters: List<LanteVikSortOption>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null

        // These flags record whether each status key was read at all, so {"code": null} clears
        // strCode, while an object without code leaves it as constructed.
        var strStatusSet: Boolean = false
        var errorTypeSet: Boolean = false
        var messageSet: Boolean = false
        var strCodeSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their entire value, even a nested
                    // array or object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader)
                }
                2 -> {
                    orderFilters = orderFiltersAdapter.fromJson(reader)
                }
                3 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
            }
        }

        reader.endObject()
        return LanteVikListResponse(
            items = items,
            pagination = pagination,
            orderFilters = orderFilters
        ).apply {
            // Status strings are not constructor parameters, hence the assignments on the built
            // instance.
            if (strStatusSet) this.strStatus = strStatus
            if (errorTypeSet) this.errorType = errorType
            if (messageSet) this.message = message
            if (strCodeSet) this.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikListResponse?) {
        if (value_ == null) {
            // A null response throws instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("order_filters")
        orderFiltersAdapter.toJson(writer, value_.orderFilters)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }
}
