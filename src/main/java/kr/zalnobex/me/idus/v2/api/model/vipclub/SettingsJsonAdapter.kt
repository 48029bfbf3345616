/*
 * Reads and writes Settings as a JSON object by hand. A fixed options table maps each of the
 * sixteen keys to an index, and fromJson walks the object and hands each value to a delegate
 * adapter for its type. Delegates are built once from the Moshi instance given to the constructor
 * and are shared between fields of the same type. toJson writes all sixteen keys back in the same
 * order as the table, so reading and writing stay symmetric.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {

    /**
     * The position of each key is the index selectName returns, and it must match the when
     * branches in fromJson. For example, "policy_id" sits at index 8 and so fills policyId.
     * Inserting or reordering a key shifts every later index.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "is_auto_renewal",
        "booking_policy_id",
        "is_cancelable",
        "is_activated",
        "is_changeable",
        "created",
        "end_date",
        "modified",
        "policy_id",
        "saved_shipping",
        "start_date",
        "is_status",
        "payment_schedule",
        "booking_schedule",
        "success_message",
        "registered_vip_policy"
    )

    /**
     * This one delegate serves all five boolean fields: indices 0, 2, 3, 4 and 11. The boxed
     * object type lets it carry null.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutoRenewal")

    /**
     * Shared by bookingPolicyId and policyId. The boxed Integer type allows a JSON null to arrive
     * as a Kotlin null.
     */
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bookingPolicyId")

    /**
     * Shared by all seven string fields, from created through successMessage.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "created")

    val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "savedShipping")

    val policyAdapter: JsonAdapter<Policy?> =
        moshi.adapter(Policy::class.java, emptySet(), "registeredVipPolicy")

    /**
     * Every local starts null and stays null when its key is absent, so a missing key and an
     * explicit JSON null look the same in the result. If a key appears twice, each branch simply
     * reassigns its local, so the later value wins.
     */
    override fun fromJson(reader: JsonReader): Settings? {
        reader.beginObject()

        var isAutoRenewal: Boolean? = null
        var bookingPolicyId: Int? = null
        var isCancelable: Boolean? = null
        var isActivated: Boolean? = null
        var isChangeable: Boolean? = null
        var created: String? = null
        var endDate: String? = null
        var modified: String? = null
        var policyId: Int? = null
        var savedShipping: Float? = null
        var startDate: String? = null
        var isStatus: Boolean? = null
        var paymentSchedule: String? = null
        var bookingSchedule: String? = null
        var successMessage: String? = null
        var registeredVipPolicy: Policy? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched name, selectName returns -1 and does not consume the name.
                    // The name and its value must both be skipped before the loop reads the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isAutoRenewal = booleanAdapter.fromJson(reader)
                1 -> bookingPolicyId = integerAdapter.fromJson(reader)
                2 -> isCancelable = booleanAdapter.fromJson(reader)
                3 -> isActivated = booleanAdapter.fromJson(reader)
                4 -> isChangeable = booleanAdapter.fromJson(reader)
                5 -> created = stringAdapter.fromJson(reader)
                6 -> endDate = stringAdapter.fromJson(reader)
                7 -> modified = stringAdapter.fromJson(reader)
                8 -> policyId = integerAdapter.fromJson(reader)
                9 -> savedShipping = floatAdapter.fromJson(reader)
                10 -> startDate = stringAdapter.fromJson(reader)
                11 -> isStatus = booleanAdapter.fromJson(reader)
                12 -> paymentSchedule = stringAdapter.fromJson(reader)
                13 -> bookingSchedule = stringAdapter.fromJson(reader)
                14 -> successMessage = stringAdapter.fromJson(reader)
                15 -> registeredVipPolicy = policyAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace, so an enclosing reader continues after this object.
        reader.endObject()

        // Although the return type is nullable, this path always builds a Settings, even from an
        // empty object.
        return Settings(
            isAutoRenewal = isAutoRenewal,
            bookingPolicyId = bookingPolicyId,
            isCancelable = isCancelable,
            isActivated = isActivated,
            isChangeable = isChangeable,
            created = created,
            endDate = endDate,
            modified = modified,
            policyId = policyId,
            savedShipping = savedShipping,
            startDate = startDate,
            isStatus = isStatus,
            paymentSchedule = paymentSchedule,
            bookingSchedule = bookingSchedule,
            successMessage = successMessage,
            registeredVipPolicy = registeredVipPolicy
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        // Writing a null Settings is rejected outright instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, whatever their values.
        writer.beginObject()
        writer.name("is_auto_renewal")
        booleanAdapter.toJson(writer, value_.isAutoRenewal)
        writer.name("booking_policy_id")
        integerAdapter.toJson(writer, value_.bookingPolicyId)
        writer.name("is_cancelable")
        booleanAdapter.toJson(writer, value_.isCancelable)
        writer.name("is_activated")
        booleanAdapter.toJson(writer, value_.isActivated)
        writer.name("is_changeable")
        booleanAdapter.toJson(writer, value_.isChangeable)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("modified")
        stringAdapter.toJson(writer, value_.modified)
        writer.name("policy_id")
        integerAdapter.toJson(writer, value_.policyId)
        writer.name("saved_shipping")
        floatAdapter.toJson(writer, value_.savedShipping)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("is_status")
        booleanAdapter.toJson(writer, value_.isStatus)
        writer.name("payment_schedule")
        stringAdapter.toJson(writer, value_.paymentSchedule)
        writer.name("booking_schedule")
        stringAdapter.toJson(writer, value_.bookingSchedule)
        writer.name("success_message")
        stringAdapter.toJson(writer, value_.successMessage)
        writer.name("registered_vip_policy")
        policyAdapter.toJson(writer, value_.registeredVipPolicy)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 is the exact length of the label: "GeneratedJsonAdapter" is 20
        // characters and "(Settings)" is 10.
        return StringBuilder(30).run {
            append("GeneratedJsonAdapter(Settings)")
            toString()
        }
    }
}
