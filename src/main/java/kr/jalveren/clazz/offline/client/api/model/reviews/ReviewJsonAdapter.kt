/*
 * Converts Review objects to and from JSON objects with nine keys through Moshi, such as star_avg
 * for the average rating. fromJson collects values by key into local variables and tracks in a bit
 * mask which of the nine were seen. With all nine present it calls the constructor directly;
 * otherwise it calls a defaults constructor found by reflection and cached for later calls. toJson
 * writes the nine keys back in the same fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {
    /**
     * The index order here fixes each key's when branch and mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "edu_id", "content",
        "star_avg", "feature_img_url", "author_name", "author_image", "created", "modified")

    /**
     * Shared by id and edu_id; the name given only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "content")

    /**
     * Boxed, so a JSON null under star_avg yields a null starAverage rather than an error.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "starAverage")

    @Volatile
    private var constructorCache: Constructor<Review>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Review").append(')')
    }

    override fun fromJson(reader: JsonReader): Review {
        var id: Int? = null
        var eduId: Int? = null
        var content: String? = null
        var starAverage: Float? = null
        var featureImgUrl: String? = null
        var authorName: String? = null
        var authorImage: String? = null
        var created: String? = null
        var modified: String? = null
        // Starts with all bits set, and each key read clears its own bit, whether its value is
        // null or not.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped here.
                    reader.skipValue()
                }

                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    eduId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    content = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    starAverage = this.floatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    featureImgUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    authorName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    authorImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    created = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    modified = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFE00 has only bits 0 to 8 cleared, one per key. JSON without "star_avg" keeps bit
        // 3 set, giving 0xFFFFFE08, so the defaults constructor supplies starAverage.
        return if (mask0 == 0xFFFFFE00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Review(id, eduId, content, starAverage, featureImgUrl, authorName, authorImage,
                created, modified)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Review> = this.constructorCache ?:
                Review::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Float::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorCache = it
                }

            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. Any exception the constructor throws arrives wrapped by
            // newInstance.
            localConstructor.newInstance(id, eduId, content, starAverage, featureImgUrl,
                authorName, authorImage, created, modified, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Review?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key whether or not it was in the JSON that was read, so keys that were
        // absent come back out with their default values.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("edu_id")
        this.intAdapter.toJson(writer, value_.eduId)
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("star_avg")
        this.floatAdapter.toJson(writer, value_.starAverage)
        writer.name("feature_img_url")
        this.stringAdapter.toJson(writer, value_.featureImgUrl)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value_.authorName)
        writer.name("author_image")
        this.stringAdapter.toJson(writer, value_.authorImage)
        writer.name("created")
        this.stringAdapter.toJson(writer, value_.created)
        writer.name("modified")
        this.stringAdapter.toJson(writer, value_.modified)
        writer.endObject()
    }
}
