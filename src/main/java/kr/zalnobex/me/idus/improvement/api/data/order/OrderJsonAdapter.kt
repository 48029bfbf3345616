/*
 * Reads and writes Order as a JSON object with eight snake_case keys. fromJson walks the object
 * once, storing each known key's value in a local and clearing that key's bit in mask0, and skips
 * unknown keys. If all eight bits are cleared it calls the primary constructor. Otherwise it
 * passes the mask to Order's defaults constructor, which is found by reflection once and cached in
 * constructorRef, so missing keys take their declared defaults. Thumbnail and option values go
 * through adapters for Thumbnail and List<Option> obtained from the Moshi instance. toJson writes
 * all eight keys in a fixed order.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Order matters: selectName returns a key's position here, and the when branches in fromJson
     * rely on 0 = order_uuid through 7 = total_quantity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_uuid", "product_uuid", "product_name",
        "thumbnail", "artist_name", "options", "is_auth", "total_quantity"
    )

    /**
     * One String adapter serves all four text properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderUuid")

    private val thumbnailAdapter: JsonAdapter<Thumbnail?> =
        moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

    private val optionsAdapter: JsonAdapter<List<Option>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "options")

    /**
     * Shared by is_auth and total_quantity; both are non-null Ints, so a JSON null is an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isAuth")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Order)"

    override fun fromJson(reader: JsonReader): Order {
        var orderUuid: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var thumbnail: Thumbnail? = null
        var artistName: String? = null
        var options: List<Option>? = null
        var isAuth = 0
        var totalQuantity = 0
        var mask0 = -1
        reader.beginObject()
        // Keys may come in any order; a repeated key overwrites the earlier value, and its bit
        // stays cleared.
        while (reader.hasNext()) {
            // this.options is the key table, because the bare name options refers to the local
            // List<Option> variable declared above.
            when (reader.selectName(this.options)) {
                0 -> {
                    orderUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    productUuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    productName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    artistName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    options = optionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    isAuth = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAuth", "is_auth", reader)
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> {
                    totalQuantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalQuantity", "total_quantity", reader)
                    mask0 = mask0 and 0x0080.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is 0xFFFFFF00, meaning the low eight bits (one per property) are all cleared.
        // Example: an object lacking total_quantity leaves bit 0x80 set, giving mask0 = -128,
        // which takes the reflective path.
        if (mask0 == -256) {
            // Every field was read, so the primary constructor is enough.
            return Order(
                orderUuid, productUuid, productName, thumbnail, artistName, options,
                isAuth, totalQuantity
            )
        }
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            @Suppress("UNCHECKED_CAST")
            constructorRef = Order::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Thumbnail::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef!!.newInstance(
                orderUuid, productUuid, productName, thumbnail, artistName, options,
                isAuth, totalQuantity, mask0, null
            )
        } else {
            localConstructor.newInstance(
                orderUuid, productUuid, productName, thumbnail, artistName, options,
                isAuth, totalQuantity, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        // A null input throws; a nullable Order has to be written through a nullSafe wrapper, as
        // the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value.thumbnail)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("is_auth")
        intAdapter.toJson(writer, value.isAuth)
        writer.name("total_quantity")
        intAdapter.toJson(writer, value.totalQuantity)
        writer.endObject()
    }
}
