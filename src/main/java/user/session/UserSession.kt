package user.session

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.home.survey.RecommendGroupItemViewModel
import app.logging2.AppLog
import app.util3.toBooleanOrFalse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserPictureInfo
import viewadapters.logUserPhone

@SuppressLint("UseKtx")
class UserSession {
    private val userInfoAdapter: JsonAdapter<UserInfo> = Moshi.Builder().build().adapter(UserInfo::class.java)
    var legacyLoginModel: RecommendGroupItemViewModel? = null
    var cachedUserInfo: UserInfo? = null

    companion object {
        private const val GUEST_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"

        var userPrefs: SharedPreferences? = null
        var loginPrefs: SharedPreferences? = null
        var instance: UserSession? = null
        fun saveUserInfo(session: UserSession, userInfo: UserInfo?) {
            // Saving always clears the legacy login first.
            session.clearLegacyLogin()
            if (userInfo == null) {
                userPrefs?.edit()
                    ?.remove("key_user_info")
                    ?.apply()
            } else {
                // If serialization fails, null is stored, which removes the key. The cache is
                // still set to userInfo below.
                val userInfoString = try {
                    session.userInfoAdapter.toJson(userInfo)
                } catch (t: Exception) {
                    AppLog.logErrorTagged("UserInfoManager", t)
                    null
                }
                userPrefs?.edit()
                    ?.putString("key_user_info", userInfoString)
                    ?.apply()
            }
            session.cachedUserInfo = userInfo
        }

        fun loadUserInfo(session: UserSession): UserInfo? {
            val cached = session.cachedUserInfo
            // The cache is used only when its access token is non-blank. Otherwise preferences are
            // read on every call.
            if (cached != null && cached.accessToken.isNullOrBlank().not()) {
                return session.cachedUserInfo
            }
            try {
                if (session.legacyLoginModel == null) {
                    val email = loginPrefs?.getString("EMAIL", "") ?: ""
                    val loginType = loginPrefs?.getString("LGTP", "") ?: ""
                    // The legacy model is built only when both EMAIL and LGTP are non-empty.
                    // valueOf throws on an unknown name, and that is caught and logged below.
                    if (email.isNotEmpty() && loginType.isNotEmpty())
                        session.legacyLoginModel = RecommendGroupItemViewModel(
                            email,
                            SignUpMethod.valueOf(loginType)
                        )
                    AppLog.logInfoTagged(
                        "UserInfoManager",
                        "updateLegacyLoginModel : ${session.legacyLoginModel}"
                    )
                }
            } catch (e: Exception) {
                AppLog.logError(e)
            }
            val userInfoString: String? = userPrefs?.getString("key_user_info", null)
            val result: UserInfo? = if (!userInfoString.isNullOrEmpty()) {
                // Any non-empty stored JSON clears the legacy login, even if parsing it then
                // fails.
                session.clearLegacyLogin()
                try {
                    session.userInfoAdapter.fromJson(userInfoString)
                } catch (t: Exception) {
                    AppLog.logErrorTagged("UserInfoManager", t)
                    null
                }
            } else {
                AppLog.logInfoTagged(
                    "UserInfoManager",
                    "userInfo is null or empty"
                )
                null
            }
            // The cache is replaced even when the result is null.
            session.cachedUserInfo = result
            return result
        }

    }

    fun clearLegacyLogin() {
        try {
            if (legacyLoginModel != null) {
                legacyLoginModel = null
                // Blank values keep loadUserInfo from rebuilding the legacy model.
                loginPrefs?.edit()?.run {
                    putString("EMAIL", "")
                    putString("LGTP", "")
                    apply()
                }
            }
        } catch (t: Exception) {
            AppLog.logError(t)
        }
    }

    object UserInfoAccess {
        val currentUser: UserInfo?
            get() = loadUserInfo(getInstance())
        val userId: String?
            get() = currentUser?.uuid
        val nickname: String
            get() = currentUser?.email ?: ""

