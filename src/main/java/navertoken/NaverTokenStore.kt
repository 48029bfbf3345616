package navertoken

import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.preference.EncryptedPreferences

/**
 * The Naver sign-in values kept in the Naver SDK's preferences: the client id and secret set when
 * the SDK is initialised, the tokens of a signed-in user, and the last error of a sign-in.
 */
object NaverTokenStore {

    @JvmStatic
    fun getClientId(): String? = EncryptedPreferences.getString("CLIENT_ID")

    @JvmStatic
    fun getClientSecret(): String? = EncryptedPreferences.getString("CLIENT_SECRET")

    @JvmStatic
    fun getAccessToken(): String? = EncryptedPreferences.getString("ACCESS_TOKEN")

    @JvmStatic
    fun getRefreshToken(): String? = EncryptedPreferences.getString("REFRESH_TOKEN")

    @JvmStatic
    fun setLastErrorCode(errorCode: NidOAuthErrorCode) = EncryptedPreferences.setValue("LAST_ERROR_CODE", errorCode.code)

    @JvmStatic
    fun setLastErrorDescription(description: String?) = EncryptedPreferences.setValue("LAST_ERROR_DESC", description)
}
