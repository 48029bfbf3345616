/*
 * Converts UploadReviewRequest to and from a JSON object keyed by the @Json names, such as
 * writeruuid and rate. Each field type has its own adapter. writerUuid, orderUuid, isUpdate and
 * rating are required: a JSON null throws while reading, and an absent key throws after the object
 * ends. reviewUuid, contents and images accept both a null and an absent key and end up null.
 * toJson writes all seven keys in declaration order.
 */
package kr.zalnobex.me.idus.improvement.api.data.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiinternal.Util

class UploadReviewRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadReviewRequest>() {
  /**
   * Positions 0 to 6 match the when branches in fromJson, so reordering this list means
   * renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("writeruuid", "orderuuid",
      "review_uuid", "is_update", "rate", "contents", "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "writerUuid")

  /**
   * Typed String? so that a JSON null passes through as null for reviewUuid and contents, unlike
   * stringAdapter's callers, which throw.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reviewUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "isUpdate")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "rating")

  /**
   * Built from List<ReviewImage>, so each element goes through the adapter moshi supplies for
   * ReviewImage.
   */
  private val listOfReviewImageAdapter: JsonAdapter<List<ReviewImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReviewImage::class.java),
      emptySet(), "images")

  override fun fromJson(reader: JsonReader): UploadReviewRequest {
    var writerUuid: String? = null
    var orderUuid: String? = null
    var reviewUuid: String? = null
    // Boxed Int and Float so that null can mean the key was not seen, which the missingProperty
    // checks below test.
    var isUpdate: Int? = null
    var rating: Float? = null
    var contents: String? = null
    var images: List<ReviewImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> writerUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("writerUuid",
            "writeruuid", reader)
        1 -> orderUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderUuid",
            "orderuuid", reader)
        2 -> reviewUuid = nullableStringAdapter.fromJson(reader)
        3 -> isUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpdate",
            "is_update", reader)
        // rate is read as a Float, e.g. 4.5 becomes 4.5f; precision beyond Float is lost.
        4 -> rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rate",
            reader)
        5 -> contents = nullableStringAdapter.fromJson(reader)
        6 -> images = listOfReviewImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadReviewRequest(
        writerUuid = writerUuid ?: throw Util.missingProperty("writerUuid", "writeruuid", reader),
        orderUuid = orderUuid ?: throw Util.missingProperty("orderUuid", "orderuuid", reader),
        reviewUuid = reviewUuid,
        isUpdate = isUpdate ?: throw Util.missingProperty("isUpdate", "is_update", reader),
        rating = rating ?: throw Util.missingProperty("rating", "rate", reader),
        contents = contents,
        images = images
    )
  }

  override fun toJson(writer: JsonWriter, value: UploadReviewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("writeruuid")
    stringAdapter.toJson(writer, value.writerUuid)
    writer.name("orderuuid")
    stringAdapter.toJson(writer, value.orderUuid)
    writer.name("review_uuid")
    nullableStringAdapter.toJson(writer, value.reviewUuid)
    writer.name("is_update")
    intAdapter.toJson(writer, value.isUpdate)
    writer.name("rate")
    floatAdapter.toJson(writer, value.rating)
    writer.name("contents")
    nullableStringAdapter.toJson(writer, value.contents)
    writer.name("images")
    listOfReviewImageAdapter.toJson(writer, value.images)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UploadReviewRequest)"
}
