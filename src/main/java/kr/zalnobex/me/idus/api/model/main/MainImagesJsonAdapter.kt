/*
 * Reads and writes MainImages as a JSON object with the four keys login_image, main_image,
 * user_info_image and login_modal. One string adapter serves all four fields. fromJson collects
 * the values into locals while looping over the keys, then builds MainImages once the object is
 * closed. toJson writes the keys back in the order of options.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class MainImagesJsonAdapter(moshi: Moshi) : JsonAdapter<MainImages>() {
    /**
     * selectName returns positions in this list, and fromJson handles them by number, so the keys
     * and the branches must stay in the same order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("login_image", "main_image", "user_info_image", "login_modal")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "loginImage")

    override fun fromJson(reader: JsonReader): MainImages {
        reader.beginObject()
        var loginImage: String? = null
        var mainImage: String? = null
        var userInfoImage: String? = null
        var loginModal: String? = null
        // Absent keys stay null and unknown keys are skipped, so an empty object {} yields
        // MainImages with all four fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> loginImage = stringAdapter.fromJson(reader)
                1 -> mainImage = stringAdapter.fromJson(reader)
                2 -> userInfoImage = stringAdapter.fromJson(reader)
                3 -> loginModal = stringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return MainImages(
            loginImage = loginImage,
            mainImage = mainImage,
            userInfoImage = userInfoImage,
            loginModal = loginModal,
        )
    }

    override fun toJson(writer: JsonWriter2, value: MainImages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson names all four keys in turn and also hands null fields to the string adapter.
        writer.beginObject()
        writer.name("login_image")
        stringAdapter.toJson(writer, value.loginImage)
        writer.name("main_image")
        stringAdapter.toJson(writer, value.mainImage)
        writer.name("user_info_image")
        stringAdapter.toJson(writer, value.userInfoImage)
        writer.name("login_modal")
        stringAdapter.toJson(writer, value.loginModal)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(MainImages)") }
}
