/*
 * Converts TelriRo to and from a JSON object with seven keys. fromJson matches each key to its
 * options index, reads the value through the string, list, boolean or int adapter into a local,
 * and builds TelriRo after the object ends; unknown keys are skipped. toJson writes the seven keys
 * in the same order, using the JSON names and not the property names, so has_emotion carries
 * isEmpathy and emotion_count carries empathyCount.
 */
package kr.zalnobex.me.idus.api.model.talk.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.magazine.ArticleComponent
import un.JsonWriter
import un.Types

class TelriRoJsonAdapter(moshi: Moshi) : JsonAdapter<TelriRo>() {

    /**
     * The indices 0 to 6 follow this list and must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "article_image_url", "article_component_list", "detail_url", "has_emotion", "emotion_count")

    /**
     * This single string adapter reads and writes id, title, article_image_url and detail_url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val articleComponentListAdapter: JsonAdapter<List<ArticleComponent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java), emptySet(), "articleComponentList")

    /**
     * The boxed Boolean and Integer types match the nullable isEmpathy and empathyCount
     * properties.
     */
    private val hasEmotionAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmpathy")

    private val emotionCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "empathyCount")

    override fun fromJson(reader: JsonReader): TelriRo {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var articleComponentList: List<ArticleComponent>? = null
        var detailUrl: String? = null
        var hasEmotion: Boolean? = null
        var emotionCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader)
                1 -> title = this.stringAdapter.fromJson(reader)
                2 -> imageUrl = this.stringAdapter.fromJson(reader)
                3 -> articleComponentList = this.articleComponentListAdapter.fromJson(reader)
                4 -> detailUrl = this.stringAdapter.fromJson(reader)
                5 -> hasEmotion = this.hasEmotionAdapter.fromJson(reader)
                6 -> emotionCount = this.emotionCountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the order in which TelriRo declares its
        // properties. hasEmotion lands in isEmpathy, emotionCount lands in empathyCount, and any
        // missing key stays null.
        return TelriRo(id, title, imageUrl, articleComponentList, detailUrl, hasEmotion, emotionCount)
    }

    override fun toJson(writer: JsonWriter, value_: TelriRo?) {
        // A null TelriRo is rejected here. Callers wanting null support wrap the adapter with
        // nullSafe().
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)

        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)

        writer.name("article_image_url")
        this.stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("article_component_list")
        this.articleComponentListAdapter.toJson(writer, value_.articleComponentList)

        writer.name("detail_url")
        this.stringAdapter.toJson(writer, value_.detailUrl)

        writer.name("has_emotion")
        this.hasEmotionAdapter.toJson(writer, value_.isEmpathy)

        writer.name("emotion_count")
        this.emotionCountAdapter.toJson(writer, value_.empathyCount)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 32 is only a starting size; the label is 29 characters (21 + 7 + 1), so
        // the builder does not need to grow.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("TelriRo").append(')')
        }
    }
}
