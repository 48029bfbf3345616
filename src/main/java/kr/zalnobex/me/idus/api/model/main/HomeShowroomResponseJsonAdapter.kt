/*
 * Reads and writes HomeShowroomResponse JSON, delegating each nested part (header, unit header,
 * showroom, badge and product lists) to adapters that Moshi supplies for those types. fromJson
 * collects the six constructor fields and the four error fields into locals. It builds the
 * response from the first six, then assigns status, type, message and code only when their keys
 * appeared. toJson writes all ten keys in one fixed order. No exception is caught here, so a
 * failure in any delegate fails the whole parse.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.Badge

class HomeShowroomResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeShowroomResponse>() {
    /**
     * Indices 0 to 5 match the constructor fields and 6 to 9 the inherited error fields, in the
     * same order as the branches of fromJson.
     */
    private val options: Options = Options.of(
        "header", "unit_header", "title", "showroom", "badges", "products",
        "status", "type", "message", "code"
    )

    private val nullableHomeShowroomHeaderAdapter: JsonAdapter<HomeShowroomHeader?> =
        moshi.adapter(HomeShowroomHeader::class.java, emptySet(), "header")

    private val nullableUnitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(
        UnitHeader::class.java, emptySet(), "unitHeader"
    )

    /**
     * This single String adapter is shared by title and all four error keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val nullableHomeShowroomAdapter: JsonAdapter<HomeShowroom?> =
        moshi.adapter(HomeShowroom::class.java, emptySet(), "showroom")

    private val nullableListOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges"
    )

    /**
     * The products key feeds the items property, both here and in toJson.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items"
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HomeShowroomResponse").append(')')
    }

    /**
     * A key that appears twice keeps its last value. An empty object gives a response with every
     * constructor field null and the error fields left at their initial values.
     */
    override fun fromJson(reader: JsonReader): HomeShowroomResponse {
        var header: HomeShowroomHeader? = null
        var unitHeader: UnitHeader? = null
        var title: String? = null
        var showroom: HomeShowroom? = null
        var badges: List<Badge>? = null
        var items: List<Product>? = null
        var strStatus: String? = null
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
                0 -> header = nullableHomeShowroomHeaderAdapter.fromJson(reader)
                1 -> unitHeader = nullableUnitHeaderAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> showroom = nullableHomeShowroomAdapter.fromJson(reader)
                4 -> badges = nullableListOfBadgeAdapter.fromJson(reader)
                5 -> items = nullableListOfProductAdapter.fromJson(reader)
                // The Set flag tells a missing status key apart from one present with null, which
                // the parsed value alone cannot do.
                6 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                7 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                8 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                9 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeShowroomResponse(
            header = header,
            unitHeader = unitHeader,
            title = title,
            showroom = showroom,
            badges = badges,
            items = items
        ).apply {
            // Assignment happens after construction because these four properties are not
            // constructor parameters of HomeShowroomResponse.
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    /**
     * Every key, including the four error keys, is written in the same order as in options; null
     * fields are handed to their delegate adapters rather than skipped.
     */
    override fun toJson(writer: JsonWriter, value: HomeShowroomResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableHomeShowroomHeaderAdapter.toJson(writer, value.header)
        writer.name("unit_header")
        nullableUnitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("showroom")
        nullableHomeShowroomAdapter.toJson(writer, value.showroom)
        writer.name("badges")
        nullableListOfBadgeAdapter.toJson(writer, value.badges)
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value.items)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }
}
