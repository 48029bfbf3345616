// Stand-in for the Kakao SDK's token model (com.kakao.sdk:v2-auth, not served by Maven Central).
// The sign-in stand-in never issues one; the type is here for the callbacks' signatures.
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date? = null,
    val idToken: String? = null,
    val scopes: List<String>? = null,
)
