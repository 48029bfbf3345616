/*
 * Reads and writes UpdateEmailResponse as a JSON object with the keys state and items, using a
 * String adapter and an EmailStatus adapter fetched from Moshi at construction. fromJson requires
 * state to be present and non-null, lets items be absent or null, and skips unknown keys. toJson
 * writes both keys in order and refuses a null value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsonutil.Util

@Suppress("unused")
class UpdateEmailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateEmailResponse>() {
    private val options: JsonReader.Options
    private val stateAdapter: JsonAdapter<String>
    private val itemsAdapter: JsonAdapter<EmailStatus>
    init {
        // Index 0 is state and index 1 is items; the when branches in fromJson depend on this
        // order.
        this.options = JsonReader.Options.of("state", "items")
        this.stateAdapter = moshi.adapter(String::class.java,
            emptySet(), "state")
        this.itemsAdapter = moshi.adapter(EmailStatus::class.java,
            emptySet(), "items")
    }

    override fun fromJson(reader: JsonReader): UpdateEmailResponse {
        reader.beginObject()
        var state: String? = null

        var items: EmailStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown key's name and value are both consumed so the next hasNext sees
                    // a fresh key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    state = stateAdapter.fromJson(reader)
                    if (state == null) {
                        // A literal null for state throws at once with the property and JSON
                        // names.
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                // No null check: a null or missing items simply leaves the local null.
                1 -> items = itemsAdapter.fromJson(reader)

                else -> {}
            }
        }
        reader.endObject()
        // Reached only when the state key never appeared, since a present null has already thrown.
        if (state == null) {
            throw Util.missingProperty("state", "state", reader)
        }
        return UpdateEmailResponse(
            state = state,
            items = items
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: UpdateEmailResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("items")
        // items is written even when it is null.
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateEmailResponse)"
}
