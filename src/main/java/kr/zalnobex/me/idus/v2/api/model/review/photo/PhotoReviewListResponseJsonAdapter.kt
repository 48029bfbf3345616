/*
 * Reads and writes PhotoReviewListResponse as JSON while exposing it under the AbstractError type.
 * fromJson collects the three page keys and the four error keys in one pass. It builds the
 * response from the page keys, then copies each error key onto it only if that key appeared.
 * toJson writes all seven keys. One integer adapter serves image_total_count, code and status, and
 * one string adapter serves errorType and message.
 */
package kr.zalnobex.me.idus.v2.api.model.review.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.Pagination

class PhotoReviewListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AbstractError>() {

  /**
   * Indexes 0 to 2 are the page properties and 3 to 6 the error fields of the base class; the when
   * branches in fromJson depend on this order.
   */
  private val options = JsonReader.Options.of(
    "items", 
    "image_total_count", 
    "pagination", 
    "code", 
    "errorType",
    "message", 
    "status"
  )

  private val itemsAdapter = moshi.adapter<List<PhotoReview>?>(
    Types.newParameterizedType(
      List::class.java, 
      PhotoReview::class.java
    ),
    emptySet(), 
    "items"
  )

  private val integerAdapter = moshi.adapter<Int?>(
    Int::class.javaObjectType, 
    emptySet(), 
    "totalItemCount"
  )

  private val paginationAdapter = moshi.adapter<Pagination?>(
    Pagination::class.java,
    emptySet(), 
    "pagination"
  )

  private val stringAdapter = moshi.adapter<String?>(
    String::class.java,
    emptySet(), 
    "errorType"
  )

  override fun fromJson(reader: JsonReader): AbstractError {
    var items: List<PhotoReview>? = null
    var totalItemCount: Int? = null
    var pagination: Pagination? = null
    var code: Int? = null
    // Each Set flag records that its key was seen even when the value was null. An explicit null
    // therefore overwrites the inherited value, while an absent key leaves it as the base class
    // set it.
    var codeSet = 0
    var errorType: String? = null
    var errorTypeSet = 0
    var message: String? = null
    var messageSet = 0
    var status: Int? = null
    var statusSet = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        1 -> totalItemCount = integerAdapter.fromJson(reader)
        2 -> pagination = paginationAdapter.fromJson(reader)
        3 -> {
          code = integerAdapter.fromJson(reader)
          codeSet = 1
        }
        4 -> {
          errorType = stringAdapter.fromJson(reader)
          errorTypeSet = 1
        }
        5 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = 1
        }
        6 -> {
          status = integerAdapter.fromJson(reader)
          statusSet = 1
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor takes only the page properties; the error fields are mutable properties of
    // the base class and are assigned afterwards.
    return PhotoReviewListResponse(
      items = items,
      imageTotalCount = totalItemCount,
      pagination = pagination
    ).also {
      if (codeSet != 0) {
        it.code = code
      }
      if (errorTypeSet != 0) {
        it.errorType = errorType
      }
      if (messageSet != 0) {
        it.message = message
      }
      if (statusSet != 0) {
        it.status = status
      }
    }
  }

  override fun toJson(
    writer: JsonWriter, 
    value: AbstractError?
  ) {
    // Only a PhotoReviewListResponse can be written: another AbstractError subtype fails this cast
    // with ClassCastException, and null throws NullPointerException.
    val value = value as PhotoReviewListResponse?
      ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )

    // The error fields are written even when they were never set, so the output always names all
    // seven keys unless the writer drops nulls.
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("image_total_count")
    integerAdapter.toJson(writer, value.imageTotalCount)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.name("code")
    integerAdapter.toJson(writer, value.code)
    writer.name("errorType")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    integerAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 45 is the exact output length: a 21-character prefix, the 23-character class name
    // and the closing parenthesis.
    return StringBuilder(45).apply {
      append("GeneratedJsonAdapter(")
      append("PhotoReviewListResponse")
      append(')')
    }.toString()
  }
}
