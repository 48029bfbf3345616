/*
 * Converts between the JSON object for a coupon reward and LanteVikRewardResponse. Four child
 * adapters, one per value type, are built once in the constructor and shared by fromJson and
 * toJson. The String adapter serves both coupon_name and deadline_date. Reading fills locals key
 * by key and builds the object after the closing brace, and writing emits the five keys in the
 * options order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for LanteVikRewardResponse with one nullable adapter per value type.
 */
class LanteVikRewardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikRewardResponse>() {
    /**
     * Index order here must match the when branches in fromJson. For example, index 2 is
     * discount_amount and goes to the Double adapter.
     */
    private val options: Options = Options.of(
        "coupon_id",
        "coupon_name",
        "discount_amount",
        "deadline_days",
        "deadline_date"
    )

    /**
     * A Long adapter lets coupon_id hold values such as 3000000000 that would overflow an Int.
     * deadline_days is read with the Int adapter and has no such room.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "couponId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "couponName")

    /**
     * JSON numbers without a fraction read fine here, so a discount_amount of 5000 becomes 5000.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "discountAmount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "deadlineDays")

    override fun fromJson(reader: JsonReader): LanteVikRewardResponse? {
        var couponId: Long? = null
        var couponName: String? = null
        var discountAmount: Double? = null
        var deadlineDays: Int? = null
        var deadlineDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped name and value together, so extra keys in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> couponId = this.nullableLongAdapter.fromJson(reader)
                1 -> couponName = this.nullableStringAdapter.fromJson(reader)
                2 -> discountAmount = this.nullableDoubleAdapter.fromJson(reader)
                3 -> deadlineDays = this.nullableIntAdapter.fromJson(reader)
                4 -> deadlineDate = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LanteVikRewardResponse(
            couponId = couponId,
            couponName = couponName,
            discountAmount = discountAmount,
            deadlineDays = deadlineDays,
            deadlineDate = deadlineDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: LanteVikRewardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        this.nullableLongAdapter.toJson(writer, value_.couponId)

        writer.name("coupon_name")
        this.nullableStringAdapter.toJson(writer, value_.couponName)

        writer.name("discount_amount")
        this.nullableDoubleAdapter.toJson(writer, value_.discountAmount)

        writer.name("deadline_days")
        this.nullableIntAdapter.toJson(writer, value_.deadlineDays)

        writer.name("deadline_date")
        this.nullableStringAdapter.toJson(writer, value_.deadlineDate)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LanteVikRewardResponse"})"
}
