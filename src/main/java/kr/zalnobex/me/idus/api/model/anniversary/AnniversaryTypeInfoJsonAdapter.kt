/*
 * Maps AnniversaryTypeInfo to and from a JSON object of thirteen keys: six nullable strings and
 * seven nullable booleans. Two shared child adapters, one for String and one for boxed Boolean,
 * are fetched from Moshi once and used for every matching key. fromJson fills thirteen locals in a
 * single pass and passes them by name to the constructor. toJson writes the same thirteen keys in
 * options order. Absent keys decode to null, so callers decide what a null flag means.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnniversaryTypeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnniversaryTypeInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "display_name",
            "anniversary_type",
            "display_label",
            "place_holder",
            "image_url",
            "selected",
            "can_select_lunar",
            "can_select_unknown_year",
            "can_select_repeat",
            "default_select_lunar",
            "default_select_repeat",
            "default_select_unknown_year",
            "page_label"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )

    /**
     * Boolean::class.javaObjectType is java.lang.Boolean, so a JSON null or a missing key leaves
     * the flag null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isSelected"
        )

    /**
     * Reading is a single forward pass of beginObject, one loop over keys and endObject. Malformed
     * JSON or a value of the wrong type therefore fails partway with an exception from the reader
     * or a child adapter, and no object is returned.
     */
    override fun fromJson(reader: JsonReader): AnniversaryTypeInfo {
        var name: String? = null
        var anniversaryType: String? = null
        var holderLabel: String? = null
        var holderText: String? = null
        var imageUrl: String? = null
        var isSelected: Boolean? = null
        var canSelectLunar: Boolean? = null
        var canSelectUnknownYear: Boolean? = null
        var canSelectRepeat: Boolean? = null
        var defaultSelectLunar: Boolean? = null
        var defaultSelectRepeat: Boolean? = null
        var defaultSelectUnknownYear: Boolean? = null
        var inputDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"anniversary_type":"ETC","selected":true,"can_select_lunar":null} yields
            // anniversaryType "ETC", isSelected true, canSelectLunar null and the other ten fields
            // null. The anniversary_type string is not checked against AnniversaryType here.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> anniversaryType = stringAdapter.fromJson(reader)
                2 -> holderLabel = stringAdapter.fromJson(reader)
                3 -> holderText = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> isSelected = booleanAdapter.fromJson(reader)
                6 -> canSelectLunar = booleanAdapter.fromJson(reader)
                7 -> canSelectUnknownYear = booleanAdapter.fromJson(reader)
                8 -> canSelectRepeat = booleanAdapter.fromJson(reader)
                9 -> defaultSelectLunar = booleanAdapter.fromJson(reader)
                10 -> defaultSelectRepeat = booleanAdapter.fromJson(reader)
                11 -> defaultSelectUnknownYear = booleanAdapter.fromJson(reader)
                12 -> inputDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnniversaryTypeInfo(
            name = name,
            anniversaryType = anniversaryType,
            holderLabel = holderLabel,
            holderText = holderText,
            imageUrl = imageUrl,
            isSelected = isSelected,
            canSelectLunar = canSelectLunar,
            canSelectUnknownYear = canSelectUnknownYear,
            canSelectRepeat = canSelectRepeat,
            defaultSelectLunar = defaultSelectLunar,
            defaultSelectRepeat = defaultSelectRepeat,
            defaultSelectUnknownYear = defaultSelectUnknownYear,
            inputDescription = inputDescription
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrap the adapter in nullSafe() for
     * nullable values. Whether null fields appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AnniversaryTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("anniversary_type")
        stringAdapter.toJson(writer, value.anniversaryType)
        writer.name("display_label")
        stringAdapter.toJson(writer, value.holderLabel)
        writer.name("place_holder")
        stringAdapter.toJson(writer, value.holderText)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("can_select_lunar")
        booleanAdapter.toJson(writer, value.canSelectLunar)
        writer.name("can_select_unknown_year")
        booleanAdapter.toJson(writer, value.canSelectUnknownYear)
        writer.name("can_select_repeat")
        booleanAdapter.toJson(writer, value.canSelectRepeat)
        writer.name("default_select_lunar")
        booleanAdapter.toJson(writer, value.defaultSelectLunar)
        writer.name("default_select_repeat")
        booleanAdapter.toJson(writer, value.defaultSelectRepeat)
        writer.name("default_select_unknown_year")
        booleanAdapter.toJson(writer, value.defaultSelectUnknownYear)
        writer.name("page_label")
        stringAdapter.toJson(writer, value.inputDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("AnniversaryTypeInfo")
        append(')')
    }
}
