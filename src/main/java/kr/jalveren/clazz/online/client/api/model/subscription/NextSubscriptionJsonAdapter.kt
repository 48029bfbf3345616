/*
 * Reads and writes NextSubscription with Moshi's streaming API, mapping next_subscription_item_id
 * to id and is_extension to isAutoRenewal. fromJson loops over the keys, hands each known value to
 * a boxed Long or Boolean adapter and skips the rest. It returns an object whose unseen fields are
 * null. toJson always writes both keys, even when their values are null.
 */
package kr.jalveren.clazz.online.client.api.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class NextSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<NextSubscription>() {
    /**
     * The order here fixes the indices 0 and 1 that fromJson checks, so reordering the names needs
     * matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_subscription_item_id", "is_extension")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutoRenewal")

    override fun fromJson(reader: JsonReader): NextSubscription {
        var id: Long? = null
        var isAutoRenewal: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> isAutoRenewal = booleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is consumed together with its value so the loop can move
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NextSubscription(id, isAutoRenewal)
    }

    override fun toJson(writer: JsonWriter, value: NextSubscription?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("next_subscription_item_id")
        longAdapter.toJson(writer, value.id)
        writer.name("is_extension")
        booleanAdapter.toJson(writer, value.isAutoRenewal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NextSubscription)"
}
