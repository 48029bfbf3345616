/*
 * Converts Clazz objects to and from JSON objects whose snake_case keys are listed in options, and
 * the position of each key in that list selects a branch in fromJson. fromJson gathers every value
 * into a local variable. It records in mask0 which of the last nine parameters (cnt_favorite
 * through y) appeared. Once the object closes, it either calls the Clazz constructor directly or,
 * when any of those nine were absent, calls a reflectively found constructor that takes the mask.
 * toJson writes all 29 keys in the same fixed order. Every typed adapter comes from the Moshi
 * instance at construction, and the reflective constructor is cached after its first use.
 */
package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter
import lh.Util
import java.lang.reflect.Constructor

class ClazzJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Clazz>() {
  /**
   * selectName returns the position of the matched name, so the when branches in fromJson depend
   * on this order. Positions 20 to 28 also pick the mask bits, which match Clazz constructor
   * parameter positions. Inserting a key in the middle shifts every later index and bit. Note that
   * "star_avg" fills the rating property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("edu_id", "edu_artist_id",
      "edu_category_d1_id", "edu_category_d1_name", "edu_category_d2_id", "edu_category_d2_name",
      "edu_main_image_url", "edu_title", "edu_search_title", "edu_keyword", "edu_last_date",
      "edu_status", "edu_sub_status", "edu_price", "edu_zip_code", "edu_address_name",
      "edu_region_d1_code", "edu_region_d1_name", "edu_region_d2_code", "edu_region_d2_name",
      "cnt_favorite", "cnt_review", "cnt_view", "cnt_click", "cnt_share", "star_avg",
      "is_favorite", "x", "y")

  /**
   * A non-null Int adapter shared by edu_id and the five cnt_ counts; the name argument is simply
   * the first property that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eduId")

  /**
   * A boxed Int adapter, so a JSON null can come back as null; it serves edu_artist_id,
   * edu_category_d1_id and edu_category_d2_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "eduArtistId")

  /**
   * One String? adapter serves every text property, from edu_category_d1_name through
   * edu_region_d2_name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "eduCategoryD1Name")

  /**
   * Used only for edu_price, which may be null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "eduPrice")

  /**
   * Used only for star_avg, which maps to the rating property.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "rating")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFavorite")

  /**
   * Shared by the x and y coordinates, neither of which may be null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "x")

  @Volatile
  private var constructorRef: Constructor<Clazz>? = null

  /**
   * The capacity 27 is the length of "GeneratedJsonAdapter(Clazz)": 21 characters of prefix, 5 for
   * the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Clazz").append(')') }

  /**
   * Nullable properties start as null, so an absent key leaves them null. Each branch reassigns
   * its variable, so with a duplicated key the last occurrence wins. edu_id is the only key whose
   * absence fails, and that failure is thrown only after endObject, when the constructor arguments
   * are built.
   */
  override fun fromJson(reader: JsonReader): Clazz {
    var eduId: Int? = null
    var eduArtistId: Int? = null
    var eduCategoryD1Id: Int? = null
    var eduCategoryD1Name: String? = null
    var eduCategoryD2Id: Int? = null
    var eduCategoryD2Name: String? = null
    var eduMainImageUrl: String? = null
    var eduTitle: String? = null
    var eduSearchTitle: String? = null
    var eduKeyword: String? = null
    var eduLastDate: String? = null
    var eduStatus: String? = null
    var eduSubStatus: String? = null
    var eduPrice: Double? = null
    var eduZipCode: String? = null
    var eduAddressName: String? = null
    var eduRegionD1Code: String? = null
    var eduRegionD1Name: String? = null
    var eduRegionD2Code: String? = null
    var eduRegionD2Name: String? = null
    var cntFavorite = 0
    var cntReview = 0
    var cntView = 0
    var cntClick = 0
    var cntShare = 0
    var rating = 0.0f
    var isFavorite = false
    var x = 0.0
    var y = 0.0
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName gives -1 for names not in options; the name and its whole value, including
          // any nested object or array, are skipped.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for edu_id is rejected at once here, whereas a missing edu_id is caught
        // later when Clazz is built.
        0 -> eduId = this.intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eduId", "edu_id", reader)
        // These nullable branches keep a JSON null as null without error and leave mask0
        // untouched.
        1 -> eduArtistId = this.nullableIntAdapter.fromJson(reader)
        2 -> eduCategoryD1Id = this.nullableIntAdapter.fromJson(reader)
        3 -> eduCategoryD1Name = this.stringAdapter.fromJson(reader)
        4 -> eduCategoryD2Id = this.nullableIntAdapter.fromJson(reader)
        5 -> eduCategoryD2Name = this.stringAdapter.fromJson(reader)
        6 -> eduMainImageUrl = this.stringAdapter.fromJson(reader)
        7 -> eduTitle = this.stringAdapter.fromJson(reader)
        8 -> eduSearchTitle = this.stringAdapter.fromJson(reader)
        9 -> eduKeyword = this.stringAdapter.fromJson(reader)
        10 -> eduLastDate = this.stringAdapter.fromJson(reader)
        11 -> eduStatus = this.stringAdapter.fromJson(reader)
        12 -> eduSubStatus = this.stringAdapter.fromJson(reader)
        13 -> eduPrice = this.nullableDoubleAdapter.fromJson(reader)
        14 -> eduZipCode = this.stringAdapter.fromJson(reader)
        15 -> eduAddressName = this.stringAdapter.fromJson(reader)
        16 -> eduRegionD1Code = this.stringAdapter.fromJson(reader)
        17 -> eduRegionD1Name = this.stringAdapter.fromJson(reader)
        18 -> eduRegionD2Code = this.stringAdapter.fromJson(reader)
        19 -> eduRegionD2Name = this.stringAdapter.fromJson(reader)
        20 -> {
          cntFavorite = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cntFavorite", "cnt_favorite", reader)
          // mask0 starts at -1 with all 32 bits set, and only bits 20 to 28 are ever cleared.
          // 0xFFEFFFFF has only bit 20 clear, so this marks cnt_favorite as present. Each
          // following branch clears the next bit, up to bit 28 (0xEFFFFFFF) for y. A null value
          // throws before any bit is cleared.
          mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
        21 -> {
          cntReview = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cntReview", "cnt_review", reader)
          mask0 = mask0 and 0xFFDFFFFF.toInt()
        }
        22 -> {
          cntView = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cntView", "cnt_view", reader)
          mask0 = mask0 and 0xFFBFFFFF.toInt()
        }
        23 -> {
          cntClick = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cntClick", "cnt_click", reader)
          mask0 = mask0 and 0xFF7FFFFF.toInt()
        }
        24 -> {
          cntShare = this.intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cntShare", "cnt_share", reader)
          mask0 = mask0 and 0xFEFFFFFF.toInt()
        }
        25 -> {
          rating = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
              "star_avg", reader)
          mask0 = mask0 and 0xFDFFFFFF.toInt()
        }
        26 -> {
          isFavorite = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isFavorite", "is_favorite", reader)
          mask0 = mask0 and 0xFBFFFFFF.toInt()
        }
        27 -> {
          x = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x",
              reader)
          mask0 = mask0 and 0xF7FFFFFF.toInt()
        }
        28 -> {
          y = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y",
              reader)
          mask0 = mask0 and 0xEFFFFFFF.toInt()
        }
        else -> { }
      }
    }
    reader.endObject()
    // All defaulted parameters were present, so the primary constructor can be used
    if (mask0 == 0xE00FFFFF.toInt()) {
      // 0xE00FFFFF is -1 with exactly bits 20 to 28 cleared. For example, if only cnt_review is
      // missing, mask0 ends as 0xE02FFFFF with bit 21 still set, and the else branch runs instead.
      return Clazz(
        eduId = eduId ?: throw Util.missingProperty("eduId", "edu_id", reader),
        eduArtistId = eduArtistId,
        eduCategoryD1Id = eduCategoryD1Id,
        eduCategoryD1Name = eduCategoryD1Name,
        eduCategoryD2Id = eduCategoryD2Id,
        eduCategoryD2Name = eduCategoryD2Name,
        eduMainImageUrl = eduMainImageUrl,
        eduTitle = eduTitle,
        eduSearchTitle = eduSearchTitle,
        eduKeyword = eduKeyword,
        eduLastDate = eduLastDate,
        eduStatus = eduStatus,
        eduSubStatus = eduSubStatus,
        eduPrice = eduPrice,
        eduZipCode = eduZipCode,
        eduAddressName = eduAddressName,
        eduRegionD1Code = eduRegionD1Code,
        eduRegionD1Name = eduRegionD1Name,
        eduRegionD2Code = eduRegionD2Code,
        eduRegionD2Name = eduRegionD2Name,
        cntFavorite = cntFavorite,
        cntReview = cntReview,
        cntView = cntView,
        cntClick = cntClick,
        cntShare = cntShare,
        rating = rating,
        isFavorite = isFavorite,
        x = x,
        y = y
      )
    } else {
      // Kotlin generates a constructor for default arguments that takes a trailing Int mask and a
      // marker. A set bit in that mask makes Clazz use its own default for the matching parameter
      // instead of the value passed.
      @Suppress("UNCHECKED_CAST")
      var constructor: Constructor<Clazz>? = this.constructorRef
      if (constructor == null) {
        // The type list must match the Clazz parameters exactly in order and in primitive versus
        // boxed form: nullable Ints and Double are boxed, while the counts, rating, isFavorite, x
        // and y are primitive. The list then ends with the Int mask and the marker type. Changing
        // a Clazz property means updating this list, the newInstance arguments and the mask bits
        // together.
        constructor = Clazz::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Double::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Float::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        // The lookup is cached so reflection runs at most once per adapter, apart from a
        // concurrent first use.
        this.constructorRef = constructor
      }
      // The arguments follow the same order as the type list above. mask0 fills the Int slot and
      // null fills the marker slot. The primitive locals are boxed by the vararg call.
      return constructor.newInstance(
        eduId ?: throw Util.missingProperty("eduId", "edu_id", reader),
        eduArtistId,
        eduCategoryD1Id,
        eduCategoryD1Name,
        eduCategoryD2Id,
        eduCategoryD2Name,
        eduMainImageUrl,
        eduTitle,
        eduSearchTitle,
        eduKeyword,
        eduLastDate,
        eduStatus,
        eduSubStatus,
        eduPrice,
        eduZipCode,
        eduAddressName,
        eduRegionD1Code,
        eduRegionD1Name,
        eduRegionD2Code,
        eduRegionD2Name,
        cntFavorite,
        cntReview,
        cntView,
        cntClick,
        cntShare,
        rating,
        isFavorite,
        x,
        y,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Every key is written on each call, even when
   * a nullable property is null, which is then handed to its adapter. The key order matches
   * options.
   */
  override fun toJson(writer: JsonWriter, value: Clazz?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("edu_id")
    this.intAdapter.toJson(writer, value.eduId)
    writer.name("edu_artist_id")
    this.nullableIntAdapter.toJson(writer, value.eduArtistId)
    writer.name("edu_category_d1_id")
    this.nullableIntAdapter.toJson(writer, value.eduCategoryD1Id)
    writer.name("edu_category_d1_name")
    this.stringAdapter.toJson(writer, value.eduCategoryD1Name)
    writer.name("edu_category_d2_id")
    this.nullableIntAdapter.toJson(writer, value.eduCategoryD2Id)
    writer.name("edu_category_d2_name")
    this.stringAdapter.toJson(writer, value.eduCategoryD2Name)
    writer.name("edu_main_image_url")
    this.stringAdapter.toJson(writer, value.eduMainImageUrl)
    writer.name("edu_title")
    this.stringAdapter.toJson(writer, value.eduTitle)
    writer.name("edu_search_title")
    this.stringAdapter.toJson(writer, value.eduSearchTitle)
    writer.name("edu_keyword")
    this.stringAdapter.toJson(writer, value.eduKeyword)
    writer.name("edu_last_date")
    this.stringAdapter.toJson(writer, value.eduLastDate)
    writer.name("edu_status")
    this.stringAdapter.toJson(writer, value.eduStatus)
    writer.name("edu_sub_status")
    this.stringAdapter.toJson(writer, value.eduSubStatus)
    writer.name("edu_price")
    this.nullableDoubleAdapter.toJson(writer, value.eduPrice)
    writer.name("edu_zip_code")
    this.stringAdapter.toJson(writer, value.eduZipCode)
    writer.name("edu_address_name")
    this.stringAdapter.toJson(writer, value.eduAddressName)
    writer.name("edu_region_d1_code")
    this.stringAdapter.toJson(writer, value.eduRegionD1Code)
    writer.name("edu_region_d1_name")
    this.stringAdapter.toJson(writer, value.eduRegionD1Name)
    writer.name("edu_region_d2_code")
    this.stringAdapter.toJson(writer, value.eduRegionD2Code)
    writer.name("edu_region_d2_name")
    this.stringAdapter.toJson(writer, value.eduRegionD2Name)
    writer.name("cnt_favorite")
    this.intAdapter.toJson(writer, value.cntFavorite)
    writer.name("cnt_review")
    this.intAdapter.toJson(writer, value.cntReview)
    writer.name("cnt_view")
    this.intAdapter.toJson(writer, value.cntView)
    writer.name("cnt_click")
    this.intAdapter.toJson(writer, value.cntClick)
    writer.name("cnt_share")
    this.intAdapter.toJson(writer, value.cntShare)
    // rating goes out under star_avg, the same key fromJson reads it from, so a written object
    // reads back into the same property.
    writer.name("star_avg")
    this.floatAdapter.toJson(writer, value.rating)
    writer.name("is_favorite")
    this.booleanAdapter.toJson(writer, value.isFavorite)
    writer.name("x")
    this.doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    this.doubleAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
