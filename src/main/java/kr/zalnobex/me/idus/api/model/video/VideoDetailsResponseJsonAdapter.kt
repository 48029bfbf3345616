/*
 * Maps VideoDetailsResponse to and from a JSON object with eight keys. Scalars go through shared
 * Long and String adapters, while the artist object and the related_product array go to adapters
 * that Moshi looks up for Artist and for List<ProductsResponse>. fromJson collects values into
 * locals and then builds the object, and toJson writes every key in the order of the options list.
 */
package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.l_2
import com.squareup.moshi.Types

public class VideoDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoDetailsResponse>() {
  /**
   * The position in this list is the branch number; "related_product" returns 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "thumbnail_image", "preview_clip_url", "clip_url", "artist", "related_product")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Parsing the nested artist object is handed to whatever adapter Moshi supplies for Artist.
   */
  private val artistAdapter: JsonAdapter<Artist?> = moshi.adapter(Artist::class.java, emptySet(),
      "artist")

  /**
   * newParameterizedType keeps the element type ProductsResponse, which a bare List class would
   * lose to erasure, so Moshi can pick an adapter for each list item.
   */
  private val relatedProductsAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
      emptySet(), "relatedProduct")

  override fun fromJson(reader: JsonReader): VideoDetailsResponse {
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var thumbnailImage: String? = null
    // This local is passed to the constructor parameter previewClipRrl, so renaming one side means
    // changing the other.
    var previewClipUrl: String? = null
    var clipUrl: String? = null
    var artist: Artist? = null
    var relatedProduct: List<ProductsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a key "clip_url" returns 5 and fills clipUrl, and a key "views" returns -1
      // and is skipped.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> thumbnailImage = stringAdapter.fromJson(reader)
        4 -> previewClipUrl = stringAdapter.fromJson(reader)
        5 -> clipUrl = stringAdapter.fromJson(reader)
        6 -> artist = artistAdapter.fromJson(reader)
        7 -> relatedProduct = relatedProductsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoDetailsResponse(
        id = id,
        title = title,
        description = description,
        thumbnailImage = thumbnailImage,
        previewClipRrl = previewClipUrl,
        clipUrl = clipUrl,
        artist = artist,
        relatedProduct = relatedProduct
    )
  }

  /**
   * Null input throws because toJson takes no null; callers wrap the adapter with nullSafe() to
   * allow it.
   */
  override fun toJson(writer: l_2, value: VideoDetailsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("thumbnail_image")
    stringAdapter.toJson(writer, value.thumbnailImage)
    writer.name("preview_clip_url")
    stringAdapter.toJson(writer, value.previewClipRrl)
    writer.name("clip_url")
    stringAdapter.toJson(writer, value.clipUrl)
    writer.name("artist")
    artistAdapter.toJson(writer, value.artist)
    writer.name("related_product")
    relatedProductsAdapter.toJson(writer, value.relatedProduct)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoDetailsResponse)"
}
