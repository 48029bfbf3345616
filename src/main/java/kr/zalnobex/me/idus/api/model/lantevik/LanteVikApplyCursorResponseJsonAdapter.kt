/*
 * Converts LanteVikApplyCursorResponse to and from JSON, reading seven known keys and skipping any
 * others. The three page fields go through nested adapters obtained from the supplied Moshi
 * instance. Status, type, message and code share one String adapter and feed the inherited error
 * properties. Those four are not constructor arguments, so fromJson builds the object first and
 * assigns them afterwards. toJson writes the same seven keys back.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor

class LanteVikApplyCursorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LanteVikApplyCursorResponse>() {
    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson must
     * follow this order; inserting a key shifts every later branch.
     */
    private val options =
        JsonReader.Options.of(
            "items",
            "pagination_cursor",
            "filters",
            "status",
            "type",
            "message",
            "code"
        )

    /**
     * The parameterized List type lets Moshi pick an element adapter for
     * LanteVikApplyListItemResponse once, when this adapter is built.
     */
    private val itemsAdapter: JsonAdapter<List<LanteVikApplyListItemResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LanteVikApplyListItemResponse::class.java),
            emptySet(),
            "items"
        )

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

    private val filtersAdapter: JsonAdapter<LanteVikApplyFilterResponse> =
        moshi.adapter(
            LanteVikApplyFilterResponse::class.java,
            emptySet(),
            "filters"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(LanteVikApplyCursorResponse)") }

    override fun fromJson(reader: JsonReader): LanteVikApplyCursorResponse {
        var items: List<LanteVikApplyListItemResponse>? = null
        var paginationCursor: PaginationCursor? = null
        var filters: LanteVikApplyFilterResponse? = null
        var strStatus: String? = null
        // Each Set flag separates an absent key from an explicit JSON null: {"message": null} sets
        // messageSet, so the inherited default is later overwritten with null.
        var strStatusSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var strCode: String? = null
        var strCodeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value replaces the earlier one.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
                2 -> filters = filtersAdapter.fromJson(reader)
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

        // Inherited error fields keep their defaults unless present in the JSON
        return LanteVikApplyCursorResponse(
            items = items,
            paginationCursor = paginationCursor,
            filters = filters,
        ).apply {
            if (strStatusSet) this.strStatus = strStatus
            if (errorTypeSet) this.errorType = errorType
            if (messageSet) this.message = message
            if (strCodeSet) this.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: LanteVikApplyCursorResponse?) {
        // Rejects a null response instead of writing JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value_.paginationCursor)
        writer.name("filters")
        filtersAdapter.toJson(writer, value_.filters)
        // The inherited fields are written under their wire names, so reading this output back
        // restores them through the same Set flags.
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
