// Stand-in for the Naver Login SDK's sign-in activity (com.navercorp.nid:oauth, not served by Maven
// Central). No Naver service is reachable here, so the sign-in never succeeds: the activity stores
// "the user cancelled" as the last error (where the app's Naver sign-in reads it), closes and, as the
// SDK's bridge does, reports the error to the sign-in callback the app registered
// (NaverOAuthInitializer.callback, the app's copy of the SDK's entry object). No token is made up.
package com.navercorp.nid.oauth

import android.app.Activity
import android.os.Bundle
import app.auth.naver.NaverOAuthInitializer
import com.navercorp.nid.preference.EncryptedPreferences

class NidOAuthBridgeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EncryptedPreferences.setValue("LAST_ERROR_CODE", NidOAuthErrorCode.CLIENT_USER_CANCEL.code)
        EncryptedPreferences.setValue("LAST_ERROR_DESC", NidOAuthErrorCode.CLIENT_USER_CANCEL.description)
        setResult(RESULT_CANCELED)
        finish()
        NaverOAuthInitializer.callback?.onError(NidOAuthErrorCode.CLIENT_USER_CANCEL.description)
    }
}
