/*
 * Converts Bank to and from JSON. fromJson passes bank_code and bank_name to the constructor, then
 * assigns the inherited error, message and state fields only for keys that appeared. Absent keys
 * therefore keep AbstractLegacyError's values, while an explicit null overwrites them. Unknown
 * keys are skipped, and toJson writes all five keys.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class BankJsonAdapter(moshi: Moshi) : JsonAdapter<Bank>() {

    /**
     * Indices 0 to 4 map to the when branches in fromJson, so reordering here requires reordering
     * there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bank_code", "bank_name", "error", "message", "state")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bankCode")

    private val legacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> = moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): Bank {
        var bankCode: String? = null
        var bankName: String? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // Each flag is set only when its matching key is read, even if the value is null.
        var isSetError = false
        var isSetMessage = false
        var isSetState = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bankCode = stringAdapter.fromJson(reader)
                1 -> bankName = stringAdapter.fromJson(reader)
                2 -> {
                    error = legacyErrorItemAdapter.fromJson(reader)
                    isSetError = true
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetMessage = true
                }

                4 -> {
                    state = stringAdapter.fromJson(reader)
                    isSetState = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both constructor parameters are always passed, and each is null when its key is missing.
        return Bank(
            bankCode = bankCode,
            bankName = bankName
        ).apply {
            if (isSetError) {
                this.error = error
            }
            if (isSetMessage) {
                this.message = message
            }
            if (isSetState) {
                this.state = state
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Bank?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("bank_code")
        stringAdapter.toJson(writer, value.bankCode)
        writer.name("bank_name")
        stringAdapter.toJson(writer, value.bankName)
        // The inherited fields are written unconditionally, so a Bank built in code emits whatever
        // values AbstractLegacyError holds.
        writer.name("error")
        legacyErrorItemAdapter.toJson(writer, value.error)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 26 = 21 + 4 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Bank").append(')')
    }
}
