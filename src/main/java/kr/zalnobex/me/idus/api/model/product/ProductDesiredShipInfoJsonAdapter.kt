/*
 * Maps ProductDesiredShipInfo to and from its JSON object, using one Moshi adapter for all three
 * string fields and another for the Boolean flag. Reading walks the keys once, keeps each known
 * value in a local and skips the rest, then builds the model; missing keys leave their property
 * null. Writing always emits all four keys in the options order, which puts is_valid third
 * although it is the first constructor parameter.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ProductDesiredShipInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDesiredShipInfo>() {
    /**
     * selectName returns the position in this list, so index 2 is is_valid and index 3 is
     * date_message, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "desired_ship_date", "fastest_ship_date", "is_valid", "date_message")

    private val desiredShipDateAdapter: JsonAdapter<String?>
    private val isValidAdapter: JsonAdapter<Boolean?>

    init {
        desiredShipDateAdapter = moshi.adapter<String?>(String::class.java, setOf(), "desiredShipDate")
        // javaObjectType selects the boxed java.lang.Boolean rather than the primitive, matching
        // the nullable Boolean? property.
        isValidAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf(), "isValid")
    }

    override fun fromJson(reader: JsonReader): ProductDesiredShipInfo? {
        reader.beginObject()

        var desiredShipDate: String? = null
        var fastestShipDate: String? = null
        var isValid: Boolean? = null
        var dateMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desiredShipDate = desiredShipDateAdapter.fromJson(reader)
                }
                1 -> {
                    fastestShipDate = desiredShipDateAdapter.fromJson(reader)
                }
                2 -> {
                    isValid = isValidAdapter.fromJson(reader)
                }
                3 -> {
                    dateMessage = desiredShipDateAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are positional, so isValid comes first here to match the constructor even
        // though it is read third.
        return ProductDesiredShipInfo(isValid, desiredShipDate, fastestShipDate, dateMessage)
    }

    override fun toJson(writer: JsonWriter2, value_: ProductDesiredShipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("desired_ship_date")
        desiredShipDateAdapter.toJson(writer, value_.desiredShipDate)
        writer.name("fastest_ship_date")
        desiredShipDateAdapter.toJson(writer, value_.fastestShipDate)
        writer.name("is_valid")
        isValidAdapter.toJson(writer, value_.isValid)
        writer.name("date_message")
        desiredShipDateAdapter.toJson(writer, value_.dateMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDesiredShipInfo)".toString()
}
