/*
 * Class difficulty levels, each carrying the Android string resource for its label;
 * DifficultyAdapter maps them to ordinals 0 to 2.
 */
package kr.jalveren.clazz.offline.client.api.enums

import androidx.annotation.StringRes
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.R

@JsonClass(generateAdapter = false)
enum class Difficulty(@StringRes val stringResourceId: Int) {
    BEGINNING(R.string.beginning), INTERMEDIATE(R.string.intermediate), ADVANCED(R.string.advanced)
}
