/*
 * Turns a JSON object with a list of generic items, a Pagination block, a total and the optional
 * code, type, message and status keys into an ItemsNumber, and writes one back out. fromJson reads
 * the object once. It stores each known key in a local and uses bit masks to record which keys
 * appeared. It then builds the object through its primary constructor or through a cached defaults
 * constructor, and afterwards assigns the settable properties whose keys were present. toJson
 * writes all seven keys in a fixed order. The adapter needs exactly one type argument, the element
 * type of items.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ItemsNumberJsonAdapter<ELEMENT>(moshi: Moshi, types: Array<out Type>) :
        JsonAdapter<ItemsNumber<ELEMENT>>() {
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ItemsNumber").append(')')
    }

    /**
     * selectName returns an index into this list, so the order here decides which branch of the
     * when in fromJson handles each key; the key "type" fills errorType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination", "total",
            "code", "type", "message", "status")

    private val itemsAdapter: JsonAdapter<List<ELEMENT>?>

    private val paginationAdapter: JsonAdapter<Pagination?>

    private val integerAdapter: JsonAdapter<Int?>

    private val stringAdapter: JsonAdapter<String?>

    init {
        // types holds the type argument for ELEMENT, so items is read as that list type, e.g.
        // List<String> for ItemsNumber<String>.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [ELEMENT], but received ${types.size}" }
        itemsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
                "items")

        paginationAdapter = moshi.adapter(Pagination::class.java, emptySet(), "pagination")

        integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

        stringAdapter = moshi.adapter(String::class.java, emptySet(), "errorType")
    }

    /**
     * Looked up by reflection on first use and then reused; volatile so a constructor cached by
     * one thread is visible to others.
     */
    @Volatile
    private var constructor: Constructor<ItemsNumber<ELEMENT>>? = null

    override fun fromJson(reader: JsonReader): ItemsNumber<ELEMENT> {
        var items: List<ELEMENT>? = null
        var pagination: Pagination? = null
        var total: Int? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // mask0 starts with every bit set and loses bit 2 when total is read; mask1 to mask4 only
        // flag that code, type, message or status appeared, even with a null value.
        var mask0 = -1
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader)
                }
                2 -> {
                    total = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    code = integerAdapter.fromJson(reader)
                    mask1 = 0x0000_0001
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    mask2 = 0x0000_0001
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    mask3 = 0x0000_0001
                }
                6 -> {
                    status = integerAdapter.fromJson(reader)
                    mask4 = 0x0000_0001
                }
            }
        }
        reader.endObject()
        // This holds only when total was present, e.g. {"items":[],"total":3} turns -1 into -1 and
        // ~4 = 0xfffffffb, so the primary constructor takes the read values directly.
        if (mask0 == 0xffff_fffb.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ItemsNumber<ELEMENT>(items, pagination, total).apply {
                // Properties are assigned only for keys that appeared, so a missing key keeps the
                // property's initial value while an explicit null overwrites it.
                if (mask1 != 0) { this.code = code }
                if (mask2 != 0) { this.errorType = errorType }
                if (mask3 != 0) { this.message = message }
                if (mask4 != 0) { this.status = status }
            }
        }
        // Reached when total was absent: mask0 still has bit 2 set, which tells the Kotlin
        // defaults constructor to use total's default value.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ItemsNumber<ELEMENT>> = this.constructor ?:
            (ItemsNumber::class.java.getDeclaredConstructor(List::class.java, Pagination::class.java,
            Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            as Constructor<ItemsNumber<ELEMENT>>).also {
                this.constructor = it
            }
        return localConstructor.newInstance(items, pagination, total, mask0, null).apply {
            if (mask1 != 0) { this.code = code }
            if (mask2 != 0) { this.errorType = errorType }
            if (mask3 != 0) { this.message = message }
            if (mask4 != 0) { this.status = status }
        }
    }

    override fun toJson(writer: JsonWriter, value: ItemsNumber<ELEMENT>?) {
        if (value == null) {
            // This adapter never writes a null value itself; callers wrap it with nullSafe() for
            // that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time, with errorType under "type"; whether null values
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("total")
        integerAdapter.toJson(writer, value.total)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
