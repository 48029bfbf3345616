// Stand-in for the Naver Login SDK's API client (com.navercorp.nid:oauth, not served by Maven
// Central). Nobody is signed in with Naver here, so the profile request fails as unauthorised
// (HTTP 401); no profile is made up.
package com.navercorp.nid.oauth

import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse

class NidOAuthLogin {

    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        callback.onFailure(401, "Not signed in")
    }
}
