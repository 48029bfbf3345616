/*
 * Reads and writes a generic ItemsNumber JSON object: an ELEMENT list under "items", an optional
 * LegacyPagination, an optional total and four optional strings. fromJson scans the keys once into
 * locals, then picks one of two constructors using a default-argument bit mask tied to "total",
 * and then assigns the string properties. toJson writes all seven keys in a fixed order through
 * the same per-type adapters.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ItemsNumberJsonAdapter<ELEMENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ItemsNumber<ELEMENT>>() {
    /**
     * Runs before the property initializers below, so a wrong number of type arguments fails here
     * with this message instead of at types[0] in itemsAdapter.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}" }
    }
    /**
     * Key table for selectName: each name's index is its branch number in fromJson, so reordering
     * it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "pagination",
        "total",
        "status",
        "type",
        "message",
        "code"
    )

    private val itemsAdapter: JsonAdapter<List<ELEMENT>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            types[0]), emptySet(), "items")

    private val paginationAdapter: JsonAdapter<LegacyPagination?> =
        moshi.adapter(LegacyPagination::class.java, emptySet(), "pagination")

    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "total")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "strStatus")

    /**
     * Filled with the reflective default-argument constructor on the first read that lacks
     * "total", then reused. Volatile makes a stored value visible to other threads, and a race
     * only looks the same constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ItemsNumber<ELEMENT>>? = null

    override fun fromJson(reader: JsonReader): ItemsNumber<ELEMENT> {
        var items: List<ELEMENT>? = null
        var pagination: LegacyPagination? = null
        var total: Int? = null
        reader.beginObject()
        // Default-argument mask: -1 sets every bit, and only bit 2 (value 4), which matches the
        // third constructor parameter total, is ever cleared.
        var mask0 = -1
        var strStatusValue: String? = null
        var strStatusSet = false
        var strTypeValue: String? = null
        var strTypeSet = false
        var strMessageValue: String? = null
        var strMessageSet = false
        var strCodeValue: String? = null
        var strCodeSet = false
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unmatched name returns -1 without
            // being consumed, so that branch skips the name before the value.
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> pagination = paginationAdapter.fromJson(reader)
                2 -> {
                    total = totalAdapter.fromJson(reader)

                    // total was read, so its default value is not applied
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    strStatusValue = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                4 -> {
                    strTypeValue = stringAdapter.fromJson(reader)
                    strTypeSet = true
                }
                5 -> {
                    strMessageValue = stringAdapter.fromJson(reader)
                    strMessageSet = true
                }
                6 -> {
                    strCodeValue = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Skip unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: when "total" is read, -1 and 0xfffffffb give 0xfffffffb (-5), so the plain
        // constructor runs. When "total" is absent, the mask stays -1 and is passed to the
        // synthetic constructor, with null as the marker argument.
        val result = when (mask0) {
            0xfffffffb.toInt() -> ItemsNumber<ELEMENT>(
                items = items,
                pagination = pagination,
                total = total
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<ItemsNumber<ELEMENT>> = this.constructorRef
                    ?: (ItemsNumber::class.java.getDeclaredConstructor(
                        List::class.java,
                        LegacyPagination::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ) as Constructor<ItemsNumber<ELEMENT>>).also { this.constructorRef = it }
                localConstructor.newInstance(
                    items,
                    pagination,
                    total,
                    mask0,
                    null
                )
            }
        }
        // The string properties are set after construction and only for keys that were seen. An
        // absent key keeps whatever the constructor gave, while an explicit JSON null stores null.
        // JSON "type" goes to errorType and "code" to strCode.
        if (strStatusSet) {
            result.strStatus = strStatusValue
        }
        if (strTypeSet) {
            result.errorType = strTypeValue
        }
        if (strMessageSet) {
            result.message = strMessageValue
        }
        if (strCodeSet) {
            result.strCode = strCodeValue
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ItemsNumber<ELEMENT>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(".plus("ItemsNumber").plus(")")
}
