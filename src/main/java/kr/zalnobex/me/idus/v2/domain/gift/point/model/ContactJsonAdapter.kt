/*
 * Reads and writes a Contact as a JSON object with the string fields id, name and phoneNumber.
 * fromJson walks the object's names once and matches each against a fixed option list. It decodes
 * every match with one shared String adapter. toJson writes the three fields in a fixed order.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.domain.gift.point.model.Contact

class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {

    /**
     * selectName returns indices in this order: 0 is id, 1 is name, 2 is phoneNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "phoneNumber")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Contact").append(')')
    }

    override fun fromJson(reader: JsonReader): Contact {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values. A repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws at once. An absent field fails only
                // after the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
            }
        }
        reader.endObject()
        // For example, {"id":"1","name":"A"} reaches this point with phoneNumber still null, so it
        // throws a missing-property error.
        return Contact(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
