/*
 * Moshi adapter that stores Difficulty as its zero-based ordinal and reads it back by index.
 */
package kr.jalveren.clazz.offline.client.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kr.jalveren.clazz.offline.client.api.enums.Difficulty

class DifficultyAdapter {
    @FromJson
    internal fun fromJson(value: Int?): Difficulty? {
        // Indexes at or past the enum size decode to null: 1 gives INTERMEDIATE, and 3 gives null.
        return if (Difficulty.values().size <= value!!) return null
        else Difficulty.values()[value]
    }

    @ToJson
    internal fun toJson(value: Difficulty?): Int? {
        return value!!.ordinal
    }
}
