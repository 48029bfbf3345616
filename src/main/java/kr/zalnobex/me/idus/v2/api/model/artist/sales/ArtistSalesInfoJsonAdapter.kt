/*
 * Converts ArtistSalesInfo to and from a JSON object with Moshi. The constructor fetches four
 * value adapters from the given Moshi once, and fromJson and toJson reuse them for every property
 * of the matching type. Reading matches each key against the options table by index, fills local
 * variables and builds the object at the end. Writing emits the fourteen keys in that same fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.sales

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArtistSalesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistSalesInfo>() {

    /**
     * A key's position in this list is the index selectName returns, so the when branches in
     * fromJson must follow this exact order. Inserting a key shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "uuid", "artist_name", "is_vacation", "vacation_msg",
            "delivery_fee", "delivery_free", "delivery_remote", "delivery_style",
            "is_can_vip_club", "is_btob_artist",
            "price_artist_total", "price_artist_coupon", "price_artist_delivery_fee"
        )

    /**
     * Shared by id, uuid, artist_name and vacation_msg. The adapter Moshi returns for String reads
     * JSON null as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * The boxed Integer type lets a missing or null value stay null. It is used for is_vacation
     * and delivery_style.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "isVacation"
    )
    /**
     * Serves all five fee and price keys. A JSON integer such as 3000 is read as 3000.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "deliveryFee"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isCanVipClub"
    )

    /**
     * Any key that is not read keeps its null start value. A repeated key is assigned again, so
     * its last occurrence wins. For example, {"id":"7","extra":1} yields id "7", skips extra and
     * leaves the other thirteen properties null.
     */
    override fun fromJson(reader: JsonReader): ArtistSalesInfo {
        var id: String? = null
        var uuid: String? = null
        var artistName: String? = null
        var isVacation: Int? = null
        var vacationMsg: String? = null
        var deliveryFee: Double? = null
        var deliveryFree: Double? = null
        var deliveryRemote: Double? = null
        var deliveryStyle: Int? = null
        var isCanVipClub: Boolean? = null
        var isBtoBArtist: Boolean? = null
        var priceArtistTotal: Double? = null
        var priceArtistCoupon: Double? = null
        var priceArtistDeliveryFee: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index in options. For an unknown
            // name it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> artistName = stringAdapter.fromJson(reader)
                3 -> isVacation = nullableIntAdapter.fromJson(reader)
                4 -> vacationMsg = stringAdapter.fromJson(reader)
                5 -> deliveryFee = nullableDoubleAdapter.fromJson(reader)
                6 -> deliveryFree = nullableDoubleAdapter.fromJson(reader)
                7 -> deliveryRemote = nullableDoubleAdapter.fromJson(reader)
                8 -> deliveryStyle = nullableIntAdapter.fromJson(reader)
                9 -> isCanVipClub = nullableBooleanAdapter.fromJson(reader)
                10 -> isBtoBArtist = nullableBooleanAdapter.fromJson(reader)
                11 -> priceArtistTotal = nullableDoubleAdapter.fromJson(reader)
                12 -> priceArtistCoupon = nullableDoubleAdapter.fromJson(reader)
                13 -> priceArtistDeliveryFee = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Because a -1 from selectName leaves the name unread, the name is skipped
                    // first and then its whole value, which may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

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
            isCanVipClub = isCanVipClub,
            isBtoBArtist = isBtoBArtist,
            priceArtistTotal = priceArtistTotal,
            priceArtistCoupon = priceArtistCoupon,
            priceArtistDeliveryFee = priceArtistDeliveryFee
        )
    }

    /**
     * Every key is handed to the writer, null properties included. Whether a null one actually
     * appears as JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ArtistSalesInfo?) {
        // A null object cannot be written here; only the properties inside it may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("is_vacation")
        nullableIntAdapter.toJson(writer, value.isVacation)
        writer.name("vacation_msg")
        stringAdapter.toJson(writer, value.vacationMsg)
        writer.name("delivery_fee")
        nullableDoubleAdapter.toJson(writer, value.deliveryFee)
        writer.name("delivery_free")
        nullableDoubleAdapter.toJson(writer, value.deliveryFree)
        writer.name("delivery_remote")
        nullableDoubleAdapter.toJson(writer, value.deliveryRemote)
        writer.name("delivery_style")
        nullableIntAdapter.toJson(writer, value.deliveryStyle)
        writer.name("is_can_vip_club")
        nullableBooleanAdapter.toJson(writer, value.isCanVipClub)
        writer.name("is_btob_artist")
        nullableBooleanAdapter.toJson(writer, value.isBtoBArtist)
        writer.name("price_artist_total")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotal)
        writer.name("price_artist_coupon")
        nullableDoubleAdapter.toJson(writer, value.priceArtistCoupon)
        writer.name("price_artist_delivery_fee")
        nullableDoubleAdapter.toJson(writer, value.priceArtistDeliveryFee)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for "ArtistSalesInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ArtistSalesInfo")
        append(')')
    }
}
