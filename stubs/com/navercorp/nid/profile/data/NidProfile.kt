// Stand-in for the Naver Login SDK's profile model (com.navercorp.nid:oauth, not served by Maven
// Central): the fields the app reads. The stand-in SDK never signs anyone in, so none is returned.
package com.navercorp.nid.profile.data

data class NidProfile(
    val id: String? = null,
    val email: String? = null,
    val name: String? = null,
    val mobile: String? = null,
    val gender: String? = null,
    val birthYear: String? = null,
    val birthday: String? = null,
)

data class NidProfileResponse(
    val resultCode: String? = null,
    val message: String? = null,
    val profile: NidProfile? = null,
)
