/*
 * Three gender values, matched in JSON by their lowercase constant names.
 */
package kr.jalveren.account.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender {
    male, female, none
}
