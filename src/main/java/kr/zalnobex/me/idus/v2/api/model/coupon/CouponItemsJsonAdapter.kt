/*
 * Converts CouponItems to and from JSON objects with six keys. Adapters for the coupon list, the
 * int id, strings and the enum are resolved once in the constructor. fromJson collects keys into
 * locals by their option index, checks that id was given, then builds CouponItems with named
 * arguments; toJson writes every key in option order. Only id is required.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util
import kr.zalnobex.me.idus.api.model.coupon.Coupon
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType

class CouponItemsJsonAdapter(moshi: Moshi) : JsonAdapter<CouponItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "coupons",
            "id",
            "uuid",
            "title",
            "content",
            "type"
        )
    )

    /**
     * Declared as List but resolved for MutableList<Coupon>; each element goes through the adapter
     * Moshi supplies for Coupon.
     */
    private val couponsAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Coupon::class.java
            ), emptySet(), "coupons"
        )

    /**
     * Typed on primitive int, matching the non-null id property.
     */
    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id"
        )

    /**
     * Shared by uuid, title and content for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )

    private val typeAdapter: JsonAdapter<CouponDownloadType?> =
        moshi.adapter(
            CouponDownloadType::class.java,
            emptySet(),
            "type"
        )

    override fun fromJson(reader: JsonReader): CouponItems? {
        var id: Int? = null
        var coupons: List<Coupon>? = null
        var uuid: String? = null
        var title: String? = null
        // This local holds the content key and is passed as the content argument below.
        var description: String? = null
        var type: CouponDownloadType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> coupons = couponsAdapter.fromJson(reader)
                1 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        // A null id inside the object is refused here; an absent id is refused
                        // after the loop with missingProperty.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                2 -> uuid = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> type = typeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // Example: {"id": 3, "type": "SHOWROOM"} gives CouponItems(null, 3, null, null, null,
        // SHOWROOM), whose isShowroom is true.
        return CouponItems(
            coupons = coupons,
            id = id,
            uuid = uuid,
            title = title,
            content = description,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponItems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupons")
        couponsAdapter.toJson(writer, value_.coupons)
        writer.name("id")
        // id comes from the non-null property, so this key always carries a number.
        idAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 equals the length of the label.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter")
            .append("(CouponItems)")
        val str = sb.toString()
        return str
    }
}
