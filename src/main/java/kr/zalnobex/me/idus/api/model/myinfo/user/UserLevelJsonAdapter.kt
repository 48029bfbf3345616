/*
 * Converts UserLevel to and from JSON, sharing one string adapter among label, image_url and
 * scheme and using a list adapter for description. fromJson fills local variables by the index
 * that selectName returns, ignores unmatched keys, lets a repeated key overwrite the earlier value
 * and then builds the object. toJson writes the four keys in options order and throws on a null
 * value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2
import com.squareup.moshi.Types

class UserLevelJsonAdapter(moshi: Moshi) : JsonAdapter<UserLevel>() {
    val options = JsonReader.Options.of("label", "image_url", "description", "scheme")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * The parameterized List type lets Moshi decode each description element as a DecoratedString;
     * an empty JSON array gives an empty list, while an absent key leaves description null.
     */
    val descriptionAdapter = moshi.adapter<List<DecoratedString>>(Types.newParameterizedType(List::class.java,
            DecoratedString::class.java), emptySet(), "description")
    override fun fromJson(reader: JsonReader): UserLevel {
        var label: String? = null
        var imageUrl: String? = null
        var description: List<DecoratedString>? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserLevel(label, imageUrl, description, scheme)
    }

    override fun toJson(writer: l_2, value_: UserLevel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 equals 21 characters for GeneratedJsonAdapter( plus 9 for UserLevel plus the closing
        // parenthesis.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(UserLevel)")
        return sb.toString()
    }
}