        fun isGuest(): Boolean {
            val userId = userId
            return try {
                // A missing or empty id, or GUEST_UUID, counts as guest. Each call loads user
                // info.
                if (userId.isNullOrEmpty()) true else GUEST_UUID == userId
            } catch (e: Exception) {
                true
            }
        }

        fun getInstance(): UserSession {
            // Created on the first call and reused after that.
            return instance ?: UserSession().also { instance = it }
        }

        fun createGuestUser(): UserInfo {
            // GUEST_UUID makes isGuest return true for this user.
            return UserInfo(
                uuid = GUEST_UUID,
                email = "guest@service.example",
                aliasId = "8FC1EEC8FB",
                encryptedPassword = "539gwdv2h/JhsoKimaYiFI=="
            )
        }

        fun saveSignInResponse(response: SignInResponse) {
            val picture = response.picture
            var userPictureInfo: UserPictureInfo? = null
            if (picture != null) {
                userPictureInfo = UserPictureInfo(picture.path, picture.url)
            }
            val accessToken = response.tokens?.accessToken ?: ""
            // Only header-safe characters are allowed in the token
            try {
                for (index in accessToken.indices) {
                    val char = accessToken[index]
                    // Control characters other than tab, and everything from 0x7f up, are
                    // rejected. For example, '\n' fails. A failure is only logged, and the token
                    // is saved unchanged.
                    if ((char <= '\u001f' && char != '\t') || char >= '\u007f') {
                        throw IllegalArgumentException(
                            String.format(
                                "Unexpected char %#04x at %d in %s value",
                                char.code,
                                index,
                                "Authorization"
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                AppLog.logErrorTagged("UserInfoMapper", e)
            }
            // Missing fields default to "" or 0, and the sign-up method defaults to email.
            updateUserInfo(
                UserInfo(
                    uuid = response.uuid ?: "",
                    id = response.id ?: 0,
                    name = response.name ?: "",
                    artistName = response.artistName ?: "",
                    email = response.email ?: "",
                    aliasId = response.aliasId ?: "",
                    encryptedPassword = response.encryptedPassword ?: "",
                    isCampaign = response.isDaltaRen.toBooleanOrFalse(),
                    birth = response.birth ?: "",
                    age = response.age ?: 0,
                    level = response.userGradeId,
                    gender = response.gender ?: "",
                    signUpMethod = response.signUpMethod ?: SignUpMethod.LoginUserTypeEmail,
                    path = userPictureInfo?.path ?: "",
                    picture = userPictureInfo,
                    bankName = response.bankName ?: "",
                    bankAccount = response.bankAccount ?: "",
                    depositor = response.depositor ?: "",
                    phoneNumByClient = response.phoneNumByClient ?: "",
                    isPurchased = response.isPurchased ?: 0,
                    allowedPersonalInformation = response.personalInformation.toBooleanOrFalse(),
                    accessToken = accessToken
                )
            )
        }

        fun updateUserInfo(userInfo: UserInfo) {
            val currentUser: UserInfo? = currentUser
            if (currentUser != null) {
                val savedAccessToken = currentUser.accessToken
                // An empty new token keeps the saved one. A null new token replaces it, because
                // the check is only true for a non-null empty string.
                if (userInfo.accessToken?.isEmpty() == true && savedAccessToken.isNullOrEmpty().not()) {
                    userInfo.accessToken = savedAccessToken
                }
                // Level falls back to the current level, then to 0.
                userInfo.level = userInfo.level ?: (currentUser.level ?: 0)
                userInfo.allowedPersonalInformation =
                    userInfo.allowedPersonalInformation ?: currentUser.allowedPersonalInformation.toBooleanOrFalse()
            }
            // Saved after the merge, so the user property and the phone log below read the merged
            // user.
            saveUserInfo(getInstance(), userInfo)
            AppLog.User.setUserProperty(UserInfoAccess.userId)

            UserInfoAccess.currentUser?.let {
                logUserPhone(it.email, it.phoneNumByClient)
            }
        }
    }

}
