/*
 * Reads one JSON object into an Order and writes an Order back out, matching the snake_case keys
 * in options to properties by their index. fromJson collects each value into a local through
 * type-specific adapters built from the Moshi instance. It then calls Order's constructor directly
 * when review_deleted was present. When review_deleted was absent it goes through Kotlin's
 * synthetic defaults constructor, found by reflection and cached in constructorRef. toJson emits
 * the same keys in the same order, and artist_uuid is the only property that may not be missing or
 * null.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kh.m_2
import kr.jalveren.clazz.offline.client.api.enums.CancelStatus
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus
import com.squareup.moshi.internal.Util

internal class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    /**
     * Key order matters: selectName returns the index of the matched key in this list, and the
     * when branches 0 to 23 in fromJson depend on it, so inserting a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "order_number", "artist_id", "artist_uuid", "artist_name", "artist_img_url",
            "artist_phone_num", "edu_id", "edu_title", "edu_main_img_url", "edu_address",
            "edu_way_guide", "status", "sub_status", "status_label", "schedule_date",
            "start_time", "end_time", "created", "reserved_person", "review_id",
            "review_deleted", "total_price", "d_day")

    /**
     * One adapter per value type is shared by every property of that type; the last argument only
     * labels failures, so it names the first such property.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "orderNumber")

    /**
     * Typed as non-null, yet fromJson can still return null for a JSON null, which is why branch 3
     * checks its result.
     */
    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistUuid")

    private val orderStatusAdapter: JsonAdapter<OrderStatus?> = moshi.adapter(OrderStatus::class.java,
            emptySet(), "status")

    private val cancelStatusAdapter: JsonAdapter<CancelStatus?> = moshi.adapter(CancelStatus::class.java,
            emptySet(), "cancelStatus")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "reviewDeleted")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "totalPrice")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * Keys may come in any order; a repeated key keeps its last value, and each local stays null
     * until its key is seen.
     */
    override fun fromJson(reader: JsonReader): Order {
        var orderId: Int? = null
        var orderNumber: String? = null
        var artistId: Int? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var artistImgUrl: String? = null
        var artistPhoneNum: String? = null
        var eduId: Int? = null
        var eduTitle: String? = null
        var eduMainImgUrl: String? = null
        var eduAddress: String? = null
        var eduWayGuide: String? = null
        var status: OrderStatus? = null
        var cancelStatus: CancelStatus? = null
        var statusLabel: String? = null
        var scheduleDate: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var created: String? = null
        var reservedPerson: Int? = null
        var reviewId: Int? = null
        var reviewDeleted: Boolean? = null
        var totalPrice: Double? = null
        var dDay: Int? = null
        // A set bit makes the defaults constructor use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // list.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its whole value,
                    // nested objects included, are skipped to stay aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = intAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> artistId = intAdapter.fromJson(reader)
                3 -> artistUuid = uuidAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("artistUuid", "artist_uuid", reader)
                4 -> artistName = stringAdapter.fromJson(reader)
                5 -> artistImgUrl = stringAdapter.fromJson(reader)
                6 -> artistPhoneNum = stringAdapter.fromJson(reader)
                7 -> eduId = intAdapter.fromJson(reader)
                8 -> eduTitle = stringAdapter.fromJson(reader)
                9 -> eduMainImgUrl = stringAdapter.fromJson(reader)
                10 -> eduAddress = stringAdapter.fromJson(reader)
                11 -> eduWayGuide = stringAdapter.fromJson(reader)
                12 -> status = orderStatusAdapter.fromJson(reader)
                13 -> cancelStatus = cancelStatusAdapter.fromJson(reader)
                14 -> statusLabel = stringAdapter.fromJson(reader)
                15 -> scheduleDate = stringAdapter.fromJson(reader)
                16 -> startTime = stringAdapter.fromJson(reader)
                17 -> endTime = stringAdapter.fromJson(reader)
                18 -> created = stringAdapter.fromJson(reader)
                19 -> reservedPerson = intAdapter.fromJson(reader)
                20 -> reviewId = intAdapter.fromJson(reader)
                21 -> {
                    reviewDeleted = booleanAdapter.fromJson(reader)
                    // Clears bit 21, the index of reviewDeleted among Order's constructor
                    // arguments when orderId is counted as 0: -1 is 0xFFFFFFFF, and removing
                    // 0x200000 leaves 0xFFDFFFFF. A present review_deleted, even a JSON null,
                    // therefore keeps the value read instead of any default Order declares.
                    mask = mask and 0xFFDFFFFF.toInt()
                }
                22 -> totalPrice = doubleAdapter.fromJson(reader)
                23 -> dDay = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // True only when review_deleted was read, because no other branch touches the mask; then
        // every argument is known and the plain constructor runs without reflection.
        return if (mask == 0xFFDFFFFF.toInt()) {
            // A missing artist_uuid throws missingProperty inside this call, and the other branch
            // repeats the same check.
            Order(
                orderId,
                orderNumber,
                artistId,
                artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid", reader),
                artistName,
                artistImgUrl,
                artistPhoneNum,
                eduId,
                eduTitle,
                eduMainImgUrl,
                eduAddress,
                eduWayGuide,
                status,
                cancelStatus,
                statusLabel,
                scheduleDate,
                startTime,
                endTime,
                created,
                reservedPerson,
                reviewId,
                reviewDeleted,
                totalPrice,
                dDay
            )
        } else {
            // Reads the volatile field once so that the null check and the later use see the same
            // reference.
            val localConstructor: Constructor<Order>? = this.constructorRef
            val constructor = if (localConstructor == null) {
                // The synthetic constructor takes the 24 properties in declaration order, then the
                // int mask as a primitive, then a marker type that keeps its signature apart from
                // the public constructor.
                val loadedConstructor =
                        Order::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                String::class.java, Int::class.javaObjectType, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Int::class.javaObjectType, String::class.java, String::class.java,
                                String::class.java, String::class.java, OrderStatus::class.java,
                                CancelStatus::class.java, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Int::class.javaObjectType, Int::class.javaObjectType,
                                Boolean::class.javaObjectType, Double::class.javaObjectType,
                                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = loadedConstructor
                loadedConstructor
            } else {
                localConstructor
            }
            // Passes the mask and null for the marker; with bit 21 still set, the constructor
            // replaces the null reviewDeleted with its default, while set bits on parameters that
            // declare no default have no effect.
            constructor.newInstance(
                orderId, orderNumber, artistId,
                artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid", reader), artistName,
                artistImgUrl, artistPhoneNum, eduId, eduTitle,
                eduMainImgUrl, eduAddress, eduWayGuide, status,
                cancelStatus, statusLabel, scheduleDate, startTime,
                endTime, created, reservedPerson, reviewId,
                reviewDeleted, totalPrice, dDay, mask, null
            )!!
        }
    }

    /**
     * Writes every property under the same key that fromJson reads; a null Order is rejected
     * rather than written.
     */
    override fun toJson(writer: m_2, value: Order?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.orderId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("artist_id")
        intAdapter.toJson(writer, value.artistId)
        writer.name("artist_uuid")
        uuidAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("artist_img_url")
        stringAdapter.toJson(writer, value.artistImgUrl)
        writer.name("artist_phone_num")
        stringAdapter.toJson(writer, value.artistPhoneNum)
        writer.name("edu_id")
        intAdapter.toJson(writer, value.eduId)
        writer.name("edu_title")
        stringAdapter.toJson(writer, value.eduTitle)
        writer.name("edu_main_img_url")
        stringAdapter.toJson(writer, value.eduMainImgUrl)
        writer.name("edu_address")
        stringAdapter.toJson(writer, value.eduAddress)
        writer.name("edu_way_guide")
        stringAdapter.toJson(writer, value.eduWayGuide)
        writer.name("status")
        orderStatusAdapter.toJson(writer, value.status)
        // Like id for orderId, this key does not follow its property name: cancelStatus goes out
        // as sub_status.
        writer.name("sub_status")
        cancelStatusAdapter.toJson(writer, value.cancelStatus)
        writer.name("status_label")
        stringAdapter.toJson(writer, value.statusLabel)
        writer.name("schedule_date")
        stringAdapter.toJson(writer, value.scheduleDate)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("reserved_person")
        intAdapter.toJson(writer, value.reservedPerson)
        writer.name("review_id")
        intAdapter.toJson(writer, value.reviewId)
        writer.name("review_deleted")
        booleanAdapter.toJson(writer, value.reviewDeleted)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("d_day")
        intAdapter.toJson(writer, value.dDay)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 27 is the exact length of the text: 20 characters for GeneratedJsonAdapter
        // plus 7 for (Order).
        return buildString(27) {
            append("GeneratedJsonAdapter(Order)")
        }
    }
}
