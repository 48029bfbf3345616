/*
 * Maps ZalnoTraReviewKeywordResponse to and from a six-key JSON object. Four child adapters are
 * fetched from Moshi once. The one built for occasion_title also serves title and information,
 * because all three hold List<DecoratedString>. fromJson reads keys in any order into nullable
 * locals and builds the object after the closing brace is consumed. toJson writes all six keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.JsonWriter2
import moshi.Types

/**
 * A `Json` adapter for [ZalnoTraReviewKeywordResponse] with Moshi.
 */
public class ZalnoTraReviewKeywordResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalnoTraReviewKeywordResponse>() {
  /**
   * selectName returns a key's index in this list, so id is 0 and keywords is 5. Any reordering
   * here must be matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "occasion_title", "title",
      "information", "color", "keywords")

  private val idAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Shared by occasionTitle, title and information, so a change to how this adapter parses affects
   * all three fields.
   */
  private val occasionTitleAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java,
      DecoratedString::class.java), emptySet(), "occasionTitle")

  private val colorAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "color")

  private val keywordsAdapter: JsonAdapter<List<KeywordItem>?> =
      moshi.adapter<List<KeywordItem>?>(Types.newParameterizedType(List::class.java,
      KeywordItem::class.java), emptySet(), "keywords")

  public override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraReviewKeywordResponse)"

  public override fun fromJson(reader: JsonReader): ZalnoTraReviewKeywordResponse {
    var id: Long? = null
    var occasionTitle: List<DecoratedString>? = null
    var title: List<DecoratedString>? = null
    var information: List<DecoratedString>? = null
    var color: String? = null
    var keywords: List<KeywordItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its local null, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next selectName starts at a
          // fresh key.
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> occasionTitle = occasionTitleAdapter.fromJson(reader)
        // Same adapter instance as occasion_title, since both keys carry a list of
        // DecoratedString.
        2 -> title = occasionTitleAdapter.fromJson(reader)
        3 -> information = occasionTitleAdapter.fromJson(reader)
        4 -> color = colorAdapter.fromJson(reader)
        5 -> keywords = keywordsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ZalnoTraReviewKeywordResponse(
        id = id,
        occasionTitle = occasionTitle,
        title = title,
        information = information,
        color = color,
        keywords = keywords
    )
  }

  /**
   * Throws on a null response. Each field, null or not, is handed to its adapter under its JSON
   * key.
   */
  public override fun toJson(writer: JsonWriter2, value_: ZalnoTraReviewKeywordResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("occasion_title")
    occasionTitleAdapter.toJson(writer, value_.occasionTitle)
    writer.name("title")
    occasionTitleAdapter.toJson(writer, value_.title)
    writer.name("information")
    occasionTitleAdapter.toJson(writer, value_.information)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("keywords")
    keywordsAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }
}
