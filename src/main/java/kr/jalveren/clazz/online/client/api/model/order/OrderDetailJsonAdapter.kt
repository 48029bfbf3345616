/*
 * Converts between JSON objects and OrderDetail using Moshi, mapping snake_case keys to properties
 * through one nested adapter per value type. fromJson collects each known key into a local and
 * records which keys appeared. It then builds the object in two stages: twelve values go through
 * the constructor, where absent ones fall back to their defaults, and fourteen more are assigned
 * afterwards only if their key was present. toJson walks the same keys in the same order and
 * writes every property back. The reflective constructor lookup is cached in a field shared by all
 * calls on this adapter.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.jalveren.clazz.online.client.api.enums.OrderCancelStatus
import kr.jalveren.clazz.online.client.api.enums.PurchaseOption
import kr.jalveren.iduscommon.v2.api.enums.PaymentType
import java.lang.reflect.Constructor

public class OrderDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetail>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so the order must not
     * change without renumbering those branches. The first twelve names are the constructor
     * parameters tracked by mask0 bits 0 to 11, and the rest are settable properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiver_name", "receiver_phone",
            "receiver_phone_safe", "receiver_address", "price_sale", "price_coupon_idus",
            "price_coupon_artist", "price_point", "price_support", "price_point_add",
            "price_payment_cancel", "payment", "completed", "id", "is_link_play", "is_link_prep",
            "items", "lecture_id", "lecture_title", "play_id", "play_message", "price_payment",
            "status_cancel", "status_cancel_label", "type", "type_pg")

    /**
     * One adapter serves every String property. The third argument only names a property for
     * Moshi's error messages, so the same instance is reused for receiver_phone, completed,
     * play_message and the rest.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "receiverName")

    /**
     * javaObjectType asks for the boxed java.lang.Double, matching the nullable Double? properties
     * and the boxed parameter types in the reflective constructor lookup.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "priceSale")

    /**
     * Shared by price_point, price_point_add, id, lecture_id and play_id, and boxed for the same
     * reason as doubleAdapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pricePoint")

    private val paymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java,
            emptySet(), "payment")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isLinkPlay")

    /**
     * Types.newParameterizedType builds List<OrderItem> at runtime so Moshi can supply a
     * collection adapter that reads each element with OrderItem's adapter.
     */
    private val orderItemListAdapter: JsonAdapter<List<OrderItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
            emptySet(), "items")

    private val orderCancelStatusAdapter: JsonAdapter<OrderCancelStatus?> =
            moshi.adapter(OrderCancelStatus::class.java, emptySet(), "statusCancel")

    private val purchaseOptionAdapter: JsonAdapter<PurchaseOption?> =
            moshi.adapter(PurchaseOption::class.java, emptySet(), "type")

    private val paymentTypeAdapter: JsonAdapter<PaymentType?> =
            moshi.adapter(PaymentType::class.java, emptySet(), "typePg")

    @Volatile
    private var constructorRef: Constructor<OrderDetail>? = null

    /**
     * Reads one JSON object. Each local starts null and is overwritten as its key appears, so a
     * key seen twice keeps its last value. The first twelve keys record presence by clearing a bit
     * in mask0 and the rest by a Set flag, because the two groups are applied differently below.
     */
    override fun fromJson(reader: JsonReader): OrderDetail {
        var receiverName: String? = null
        var receiverPhone: String? = null
        var receiverPhoneSafe: String? = null
        var receiverAddress: String? = null
        var priceSale: Double? = null
        var priceCouponIdus: Double? = null
        var priceCouponArtist: Double? = null
        var pricePoint: Int? = null
        var priceSupport: Double? = null
        var pricePointAdd: Int? = null
        var pricePaymentCancel: Double? = null
        var payment: Payment? = null
        var completed: String? = null
        var completedSet = false
        var id: Int? = null
        var idSet = false
        var isLinkPlay: Boolean? = null
        var isLinkPlaySet = false
        var isLinkPrep: Boolean? = null
        var isLinkPrepSet = false
        var items: List<OrderItem>? = null
        var itemsSet = false
        var lectureId: Int? = null
        var lectureIdSet = false
        var lectureTitle: String? = null
        var lectureTitleSet = false
        var playId: Int? = null
        var playIdSet = false
        var playMessage: String? = null
        var playMessageSet = false
        var pricePayment: Double? = null
        var pricePaymentSet = false
        var statusCancel: OrderCancelStatus? = null
        var statusCancelSet = false
        var statusCancelLabel: String? = null
        var statusCancelLabelSet = false
        var type: PurchaseOption? = null
        var typeSet = false
        var typePg: PaymentType? = null
        var typePgSet = false
        // All 32 bits start set. Branches 0 to 11 each clear bit n, so a bit still set afterwards
        // means that constructor parameter was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // the name is not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // unknown keys are passed over instead of failing the read.
                    reader.skipValue()
                }
                0 -> {
                    receiverName = this.stringAdapter.fromJson(reader)
                    // Example: 0xfffffffe clears bit 0, so after receiver_name mask0 goes from -1
                    // (0xffffffff) to 0xfffffffe. Each later branch uses a mask with only its own
                    // bit cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    receiverPhone = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    receiverPhoneSafe = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    receiverAddress = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    priceSale = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    priceCouponIdus = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    priceCouponArtist = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pricePoint = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    priceSupport = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    pricePointAdd = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    pricePaymentCancel = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    payment = this.paymentAdapter.fromJson(reader)
                    // Bit 11 is the last tracked bit, so once all twelve constructor keys have
                    // appeared only bits 12 to 31 remain set.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    completed = this.stringAdapter.fromJson(reader)
                    // A flag is used instead of a mask bit because these properties are not
                    // constructor parameters. The flag is set whatever value the adapter returned,
                    // null included, so the assignment below then replaces the property's initial
                    // value.
                    completedSet = true
                }
                13 -> {
                    id = this.intAdapter.fromJson(reader)
                    idSet = true
                }
                14 -> {
                    isLinkPlay = this.booleanAdapter.fromJson(reader)
                    isLinkPlaySet = true
                }
                15 -> {
                    isLinkPrep = this.booleanAdapter.fromJson(reader)
                    isLinkPrepSet = true
                }
                16 -> {
                    items = this.orderItemListAdapter.fromJson(reader)
                    itemsSet = true
                }
                17 -> {
                    lectureId = this.intAdapter.fromJson(reader)
                    lectureIdSet = true
                }
                18 -> {
                    lectureTitle = this.stringAdapter.fromJson(reader)
                    lectureTitleSet = true
                }
                19 -> {
                    playId = this.intAdapter.fromJson(reader)
                    playIdSet = true
                }
                20 -> {
                    playMessage = this.stringAdapter.fromJson(reader)
                    playMessageSet = true
                }
                21 -> {
                    pricePayment = this.doubleAdapter.fromJson(reader)
                    pricePaymentSet = true
                }
                22 -> {
                    statusCancel = this.orderCancelStatusAdapter.fromJson(reader)
                    statusCancelSet = true
                }
                23 -> {
                    statusCancelLabel = this.stringAdapter.fromJson(reader)
                    statusCancelLabelSet = true
                }
                24 -> {
                    type = this.purchaseOptionAdapter.fromJson(reader)
                    typeSet = true
                }
                25 -> {
                    typePg = this.paymentTypeAdapter.fromJson(reader)
                    typePgSet = true
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means bits 0 to 11 were all cleared, so all twelve constructor keys were
        // present and the plain constructor can be called directly. Example: JSON with only
        // receiver_name and price_sale leaves mask0 at 0xffffffee, which fails this test and takes
        // the reflective path.
        if (mask0 == 0xfffff000.toInt()) {
            val result = OrderDetail(
                receiverName = receiverName,
                receiverPhone = receiverPhone,
                receiverPhoneSafe = receiverPhoneSafe,
                receiverAddress = receiverAddress,
                priceSale = priceSale,
                priceCouponIdus = priceCouponIdus,
                priceCouponArtist = priceCouponArtist,
                pricePoint = pricePoint,
                priceSupport = priceSupport,
                pricePointAdd = pricePointAdd,
                pricePaymentCancel = pricePaymentCancel,
                payment = payment
            )
            // Assigned after construction and only when the key was seen, so an absent key leaves
            // whatever value the class initializes the property to.
            if (completedSet) {
                result.completed = completed
            }
            if (idSet) {
                result.id = id
            }
            if (isLinkPlaySet) {
                result.isLinkPlay = isLinkPlay
            }
            if (isLinkPrepSet) {
                result.isLinkPrep = isLinkPrep
            }
            if (itemsSet) {
                result.items = items
            }
            if (lectureIdSet) {
                result.lectureId = lectureId
            }
            if (lectureTitleSet) {
                result.lectureTitle = lectureTitle
            }
            if (playIdSet) {
                result.playId = playId
            }
            if (playMessageSet) {
                result.playMessage = playMessage
            }
            if (pricePaymentSet) {
                result.pricePayment = pricePayment
            }
            if (statusCancelSet) {
                result.statusCancel = statusCancel
            }
            if (statusCancelLabelSet) {
                result.statusCancelLabel = statusCancelLabel
            }
            if (typeSet) {
                result.type = type
            }
            if (typePgSet) {
                result.typePg = typePg
            }
            return result
        } else {
            // Looks up Kotlin's synthetic constructor, which takes the twelve parameters, an int
            // bitmask of which ones to default, and a DefaultConstructorMarker. The parameter
            // types must match OrderDetail's declared types exactly, boxed where nullable, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<OrderDetail> = this.constructorRef ?: OrderDetail::
                    class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaObjectType, Double::class.javaObjectType,
                    Int::class.javaObjectType, Double::class.javaObjectType, Payment::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.
                    constructorRef = it }
            // mask0 is passed as the defaults bitmask, so each parameter whose bit is still set
            // gets its declared default instead of the null placeholder passed here. The trailing
            // null fills the marker slot.
            val localInstance = localConstructor.newInstance(
                receiverName,
                receiverPhone,
                receiverPhoneSafe,
                receiverAddress,
                priceSale,
                priceCouponIdus,
                priceCouponArtist,
                pricePoint,
                priceSupport,
                pricePointAdd,
                pricePaymentCancel,
                payment,
                mask0,
                null
            )
            // This is the same post-construction assignment as the direct path, and both branches
            // must be kept in step when a property is added.
            if (completedSet) {
                localInstance.completed = completed
            }
            if (idSet) {
                localInstance.id = id
            }
            if (isLinkPlaySet) {
                localInstance.isLinkPlay = isLinkPlay
            }
            if (isLinkPrepSet) {
                localInstance.isLinkPrep = isLinkPrep
            }
            if (itemsSet) {
                localInstance.items = items
            }
            if (lectureIdSet) {
                localInstance.lectureId = lectureId
            }
            if (lectureTitleSet) {
                localInstance.lectureTitle = lectureTitle
            }
            if (playIdSet) {
                localInstance.playId = playId
            }
            if (playMessageSet) {
                localInstance.playMessage = playMessage
            }
            if (pricePaymentSet) {
                localInstance.pricePayment = pricePayment
            }
            if (statusCancelSet) {
                localInstance.statusCancel = statusCancel
            }
            if (statusCancelLabelSet) {
                localInstance.statusCancelLabel = statusCancelLabel
            }
            if (typeSet) {
                localInstance.type = type
            }
            if (typePgSet) {
                localInstance.typePg = typePg
            }
            return localInstance
        }
    }

    /**
     * Key names written here must stay identical to the strings in options, or JSON produced by
     * this method would be skipped as unknown when read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: OrderDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiver_name")
        this.stringAdapter.toJson(writer, value.receiverName)
        writer.name("receiver_phone")
        this.stringAdapter.toJson(writer, value.receiverPhone)
        writer.name("receiver_phone_safe")
        this.stringAdapter.toJson(writer, value.receiverPhoneSafe)
        writer.name("receiver_address")
        this.stringAdapter.toJson(writer, value.receiverAddress)
        writer.name("price_sale")
        this.doubleAdapter.toJson(writer, value.priceSale)
        writer.name("price_coupon_idus")
        this.doubleAdapter.toJson(writer, value.priceCouponIdus)
        writer.name("price_coupon_artist")
        this.doubleAdapter.toJson(writer, value.priceCouponArtist)
        writer.name("price_point")
        this.intAdapter.toJson(writer, value.pricePoint)
        writer.name("price_support")
        this.doubleAdapter.toJson(writer, value.priceSupport)
        writer.name("price_point_add")
        this.intAdapter.toJson(writer, value.pricePointAdd)
        writer.name("price_payment_cancel")
        this.doubleAdapter.toJson(writer, value.pricePaymentCancel)
        writer.name("payment")
        this.paymentAdapter.toJson(writer, value.payment)
        writer.name("completed")
        this.stringAdapter.toJson(writer, value.completed)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("is_link_play")
        this.booleanAdapter.toJson(writer, value.isLinkPlay)
        writer.name("is_link_prep")
        this.booleanAdapter.toJson(writer, value.isLinkPrep)
        writer.name("items")
        this.orderItemListAdapter.toJson(writer, value.items)
        writer.name("lecture_id")
        this.intAdapter.toJson(writer, value.lectureId)
        writer.name("lecture_title")
        this.stringAdapter.toJson(writer, value.lectureTitle)
        writer.name("play_id")
        this.intAdapter.toJson(writer, value.playId)
        writer.name("play_message")
        this.stringAdapter.toJson(writer, value.playMessage)
        writer.name("price_payment")
        this.doubleAdapter.toJson(writer, value.pricePayment)
        writer.name("status_cancel")
        this.orderCancelStatusAdapter.toJson(writer, value.statusCancel)
        writer.name("status_cancel_label")
        this.stringAdapter.toJson(writer, value.statusCancelLabel)
        writer.name("type")
        this.purchaseOptionAdapter.toJson(writer, value.type)
        writer.name("type_pg")
        this.paymentTypeAdapter.toJson(writer, value.typePg)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the appended text: 21 characters for
     * GeneratedJsonAdapter(, 11 for OrderDetail and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(OrderDetail)")
        }
}
