/*
 * Converts SubscriptionInfo to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads keys in any order into local variables and clears one bit of a mask for each known key it
 * finds. When the object ends, the mask decides between calling the primary constructor directly
 * and calling Kotlin's defaults-filling constructor through reflection. That reflective
 * constructor is looked up once and cached in constructorRef. toJson writes all ten keys in
 * declaration order, nulls included.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import kr.jalveren.clazz.online.client.api.enums.SubscriptionPaymentStatus
import kr.jalveren.clazz.online.client.api.enums.SubscriptionStatus

import com.squareup.moshi.internal.Util

class SubscriptionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionInfo>() {
    /**
     * A name's position in this list is both the index selectName returns and the bit cleared in
     * the mask, so this order ties together names, when branches and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "status", "status_payment", "start_date", "end_date", "extension_date", "is_extension", "subscription_item", "next_subscription_item")
    /**
     * Shared by id and userId; the boxed Long type lets a JSON null be read as null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val statusAdapter: JsonAdapter<SubscriptionStatus?> = moshi.adapter(SubscriptionStatus::class.java, emptySet(), "status")
    private val statusPaymentAdapter: JsonAdapter<SubscriptionPaymentStatus?> = moshi.adapter(SubscriptionPaymentStatus::class.java, emptySet(), "statusPayment")
    /**
     * One String adapter serves startDate, endDate and extensionDate, and the dates stay as raw
     * strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startDate")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutoRenewal")
    /**
     * Reused for both item and nextItem.
     */
    private val itemAdapter: JsonAdapter<SubscriptionItem?> = moshi.adapter(SubscriptionItem::class.java, emptySet(), "item")

    /**
     * Filled by whichever thread first needs the reflective constructor, and Volatile lets other
     * threads see the cached reference. Two threads racing here would each look up the same
     * constructor, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionInfo>? = null

    override fun fromJson(reader: JsonReader): SubscriptionInfo {
        var id: Long? = null
        var userId: Long? = null
        var status: SubscriptionStatus? = null
        var statusPayment: SubscriptionPaymentStatus? = null
        var startDate: String? = null
        var endDate: String? = null
        var extensionDate: String? = null
        var isAutoRenewal: Boolean? = null
        var item: SubscriptionItem? = null
        var nextItem: SubscriptionItem? = null
        // Each cleared bit marks a property read from JSON; set bits select defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // The key at index n clears the bit worth 2^n; for example, status at index 2
                    // clears 4.
                    mask = mask and 1.inv()
                }
                1 -> {
                    userId = longAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    status = statusAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    statusPayment = statusPaymentAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    startDate = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    endDate = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    extensionDate = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    isAutoRenewal = booleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    item = itemAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    nextItem = itemAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with only the low ten bits cleared, so it means all ten keys appeared. If
        // end_date is missing, bit 32 stays set, the mask is -992, and the reflective path runs.
        if (mask == -1024) {
            return SubscriptionInfo(id, userId, status, statusPayment, startDate, endDate, extensionDate, isAutoRenewal, item, nextItem)
        } else {
            // The lookup matches the ten property types plus an Int mask and Moshi's marker class,
            // which is the signature of Kotlin's constructor that fills default values.
            val localConstructor = constructorRef ?: SubscriptionInfo::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Long::class.javaObjectType, SubscriptionStatus::class.java,
                SubscriptionPaymentStatus::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, SubscriptionItem::class.java, SubscriptionItem::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask is passed as built, so any property whose key was absent takes its declared
            // default of null. The trailing null fills the marker parameter.
            return localConstructor.newInstance(id, userId, status, statusPayment, startDate, endDate, extensionDate, isAutoRenewal, item, nextItem, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are never omitted here, so an absent key and an explicit null both come out as a
        // null field.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("status_payment")
        statusPaymentAdapter.toJson(writer, value.statusPayment)
        writer.name("start_date")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("extension_date")
        stringAdapter.toJson(writer, value.extensionDate)
        writer.name("is_extension")
        booleanAdapter.toJson(writer, value.isAutoRenewal)
        writer.name("subscription_item")
        itemAdapter.toJson(writer, value.item)
        writer.name("next_subscription_item")
        itemAdapter.toJson(writer, value.nextItem)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionInfo)"
}
