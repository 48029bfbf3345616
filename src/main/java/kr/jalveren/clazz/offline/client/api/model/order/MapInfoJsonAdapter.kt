/*
 * Converts MapInfo to and from a JSON object with five keys: two numeric coordinates and three
 * strings. fromJson walks the object once and uses the position of each name in options to pick
 * the local it fills. It skips keys it does not know and builds MapInfo from the locals, leaving
 * absent ones null. toJson emits the same five names in the same order.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MapInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MapInfo>() {
  /**
   * Indexes 0 to 4 here are the when branch numbers in fromJson; reordering one without the other
   * sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "kakao_map",
      "naver_map", "kakao_navi")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "x")

  /**
   * Shared by kakao_map, naver_map and kakao_navi.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "kakaoMap")

  override fun fromJson(reader: JsonReader): MapInfo {
    var x: Double? = null
    var y: Double? = null
    var kakaoMap: String? = null
    var naverMap: String? = null
    var kakaoNavi: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array as a whole.
          reader.skipValue()
        }
        0 -> x = doubleAdapter.fromJson(reader)
        1 -> y = doubleAdapter.fromJson(reader)
        2 -> kakaoMap = stringAdapter.fromJson(reader)
        3 -> naverMap = stringAdapter.fromJson(reader)
        4 -> kakaoNavi = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MapInfo(
        x = x,
        y = y,
        kakaoMap = kakaoMap,
        naverMap = naverMap,
        kakaoNavi = kakaoNavi
    )
  }

  override fun toJson(writer: JsonWriter, value: MapInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value.y)
    writer.name("kakao_map")
    stringAdapter.toJson(writer, value.kakaoMap)
    writer.name("naver_map")
    stringAdapter.toJson(writer, value.naverMap)
    writer.name("kakao_navi")
    stringAdapter.toJson(writer, value.kakaoNavi)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("MapInfo").append(')') }
}
