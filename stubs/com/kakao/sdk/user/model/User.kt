// Stand-in for the Kakao SDK's user model (com.kakao.sdk:v2-user, not served by Maven Central).
// The sign-in stand-in never returns one (nobody is signed in).
package com.kakao.sdk.user.model

data class User(
    val id: Long? = null,
)
