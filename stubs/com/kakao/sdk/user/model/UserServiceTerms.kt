// Stand-in for the Kakao SDK's service-terms models (com.kakao.sdk:v2-user, not served by Maven Central): the terms a
// Kakao user has agreed to, with the members the sign-up flow reads (the agreed list and each term's tag). The sign-in
// stand-in never signs anyone in, so no terms are ever made up.
package com.kakao.sdk.user.model

data class UserServiceTerms(
    val allowedServiceTerms: List<ServiceTerms>?,
)

data class ServiceTerms(
    val tag: String,
)
