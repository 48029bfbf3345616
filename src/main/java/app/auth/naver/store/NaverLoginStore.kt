package app.auth.naver.store

import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.preference.EncryptedPreferences

/**
 * The Naver sign-in SDK's stored state, read and written through its preference store: the access
 * token, the last error code and the sign-in request state. [legacyKeys] are the keys of the older
 * preference file, removed from it when it cannot be read.
 */
object NaverLoginStore {

    val legacyKeys: List<String> = listOf(
        "ACCESS_TOKEN", "REFRESH_TOKEN", "EXPIRES_AT", "TOKEN_TYPE", "LAST_ERROR_CODE",
        "LAST_ERROR_DESC", "CLIENT_ID", "CLIENT_SECRET", "CLIENT_NAME", "CALLBACK_URL", "OAUTH_STATE",
    )

    val accessToken: String?
        get() = EncryptedPreferences.getString("ACCESS_TOKEN")

    var errorCode: NidOAuthErrorCode
        get() = NidOAuthErrorCode.fromValue(EncryptedPreferences.getString("LAST_ERROR_CODE").orEmpty())
        set(value) = EncryptedPreferences.setValue("LAST_ERROR_CODE", value.code)

    var state: String?
        get() = EncryptedPreferences.getString("OAUTH_STATE")
        set(value) = EncryptedPreferences.setValue("OAUTH_STATE", value)
}
