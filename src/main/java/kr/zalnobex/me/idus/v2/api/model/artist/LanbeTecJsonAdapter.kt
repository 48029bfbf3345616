/*
 * Reads and writes LanbeTec as a JSON object using Moshi's streaming API. fromJson collects each
 * of the twenty-two known keys into a nullable local, skips any other key, and passes the locals
 * to the LanbeTec constructor by position. toJson emits the same keys in the same order from the
 * object's properties. One adapter per value type is resolved at construction and reused for every
 * field of that type, including parameterized adapters for the picture list, the nested string
 * lists and the badge list.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.Badge

class LanbeTecJsonAdapter(moshi: Moshi) : JsonAdapter<LanbeTec>() {
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * This is the boxed Integer adapter: a JSON null becomes null, while a number that is not an
     * exact int, such as 1.5 or 3000000000, makes the read throw.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "_editState")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "rate")
    /**
     * Types.newParameterizedType builds the runtime type List<Picture>, so Moshi picks a
     * collection adapter whose elements go through Picture's adapter. A plain List::class.java
     * would carry no element type.
     */
    private val nullableListOfPictureAdapter = moshi.adapter<List<Picture>>(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(), "contentsImages")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "created")
    private val pictureAdapter = moshi.adapter<Picture>(Picture::class.java, emptySet(), "userImage")
    /**
     * The nested type List<List<String>> reads an array of string arrays, for example
     * [["a","b"],["c"]].
     */
    private val nullableListOfListOfStringAdapter = moshi.adapter<List<List<String>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "options")
    private val listOfBadgeAdapter = moshi.adapter<List<Badge>>(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    /**
     * Positions here are the when branches 0 to 21 in fromJson. Some JSON names differ from
     * property names: s_useruuid feeds s_uuid, and images feeds contentsImages.
     */
    private val fieldOptions = JsonReader.Options.of("uuid", "s_useruuid", "review_uuid", "writeruuid", "orderuuid", "artistuuid", "productuuid", "editstate", "removestate", "rate", "contents", "images", "created", "modified", "product_image", "productname", "name", "artistname", "userpicture", "options", "option", "badges")

    /**
     * This body either returns a new LanbeTec or throws on malformed input. Any key that is absent
     * leaves its field null.
     */
    override fun fromJson(reader: JsonReader): LanbeTec? {
        var uuid: String? = null
        var sUserUuid: String? = null
        var reviewUuid: String? = null
        var writerUuid: String? = null
        var orderUuid: String? = null
        var artistUuid: String? = null
        var productUuid: String? = null
        var editState: Int? = null
        var removeState: Int? = null
        var rate: Float? = null
        var contents: String? = null
        var contentsImages: List<Picture>? = null
        var created: Long? = null
        var modified: Long? = null
        var productImage: String? = null
        var productName: String? = null
        var name: String? = null
        var artistName: String? = null
        var userImage: Picture? = null
        var options: List<List<String>>? = null
        var option: String? = null
        var badges: List<Badge>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and selectName leaves that name unconsumed for the skip
            // branch.
            when (reader.selectName(fieldOptions)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> sUserUuid = stringAdapter.fromJson(reader)
                2 -> reviewUuid = stringAdapter.fromJson(reader)
                3 -> writerUuid = stringAdapter.fromJson(reader)
                4 -> orderUuid = stringAdapter.fromJson(reader)
                5 -> artistUuid = stringAdapter.fromJson(reader)
                6 -> productUuid = stringAdapter.fromJson(reader)
                7 -> editState = intAdapter.fromJson(reader)
                8 -> removeState = intAdapter.fromJson(reader)
                9 -> rate = floatAdapter.fromJson(reader)
                10 -> contents = stringAdapter.fromJson(reader)
                11 -> contentsImages = nullableListOfPictureAdapter.fromJson(reader)
                12 -> created = longAdapter.fromJson(reader)
                13 -> modified = longAdapter.fromJson(reader)
                14 -> productImage = stringAdapter.fromJson(reader)
                15 -> productName = stringAdapter.fromJson(reader)
                16 -> name = stringAdapter.fromJson(reader)
                17 -> artistName = stringAdapter.fromJson(reader)
                18 -> userImage = pictureAdapter.fromJson(reader)
                19 -> options = nullableListOfListOfStringAdapter.fromJson(reader)
                20 -> option = stringAdapter.fromJson(reader)
                21 -> badges = listOfBadgeAdapter.fromJson(reader)
                -1 -> {
                    // The name is skipped before the value, so the next iteration starts at a key
                    // even when the skipped value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly. Swapping two String locals would still compile but would put values in the
        // wrong fields.
        return LanbeTec(
                uuid,
                sUserUuid,
                reviewUuid,
                writerUuid,
                orderUuid,
                artistUuid,
                productUuid,
                editState,
                removeState,
                rate,
                contents,
                contentsImages,
                created,
                modified,
                productImage,
                productName,
                name,
                artistName,
                userImage,
                options,
                option,
                badges
        )
    }

    /**
     * Passing null throws, so nullable values must go through nullSafe(), which handles null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: LanbeTec?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Null fields go out as JSON null through the nullable adapters. With serializeNulls off,
        // Moshi's writer drops both the key and the value.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value.s_uuid)
        writer.name("review_uuid")
        stringAdapter.toJson(writer, value.reviewUuid)
        writer.name("writeruuid")
        stringAdapter.toJson(writer, value.writerUuid)
        writer.name("orderuuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("artistuuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("productuuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("editstate")
        intAdapter.toJson(writer, value._editState)
        writer.name("removestate")
        intAdapter.toJson(writer, value._removeState)
        writer.name("rate")
        floatAdapter.toJson(writer, value.rate)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.name("images")
        nullableListOfPictureAdapter.toJson(writer, value.contentsImages)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("modified")
        longAdapter.toJson(writer, value.modified)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.productImage)
        writer.name("productname")
        stringAdapter.toJson(writer, value.productName)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("userpicture")
        pictureAdapter.toJson(writer, value.userImage)
        writer.name("options")
        nullableListOfListOfStringAdapter.toJson(writer, value.options)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("badges")
        listOfBadgeAdapter.toJson(writer, value.badges)

        writer.endObject()
    }

    /**
     * The builder capacity is only an initial size hint and does not change the fixed label
     * returned.
     */
    override fun toString(): String {
        return StringBuilder(34).run {
            append("GeneratedJsonAdapter(LanbeTec)").toString()
        }
    }
}
