/*
 * Converts UnifiedCommentUser to and from a JSON object with seven keys. fromJson gathers the keys
 * in any order into nullable locals and builds the data class after the closing brace, and toJson
 * writes all seven keys in a fixed order. No key is required, so a missing or null key leaves its
 * property null.
 */
package kr.zalnobex.me.idus.api.model.comment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

    class UnifiedCommentUserJsonAdapter(moshi: Moshi) : JsonAdapter<UnifiedCommentUser>() {
        /**
         * These indexes match the branches in fromJson; for example, "is_contents_artist" is 5.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "uuid",
            "name",
            "image_url",
            "is_artist",
            "is_contents_artist",
            "is_active",
        )

        /**
         * Adapters are shared by type: stringAdapter reads uuid, name and image_url, and
         * booleanAdapter reads the three flags.
         */
        private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
        private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
        private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isArtist")

        /**
         * {"id":7,"extra":1} gives id 7 with every other property null, and "extra" is skipped.
         */
        override fun fromJson(reader: JsonReader): UnifiedCommentUser {
            var id: Int? = null
            var uuid: String? = null
            var name: String? = null
            var imageUrl: String? = null
            var isArtist: Boolean? = null
            var isContentsArtist: Boolean? = null
            var isActive: Boolean? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // A later duplicate key overwrites the earlier value.
                when (reader.selectName(this.options)) {
                    0 -> id = integerAdapter.fromJson(reader)
                    1 -> uuid = stringAdapter.fromJson(reader)
                    2 -> name = stringAdapter.fromJson(reader)
                    3 -> imageUrl = stringAdapter.fromJson(reader)
                    4 -> isArtist = booleanAdapter.fromJson(reader)
                    5 -> isContentsArtist = booleanAdapter.fromJson(reader)
                    6 -> isActive = booleanAdapter.fromJson(reader)
                    -1 -> {
                        // The name and then its value must both be skipped, so the reader stays
                        // lined up with the next key.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // is_active goes into isActiveUser, and each other key goes to the property of the
            // same name in camelCase.
            return UnifiedCommentUser(
                id = id,
                uuid = uuid,
                name = name,
                imageUrl = imageUrl,
                isArtist = isArtist,
                isContentsArtist = isContentsArtist,
                isActiveUser = isActive,
            )
        }

        override fun toJson(writer: JsonWriter, value_: UnifiedCommentUser?) {
            // Null is rejected with NullPointerException, and wrapping the adapter with nullSafe()
            // writes JSON null instead.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("id")
            this.integerAdapter.toJson(writer, value_.id)
            writer.name("uuid")
            this.stringAdapter.toJson(writer, value_.uuid)
            writer.name("name")
            this.stringAdapter.toJson(writer, value_.name)
            writer.name("image_url")
            this.stringAdapter.toJson(writer, value_.imageUrl)
            writer.name("is_artist")
            this.booleanAdapter.toJson(writer, value_.isArtist)
            writer.name("is_contents_artist")
            this.booleanAdapter.toJson(writer, value_.isContentsArtist)
            writer.name("is_active")
            this.booleanAdapter.toJson(writer, value_.isActiveUser)
            writer.endObject()
        }

        override fun toString(): String = "GeneratedJsonAdapter(UnifiedCommentUser)"
    }
