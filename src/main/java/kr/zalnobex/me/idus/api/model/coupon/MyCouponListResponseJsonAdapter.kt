/*
 * Maps the coupon list JSON to MyCouponListResponse and back. fromJson reads nine body keys into
 * locals through per-type adapters. It also reads four keys, status, type, message and code, that
 * belong to the inherited AbstractError fields. After the constructor runs, those four are
 * assigned onto the result, but only for keys that appeared. toJson writes all thirteen keys in
 * one fixed order, with the error fields last, and notice_text and expired_tool_tip share one
 * DecoratedString list adapter.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

class MyCouponListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MyCouponListResponse>() {

    /**
     * Indices 0–8 are constructor fields and 9–12 are the inherited error fields, and the when
     * branches in fromJson use these exact numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "owner_type_filters",
        "sort_filters",
        "notice_text",
        "expired_tool_tip",
        "coupon_type_info",
        "empty_alert_text",
        "total",
        "pagination",
        "status",
        "type",
        "message",
        "code",
    )

    private val itemsAdapter: JsonAdapter<List<CouponBoxResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponBoxResponse::class.java),
        emptySet(),
        "items",
    )

    private val filtersAdapter: JsonAdapter<List<CouponFilterResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponFilterResponse::class.java),
        emptySet(),
        "filters",
    )

    private val sortsAdapter: JsonAdapter<List<CouponSortResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponSortResponse::class.java),
        emptySet(),
        "sorts",
    )

    private val noticeTextsAdapter: JsonAdapter<List<DecoratedString>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "couponNoticeLabel",
    )

    private val couponTypeInfosAdapter: JsonAdapter<List<CouponTypeAlert>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CouponTypeAlert::class.java),
        emptySet(),
        "couponTypeAlerts",
    )

    /**
     * Declared for empty_alert_text but also used for the four error-field strings, both when
     * reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "emptyFilterAlert",
    )

    /**
     * Int::class.javaObjectType selects java.lang.Integer, so the lookup is for the boxed type
     * that fits the nullable total.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "total",
    )

    private val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter(
        Pagination::class.java,
        emptySet(),
        "pagination",
    )

    override fun fromJson(reader: JsonReader): MyCouponListResponse {
        reader.beginObject()

        var items: List<CouponBoxResponse>? = null
        var filters: List<CouponFilterResponse>? = null
        var sorts: List<CouponSortResponse>? = null
        var contents: List<DecoratedString>? = null
        var expiredTooltips: List<DecoratedString>? = null
        var couponTypeAlerts: List<CouponTypeAlert>? = null
        var emptyAlert: String? = null
        var total: Int? = null
        var pagination: Pagination? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags tell an absent key from an explicit JSON null. With {"status": null},
        // hasStrStatus becomes true and strStatus is overwritten with null. A body without status
        // leaves whatever AbstractError already holds.
        var hasStrStatus = false
        var hasErrorType = false
        var hasMessage = false
        var hasStrCode = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> filters = filtersAdapter.fromJson(reader)
                2 -> sorts = sortsAdapter.fromJson(reader)
                3 -> contents = noticeTextsAdapter.fromJson(reader)
                // Same adapter as notice_text, because both keys hold lists of DecoratedString.
                4 -> expiredTooltips = noticeTextsAdapter.fromJson(reader)
                5 -> couponTypeAlerts = couponTypeInfosAdapter.fromJson(reader)
                6 -> emptyAlert = stringAdapter.fromJson(reader)
                7 -> total = integerAdapter.fromJson(reader)
                8 -> pagination = paginationAdapter.fromJson(reader)
                // Error keys set a flag alongside the value, because the value cannot be assigned
                // yet: the result object does not exist until after the loop.
                9 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    hasStrStatus = true
                }
                10 -> {
                    errorType = stringAdapter.fromJson(reader)
                    hasErrorType = true
                }
                11 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                12 -> {
                    strCode = stringAdapter.fromJson(reader)
                    hasStrCode = true
                }
                -1 -> {
                    // Unrecognised keys are dropped, name and value together, so parsing continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built positionally from the nine body locals; the error fields are not constructor
        // parameters and are applied afterwards.
        val result = MyCouponListResponse(
            items,
            filters,
            sorts,
            contents,
            expiredTooltips,
            couponTypeAlerts,
            emptyAlert,
            total,
            pagination,
        )
        // Inherited error fields are only overwritten when present in the JSON
        if (hasStrStatus) result.strStatus = strStatus
        if (hasErrorType) result.errorType = errorType
        if (hasMessage) result.message = message
        if (hasStrCode) result.strCode = strCode
        return result
    }

    override fun toJson(writer: JsonWriter, value: MyCouponListResponse?) {
        // Only the whole value may not be null; null fields inside it are handed to their
        // adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)

        writer.name("owner_type_filters")
        filtersAdapter.toJson(writer, value.filters)

        writer.name("sort_filters")
        sortsAdapter.toJson(writer, value.sorts)

        writer.name("notice_text")
        noticeTextsAdapter.toJson(writer, value.couponNoticeLabel)

        writer.name("expired_tool_tip")
        noticeTextsAdapter.toJson(writer, value.expiredTooltip)

        writer.name("coupon_type_info")
        couponTypeInfosAdapter.toJson(writer, value.couponTypeAlerts)

        writer.name("empty_alert_text")
        stringAdapter.toJson(writer, value.emptyFilterAlert)

        writer.name("total")
        integerAdapter.toJson(writer, value.total)

        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)

        // The four inherited error fields are passed to the writer on every call, after the body
        // fields, whether or not the parsed JSON contained them.
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)

        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyCouponListResponse)"
}
