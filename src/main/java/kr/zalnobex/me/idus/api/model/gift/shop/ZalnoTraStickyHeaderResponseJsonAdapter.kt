/*
 * Converts ZalnoTraStickyHeaderResponse to and from JSON. It covers the four constructor fields
 * and four error fields inherited from AbstractError. fromJson collects every known key into
 * locals, builds the object from the constructor fields, and then copies an error field onto it
 * only if its key appeared. One String adapter, titleAdapter, handles title as well as status,
 * type, message and code. toJson writes all eight keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import moshi.JsonWriter2
import moshi.Types

/**
 * A `Json` adapter for [ZalnoTraStickyHeaderResponse] with Moshi.
 */
public class ZalnoTraStickyHeaderResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalnoTraStickyHeaderResponse>() {
  /**
   * Indexes 0 to 3 map to constructor parameters, and 4 to 7 map to the inherited status, type,
   * message and code. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "stickies", "anniversaries",
      "selected_anniversary", "status", "type", "message", "code")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val stickiesAdapter: JsonAdapter<List<StickyItem>?> =
      moshi.adapter<List<StickyItem>?>(Types.newParameterizedType(List::class.java,
      StickyItem::class.java), emptySet(), "stickies")

  private val anniversariesAdapter: JsonAdapter<List<AnniversaryItem>?> =
      moshi.adapter<List<AnniversaryItem>?>(Types.newParameterizedType(List::class.java,
      AnniversaryItem::class.java), emptySet(), "anniversaries")

  private val selectedAnniversaryAdapter: JsonAdapter<AnniversaryItem?> =
      moshi.adapter<AnniversaryItem?>(AnniversaryItem::class.java, emptySet(),
      "selectedAnniversary")

  public override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraStickyHeaderResponse)"

  public override fun fromJson(reader: JsonReader): ZalnoTraStickyHeaderResponse {
    var title: String? = null
    var stickies: List<StickyItem>? = null
    var anniversaries: List<AnniversaryItem>? = null
    var selectedAnniversary: AnniversaryItem? = null
    var strStatus: String? = null
    // Each Set flag separates a key present with a null value from a key that was absent, which
    // the nullable local alone cannot do.
    var strStatusSet = false
    var errorType: String? = null
    var errorTypeSet = false
    var message: String? = null
    var messageSet = false
    var strCode: String? = null
    var strCodeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = titleAdapter.fromJson(reader)
        1 -> stickies = stickiesAdapter.fromJson(reader)
        2 -> anniversaries = anniversariesAdapter.fromJson(reader)
        3 -> selectedAnniversary = selectedAnniversaryAdapter.fromJson(reader)
        4 -> {
          // The reused String adapter reads status, and its value lands in strStatus.
          strStatus = titleAdapter.fromJson(reader)
          strStatusSet = true
        }
        5 -> {
          errorType = titleAdapter.fromJson(reader)
          errorTypeSet = true
        }
        6 -> {
          message = titleAdapter.fromJson(reader)
          messageSet = true
        }
        7 -> {
          strCode = titleAdapter.fromJson(reader)
          strCodeSet = true
        }
      }
    }
    reader.endObject()
    // Only the four constructor fields can be passed here. The inherited fields are assigned
    // afterwards.
    val result = ZalnoTraStickyHeaderResponse(
        title = title,
        stickies = stickies,
        anniversaries = anniversaries,
        selectedAnniversary = selectedAnniversary
    )
    // For an absent key the property keeps whatever AbstractError set at construction. For
    // example, {"message": null} sets message to null, while input with no message key leaves it
    // untouched.
    if (strStatusSet) {
      result.strStatus = strStatus
    }
    if (errorTypeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (strCodeSet) {
      result.strCode = strCode
    }
    return result
  }

  public override fun toJson(writer: JsonWriter2, value_: ZalnoTraStickyHeaderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("stickies")
    stickiesAdapter.toJson(writer, value_.stickies)
    writer.name("anniversaries")
    anniversariesAdapter.toJson(writer, value_.anniversaries)
    writer.name("selected_anniversary")
    selectedAnniversaryAdapter.toJson(writer, value_.selectedAnniversary)
    // JSON names differ from property names here: status holds strStatus, type holds errorType and
    // code holds strCode.
    writer.name("status")
    titleAdapter.toJson(writer, value_.strStatus)
    writer.name("type")
    titleAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    titleAdapter.toJson(writer, value_.message)
    writer.name("code")
    titleAdapter.toJson(writer, value_.strCode)
    writer.endObject()
  }
}
