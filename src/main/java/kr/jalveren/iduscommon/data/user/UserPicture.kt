/*
 * Holds an optional picture path and type, each defaulting to null.
 */
package kr.jalveren.iduscommon.data.user

import rf.j_2

@j_2(generateAdapter = true)
data class UserPicture(
    var path: String? = null,
    var type: String? = null
)
