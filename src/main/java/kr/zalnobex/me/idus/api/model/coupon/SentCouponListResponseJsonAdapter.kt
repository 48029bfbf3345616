/*
 * Converts the coupon list response between JSON and SentCouponListResponse with Moshi. fromJson
 * walks the object once and matches each key to options by index. It builds the object from items,
 * total and pagination, then copies the four status fields only for keys that appeared, and
 * ignores unknown keys. toJson writes all seven keys in a fixed order, and the single string
 * adapter serves status, type, message and code in both directions.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

class SentCouponListResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SentCouponListResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so this list must stay
     * in step with the when branches in fromJson; for example, "pagination" is index 2.
     */
    private val options = JsonReader.Options.of(
            "items",
            "total",
            "pagination",
            "status",
            "type",
            "message",
            "code")

    private val itemsAdapter: JsonAdapter<List<CouponBoxResponse>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, CouponBoxResponse::class.java), emptySet(), "items")

    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "total")

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java,
            emptySet(), "pagination")

    /**
     * One nullable String adapter is shared by the four keys status, type, message and code.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): SentCouponListResponse {
        var items: List<CouponBoxResponse>? = null
        var total: Int? = null
        var pagination: Pagination? = null
        var strStatus: String? = null
        // Each Set flag records whether its key was present, so an absent key leaves the property
        // as the constructor left it, while an explicit JSON null still overwrites it with null.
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
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> total = totalAdapter.fromJson(reader)
                2 -> pagination = paginationAdapter.fromJson(reader)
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
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so
                    // both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // items, total and pagination go to the constructor and stay null when absent or null in
        // the JSON; the status fields are assigned only afterwards.
        return SentCouponListResponse(items, total, pagination).also {
            if (strStatusSet) it.strStatus = strStatus
            if (errorTypeSet) it.errorType = errorType
            if (messageSet) it.message = message
            if (strCodeSet) it.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: SentCouponListResponse?) {
        // A null value is rejected here; nullable writes must go through nullSafe, as the message
        // says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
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

    override fun toString(): String = "GeneratedJsonAdapter(SentCouponListResponse)"
}
