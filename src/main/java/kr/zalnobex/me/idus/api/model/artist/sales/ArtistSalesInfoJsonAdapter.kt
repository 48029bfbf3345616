/*
 * Converts ArtistSalesInfo to and from a JSON object using five inner adapters, one per value
 * type, each fetched from Moshi once and shared by every field of that type. fromJson accepts
 * names in any order, matches each against the options table to get an index, and parses the value
 * into a local. After endObject it builds the data class from those locals. toJson writes all
 * seventeen keys in table order, passing null field values to the inner adapters instead of
 * leaving keys out.
 */
package kr.zalnobex.me.idus.api.model.artist.sales

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

import kr.zalnobex.me.idus.api.model.base.DecoratedString

class ArtistSalesInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistSalesInfo>() {
    /**
     * Positions in this list are the indices that selectName returns, and branches 0 to 16 in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "artist_name",
        "is_vacation", "vacation_msg", "delivery_fee",
        "delivery_free", "delivery_remote", "delivery_style",
        "delivery_display", "is_can_vip_club", "is_btob_artist", "price_artist_total",
        "price_artist_coupon", "price_artist_discount_total", "price_artist_delivery_fee",
        "desired_ship_date_label"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Shared by is_vacation and delivery_style; requesting the boxed Integer type rather than
     * primitive int lets these fields hold null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "isVacation"
    )

    /**
     * Serves all seven Double fields: the three delivery amounts and the four price fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "deliveryFee"
    )

    /**
     * Requests an adapter for the parameterized type List<DecoratedString>, so the element type is
     * part of the lookup rather than a raw List.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ), emptySet(),
        "deliveryDisplay"
    )

    /**
     * Used for is_can_vip_club and is_btob_artist, and requested by boxed type so that null is
     * allowed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isCanVipClub"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ArtistSalesInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ArtistSalesInfo {
        reader.beginObject()
        var id: String? = null
        var uuid: String? = null
        var artistName: String? = null
        var isVacation: Int? = null
        var vacationMsg: String? = null
        var deliveryFee: Double? = null
        var deliveryFree: Double? = null
        var deliveryRemote: Double? = null
        var deliveryStyle: Int? = null
        var deliveryDisplay: List<DecoratedString>? = null
        var isCanVipClub: Boolean? = null
        var isBtoBArtist: Boolean? = null
        var priceArtistTotal: Double? = null
        var priceArtistCoupon: Double? = null
        var priceArtistTotalDiscount: Double? = null
        var priceArtistDeliveryFee: Double? = null
        var desiredShipDateLabel: String? = null
        // Every local starts null, so a key absent from the input yields a null field, and a
        // repeated key overwrites the earlier value. Example:
        // {"id":"7","is_vacation":1,"x":true,"is_vacation":0} gives id "7", skips x through the -1
        // branch, and ends with isVacation 0.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> isVacation = integerAdapter.fromJson(reader)
                4 -> vacationMsg = stringAdapter.fromJson(reader)
                5 -> deliveryFee = doubleAdapter.fromJson(reader)
                6 -> deliveryFree = doubleAdapter.fromJson(reader)
                7 -> deliveryRemote = doubleAdapter.fromJson(reader)
                8 -> deliveryStyle = integerAdapter.fromJson(reader)
                9 -> deliveryDisplay = decoratedStringListAdapter.fromJson(reader)
                10 -> isCanVipClub = booleanAdapter.fromJson(reader)
                11 -> isBtoBArtist = booleanAdapter.fromJson(reader)
                12 -> priceArtistTotal = doubleAdapter.fromJson(reader)
                13 -> priceArtistCoupon = doubleAdapter.fromJson(reader)
                14 -> priceArtistTotalDiscount = doubleAdapter.fromJson(reader)
                15 -> priceArtistDeliveryFee = doubleAdapter.fromJson(reader)
                16 -> desiredShipDateLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed, because skipping only the name would leave the
                    // unknown value to be read as the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No checks happen here: the constructor takes whatever the locals hold, including nulls
        // for missing keys.
        return ArtistSalesInfo(
            id = id,
            uuid = uuid,
            artistName = artistName,
            isVacation = isVacation,
            vacationMsg = vacationMsg,
            deliveryFee = deliveryFee,
            deliveryFree = deliveryFree,
            deliveryRemote = deliveryRemote,
            deliveryStyle = deliveryStyle,
            deliveryDisplay = deliveryDisplay,
            isCanVipClub = isCanVipClub,
            isBtoBArtist = isBtoBArtist,
            priceArtistTotal = priceArtistTotal,
            priceArtistCoupon = priceArtistCoupon,
            priceArtistTotalDiscount = priceArtistTotalDiscount,
            priceArtistDeliveryFee = priceArtistDeliveryFee,
            desiredShipDateLabel = desiredShipDateLabel
        )
    }

    /**
     * Null fields inside a non-null value are written normally, and only a null whole object is
     * rejected, so a caller that may pass null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArtistSalesInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names are written here as literals, separate from the options table, so renaming a
        // key means changing both places or reads and writes will disagree.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("is_vacation")
        integerAdapter.toJson(writer, value_.isVacation)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value_.vacationMsg)
        writer.name("delivery_fee")
        doubleAdapter.toJson(writer, value_.deliveryFee)
        writer.name("delivery_free")
        doubleAdapter.toJson(writer, value_.deliveryFree)
        writer.name("delivery_remote")
        doubleAdapter.toJson(writer, value_.deliveryRemote)
        writer.name("delivery_style")
        integerAdapter.toJson(writer, value_.deliveryStyle)
        writer.name("delivery_display")
        decoratedStringListAdapter.toJson(writer, value_.deliveryDisplay)
        writer.name("is_can_vip_club")
        booleanAdapter.toJson(writer, value_.isCanVipClub)
        writer.name("is_btob_artist")
        booleanAdapter.toJson(writer, value_.isBtoBArtist)
        writer.name("price_artist_total")
        doubleAdapter.toJson(writer, value_.priceArtistTotal)
        writer.name("price_artist_coupon")
        doubleAdapter.toJson(writer, value_.priceArtistCoupon)
        writer.name("price_artist_discount_total")
        doubleAdapter.toJson(writer, value_.priceArtistTotalDiscount)
        writer.name("price_artist_delivery_fee")
        doubleAdapter.toJson(writer, value_.priceArtistDeliveryFee)
        writer.name("desired_ship_date_label")
        stringAdapter.toJson(writer, value_.desiredShipDateLabel)
        writer.endObject()
    }
}
