/*
 * Converts ReviewInfo objects to and from JSON objects with fourteen snake_case keys through
 * Moshi. fromJson reads the keys in any order into local variables and hands each value to one of
 * three shared nullable adapters. It records in a bit mask which defaulted parameters were seen.
 * With all of them present it calls the plain constructor; otherwise it calls a defaults
 * constructor found by reflection, which fills in the absent ones. toJson writes all fourteen keys
 * in a fixed order, and the constructor found by reflection is cached in a field shared across
 * calls.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewInfo>() {
    /**
     * The position of each key in this list is the index selectName returns below, so reordering
     * it means renumbering the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order_number", "edu_id",
        "edu_artist_id", "edu_title", "edu_main_img", "edu_region_d1_code", "author_id",
        "author_name", "author_img", "content", "created", "modified", "edited")

    /**
     * The name passed only labels lookup errors, so this one adapter reads and writes every Int?
     * field, not only id; the String and Boolean adapters below are shared the same way.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "orderNumber")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "edited")

    @Volatile
    private var constructorCache: Constructor<ReviewInfo>? = null

    /**
     * The capacity of 32 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReviewInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ReviewInfo {
        var id: Int? = null
        var orderNumber: String? = null
        var eduId: Int? = null
        var eduArtistId: Int? = null
        var eduTitle: String? = null
        var eduMainImg: String? = null
        var eduRegionD1Code: String? = null
        var authorId: Int? = null
        var authorName: String? = null
        var authorImg: String? = null
        var content: String? = null
        var created: String? = null
        var modified: String? = null
        var edited: Boolean? = null
        // Starts with every bit set, and bit i is cleared when the key at index i of options is
        // read, so a bit still set marks a parameter left to its default. A key present with a
        // JSON null still clears its bit, so an explicit null replaces the default while an absent
        // key does not.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be consumed before the next hasNext.
                    reader.skipValue()
                }

                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                // order_number is read, but its bit is never cleared, so whether it is present
                // does not change the constructor choice below.
                1 -> {
                    orderNumber = this.stringAdapter.fromJson(reader)
                }

                2 -> {
                    eduId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    eduArtistId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    eduTitle = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    eduMainImg = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    eduRegionD1Code = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    authorId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    authorName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    authorImg = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    content = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    created = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    modified = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    edited = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC002 is the mask with bits 0 and 2 to 13 cleared, meaning every tracked key was
        // seen, while bit 1, which case 1 never clears, stays set. For example, JSON lacking only
        // "content" leaves bit 10 set, giving 0xFFFFC402, which takes the reflective branch.
        return if (mask0 == 0xFFFFC002.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ReviewInfo(id, orderNumber, eduId, eduArtistId, eduTitle, eduMainImg, eduRegionD1Code,
                authorId, authorName, authorImg, content, created, modified, edited)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ReviewInfo> = this.constructorCache ?:
                ReviewInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorCache = it
            }

            // The mask tells the defaults constructor which arguments to replace with their
            // defaults, and the final null fills its marker parameter.
            localConstructor.newInstance(id, orderNumber, eduId, eduArtistId, eduTitle, eduMainImg,
                eduRegionD1Code, authorId, authorName, authorImg, content, created, modified,
                edited, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReviewInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the order of options whatever its value; whether null values
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("order_number")
        this.stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("edu_id")
        this.intAdapter.toJson(writer, value_.eduId)
        writer.name("edu_artist_id")
        this.intAdapter.toJson(writer, value_.eduArtistId)
        writer.name("edu_title")
        this.stringAdapter.toJson(writer, value_.eduTitle)
        writer.name("edu_main_img")
        this.stringAdapter.toJson(writer, value_.eduMainImg)
        writer.name("edu_region_d1_code")
        this.stringAdapter.toJson(writer, value_.eduRegionD1Code)
        writer.name("author_id")
        this.intAdapter.toJson(writer, value_.authorId)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value_.authorName)
        writer.name("author_img")
        this.stringAdapter.toJson(writer, value_.authorImg)
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("created")
        this.stringAdapter.toJson(writer, value_.created)
        writer.name("modified")
        this.stringAdapter.toJson(writer, value_.modified)
        writer.name("edited")
        this.booleanAdapter.toJson(writer, value_.edited)
        writer.endObject()
    }
}
