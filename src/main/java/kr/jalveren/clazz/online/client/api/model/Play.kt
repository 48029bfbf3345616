package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.PlayStatus
import kotlinx.parcelize.Parcelize

/**
 * The current play (airing) of an online class: its id and whether it is pre-opened, airing or
 * finished.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Play(
    @Json(name = "id") val id: Int?,
    @Json(name = "status") val status: PlayStatus?
) : Parcelable

class PlayJsonAdapter(moshi: Moshi) : JsonAdapter<Play>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val statusAdapter: JsonAdapter<PlayStatus?> =
        moshi.adapter(PlayStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): Play {
        var id: Int? = null
        var status: PlayStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Play(id, status)
    }

    override fun toJson(writer: JsonWriter, value_: Play?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Play)"
}
