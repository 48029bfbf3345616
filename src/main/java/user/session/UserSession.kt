/*
 * Holds the signed-in user as a UserInfo serialised to JSON with Moshi in the user preferences,
 * cached on a session object. A legacy email and sign-up method login is read from separate login
 * preferences and dropped once user JSON exists. Most reads go through loadUserInfo and most
 * writes through saveUserInfo, and most companion, Store and SessionHolder functions are aliases
 * of these on the shared instance. UserInfoAccess adds guest checks and turns sign-in responses
 * into users merged with the one already stored. Until both preference fields are assigned nothing
 * is persisted, and only a cached user with a token is found.
 */
package user.session

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.logging2.AppLog
import app.util3.toBooleanOrFalse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserPictureInfo
import app.model.logUserPhone
import push.notification.PushTokenHolder
import java.util.UUID

@SuppressLint("UseKtx")
class UserSession {
    /**
     * Built on first use. parseUserInfo also uses it, through the shared instance.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo> by lazy { Moshi.Builder().build().adapter(UserInfo::class.java) }
    /**
     * Set by loadUserInfo from the login preferences, and cleared together with them by
     * clearLegacyLogin.
     */
    var legacyLoginModel: LegacyLoginModel? = null
    /**
     * Written by every save and load, including null after an empty or failed read.
     */
    var cachedUserInfo: UserInfo? = null

    companion object {
        private const val GUEST_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"

        /**
         * Both stay null until assigned. Every access uses safe calls, so reads then give null and
         * writes are skipped.
         */
        var userPrefs: SharedPreferences? = null
        var loginPrefs: SharedPreferences? = null
        /** The shared session; callers may replace it, and it is never null. */
        @JvmField
        var instance: UserSession = UserSession()
        /**
         * Clears any legacy login first, then persists and caches the user. If Moshi throws, null
         * is written, which the SharedPreferences editor treats as removing the key, yet the cache
         * still holds the user.
         */
        fun saveUserInfo(session: UserSession, userInfo: UserInfo?) {
            session.clearLegacyLogin()
            if (userInfo == null) {
                userPrefs?.edit()
                    ?.remove("key_user_info")
                    ?.apply()
            } else {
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
            // Only a cached user with a non-blank token is returned directly. A cached user
            // without one is read again from the preferences on every call.
            if (cached != null && cached.accessToken.isNullOrBlank().not()) {
                return session.cachedUserInfo
            }
            try {
                // Migration from the legacy login needs both EMAIL and LGTP non-empty, and LGTP
                // must name a SignUpMethod constant. Otherwise valueOf throws and the error is
                // only logged.
                if (session.legacyLoginModel == null) {
                    val email = loginPrefs?.getString("EMAIL", "") ?: ""
                    val loginType = loginPrefs?.getString("LGTP", "") ?: ""
                    if (email.isNotEmpty() && loginType.isNotEmpty())
                        session.legacyLoginModel = LegacyLoginModel(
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
            // Stored JSON wins over the legacy login, which is cleared here before parsing, so the
            // legacy model only survives while no user JSON is stored.
            val result: UserInfo? = if (!userInfoString.isNullOrEmpty()) {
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
            // The cache is overwritten even with null, so a missing or unreadable stored user
            // clears it.
            session.cachedUserInfo = result
            return result
        }

        /**
         * Must equal the "key_user_info" literal used by saveUserInfo and loadUserInfo, since
         * userInfoJson reads with this constant.
         */
        private const val KEY_USER_INFO = "key_user_info"
        private const val KEY_UDID = "key_udid"

        /** The shared session under the names the callers use. */
        @JvmStatic
        fun getInstance(): UserSession = instance

        /**
         * Like getInstance, each alias below returns the same shared field and never creates a
         * session.
         */
        fun instance(): UserSession = instance

        fun get(): UserSession = instance

        fun sharedInstance(): UserSession = instance

        fun inst(): UserSession = instance

        fun getSingletonInstance(): UserSession = instance

        fun getSession(): UserSession = instance

        fun getUserKey(): UserSession = instance

        val DEFAULT: UserSession
            get() = instance

        /** The user of [session], or of the shared session when it is null. */
        @JvmStatic
        fun getUserInfo(session: UserSession?): UserInfo? = loadUserInfo(session ?: instance)

        fun getUserInfo(): UserInfo? = loadUserInfo(instance)

        fun userInfo(session: UserSession? = null): UserInfo? = loadUserInfo(session ?: instance)

        fun userInfoOf(session: UserSession?): UserInfo? = loadUserInfo(session ?: instance)

        fun readUserInfo(session: UserSession?): UserInfo? = loadUserInfo(session ?: instance)

        fun currentUser(): UserInfo? = loadUserInfo(instance)

        fun currentUserInfo(): UserInfo? = loadUserInfo(instance)

        /**
         * JVM getter renamed so it does not clash with the getUserInfo() function above.
         */
        @get:JvmName("sharedUserInfo")
        val userInfo: UserInfo?
            get() = loadUserInfo(instance)

        val info: UserInfo?
            get() = loadUserInfo(instance)

        val user: UserInfo?
            get() = loadUserInfo(instance)

        /** The stored JSON of the user, read from preferences past the cache. */
        fun userInfoJson(): String? = userPrefs?.getString(KEY_USER_INFO, null)

        /** Parses stored user JSON; blank or unreadable JSON gives null. */
        fun parseUserInfo(json: String?): UserInfo? {
            if (json.isNullOrEmpty()) return null
            return try {
                instance.userInfoAdapter.fromJson(json)
            } catch (t: Exception) {
                AppLog.logErrorTagged("UserInfoManager", t)
                null
            }
        }

        /**
         * Parses straight from the preferences and, unlike loadUserInfo, leaves the cache and
         * legacy login untouched.
         */
        fun getSavedUserInfo(): UserInfo? = parseUserInfo(userInfoJson())

        /** Stores the user on the shared session; null logs the user out. */
        fun saveUserInfo(userInfo: UserInfo?) = saveUserInfo(instance, userInfo)

        fun setUserInfo(userInfo: UserInfo?) = saveUserInfo(instance, userInfo)

        /**
         * A null session falls back to the shared one.
         */
        fun setUser(session: UserSession?, userInfo: UserInfo?) = saveUserInfo(session ?: instance, userInfo)

        /** Stores the user of a sign-in response, keeping the saved token when it brings none. */
        fun update(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        /**
         * Aliases of update; each goes through UserInfoAccess.saveSignInResponse.
         */
        fun updateUser(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        fun save(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        fun saveSession(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        fun setSignInData(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        fun updateUserInfo(userInfo: UserInfo) = UserInfoAccess.updateUserInfo(userInfo)

        fun createGuestUser(): UserInfo = UserInfoAccess.createGuestUser()

        /** No user, or the guest user, is stored. */
        fun isGuest(): Boolean = UserInfoAccess.isGuest()

        /**
         * Aliases of isGuest.
         */
        fun isNotLogin(): Boolean = isGuest()

        fun isNotLoggedIn(): Boolean = isGuest()

        fun isLoggedOut(): Boolean = isGuest()

        fun isSignedOut(): Boolean = isGuest()

        fun needsLogin(): Boolean = isGuest()

        /**
         * True when the screen cannot go on with the current session (no signed-in user: no uuid or the guest
         * uuid); the payment screen then closes with result -5555, as the other signed-in-only web screens do.
         */
        fun needsRestart(): Boolean = isGuest()

        /**
         * JVM getter named loggedOut so it does not clash with the isLoggedOut() function.
         */
        @get:JvmName("loggedOut")
        val isLoggedOut: Boolean
            get() = isGuest()

        /**
         * Each uuid alias goes through loadUserInfo, so it rereads the preferences whenever the
         * cached user has no token.
         */
        fun uuid(): String? = loadUserInfo(instance)?.uuid

        fun getUuid(): String? = loadUserInfo(instance)?.uuid

        fun getUserUuid(): String? = loadUserInfo(instance)?.uuid

        fun getLoginUserUuid(): String? = loadUserInfo(instance)?.uuid

        /**
         * Empty when no user is stored.
         */
        fun email(): String = loadUserInfo(instance)?.email ?: ""

        /**
         * Returns the stored email, as UserInfoAccess.nickname reads it, or empty.
         */
        fun getNickname(): String = UserInfoAccess.nickname

        /** The stored access token, empty when none is stored. */
        fun getAccessToken(): String = loadUserInfo(instance)?.accessToken ?: ""

        /** The push token this device last received. */
        fun deviceToken(): String? = PushTokenHolder.tokenLiveData.value

        /**
         * This install's device id: made once, kept in the user preferences. Null until the
         * preferences are set.
         */
        fun getUdid(): String? {
            val prefs = userPrefs ?: return null
            // An empty stored id counts as missing and is replaced.
            prefs.getString(KEY_UDID, null)?.takeIf { it.isNotEmpty() }?.let { return it }
            val created = UUID.randomUUID().toString()
            // apply writes in the background but updates the in-memory preferences at once, so the
            // next call returns this same id.
            prefs.edit().putString(KEY_UDID, created).apply()
            return created
        }

    }

    /**
     * Acts only when a legacy model is loaded. Blanking both keys stops loadUserInfo from building
     * it again, since that needs both non-empty.
     */
    fun clearLegacyLogin() {
        try {
            if (legacyLoginModel != null) {
                legacyLoginModel = null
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

    /** The user of this session: read from the cache or the preferences; set stores it. */
    @get:JvmName("readUserInfo")
    @set:JvmName("writeUserInfo")
    var userInfo: UserInfo?
        get() = loadUserInfo(this)
        set(value) = saveUserInfo(this, value)

    /**
     * The member userInfo's accessors are named readUserInfo and writeUserInfo on the JVM so they
     * do not clash with this function and setUserInfo.
     */
    fun getUserInfo(): UserInfo? = loadUserInfo(this)

    fun loadUserInfo(): UserInfo? = loadUserInfo(this)

    fun getCurrentUserInfo(): UserInfo? = loadUserInfo(this)

    fun currentUser(): UserInfo? = loadUserInfo(this)

    fun get(): UserInfo? = loadUserInfo(this)

    val info: UserInfo?
        get() = loadUserInfo(this)

    val currentUser: UserInfo?
        get() = loadUserInfo(this)

    /** Stores the user; null logs the user out. */
    fun setUserInfo(userInfo: UserInfo?) = saveUserInfo(this, userInfo)

    fun setUserProfileAndSave(userInfo: UserInfo?) = saveUserInfo(this, userInfo)

    fun set(userInfo: UserInfo?) = saveUserInfo(this, userInfo)

    /** Removes the stored user (and any legacy login), storing [replacement] instead. */
    fun clear(replacement: UserInfo?) = saveUserInfo(this, replacement)

    /** The access token, null when none is stored. */
    val token: String?
        get() = loadUserInfo(this)?.accessToken?.takeIf { it.isNotEmpty() }

    /** The login kept by an older app version, while no user info is stored. */
    val loginInfo: LegacyLoginModel?
        get() = legacyLoginModel

    /**
     * Same value as loginInfo.
     */
    val legacy: LegacyLoginModel?
        get() = legacyLoginModel

    /** A user other than the guest is stored. */
    val isLoggedIn: Boolean
        get() {
            // The inverse of UserInfoAccess.isGuest, but checked on this session instead of the
            // shared one.
            val uuid = loadUserInfo(this)?.uuid
            return !uuid.isNullOrEmpty() && uuid != GUEST_UUID
        }

    /** The guest (or no user): such users are sent to log in first. */
    val isSpecialUser: Boolean
        get() = !isLoggedIn

    /**
     * Entry points on the shared session for user fields, guest checks and sign-in storage.
     */
    object UserInfoAccess {
        val currentUser: UserInfo?
            get() = loadUserInfo(getInstance())
        val userId: String?
            get() = currentUser?.uuid
        /**
         * Reads the email field, empty when there is no user.
         */
        val nickname: String
            get() = currentUser?.email ?: ""

        fun isGuest(): Boolean {
            val userId = userId
            return try {
                // No uuid, an empty one or the guest uuid counts as guest, and so does any
                // exception.
                if (userId.isNullOrEmpty()) true else GUEST_UUID == userId
            } catch (e: Exception) {
                true
            }
        }

        fun getInstance(): UserSession {
            // The fallback makes and stores a new session when the field holds null, which Java
            // callers can assign through the JvmField.
            return instance ?: UserSession().also { instance = it }
        }

        /**
         * Not stored here. Its uuid is the one isGuest and isLoggedIn treat as the guest.
         */
        fun createGuestUser(): UserInfo {
            return UserInfo(
                uuid = GUEST_UUID,
                email = "guest@service.example",
                userId = "8FC1EEC8FB",
                userPassword = "533pwyf2r/FkdlXsdtKhTS=="
            )
        }

        fun saveSignInResponse(response: SignInResponse) {
            val picture = response.picture
            var userPictureInfo: UserPictureInfo? = null
            if (picture != null) {
                userPictureInfo = UserPictureInfo(picture.path, picture.type)
            }
            // A response without tokens gives an empty token, which updateUserInfo replaces with
            // the saved one.
            val accessToken = response.tokens?.accessToken ?: ""
            // Only header-safe characters are allowed in the token
            try {
                for (index in accessToken.indices) {
                    val char = accessToken[index]
                    // Control characters other than tab, and anything from 0x7f up, are flagged. A
                    // newline at index 5 logs "Unexpected char 0x0a at 5 in Authorization value".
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
                // The error is only logged; the token is stored unchanged either way.
                AppLog.logErrorTagged("UserInfoMapper", e)
            }
            // Missing response fields become empty strings, 0 or false. The result is merged with
            // the stored user before saving.
            updateUserInfo(
                UserInfo(
                    uuid = response.uuid ?: "",
                    id = response.id ?: 0,
                    name = response.name ?: "",
                    artistName = response.artistName ?: "",
                    email = response.email ?: "",
                    userId = response.aliasId ?: "",
                    userPassword = response.encryptedPassword ?: "",
                    isDaltaRen = response.isDaltaRen.toBooleanOrFalse(),
                    birth = response.birth ?: "",
                    age = response.age ?: 0,
                    level = response.level,
                    gender = response.gender ?: "",
                    signUpMethod = response.signUpMethod ?: SignUpMethod.LoginUserTypeEmail,
                    picture = userPictureInfo?.path ?: "",
                    userPicture = userPictureInfo,
                    bankName = response.bankName ?: "",
                    bankAccount = response.bankAccount ?: "",
                    depositor = response.depositor ?: "",
                    phoneNumByClient = response.phoneNumByClient ?: "",
                    isPurchased = response.isPurchased ?: 0,
                    allowedPersonalInformation = response.personalInformation.toBooleanOrFalse(),
                    accessToken = accessToken
                // The VIP club membership (is_vip_club), which the join screen reads as isVip.
                ).also { it.isVip = response.isVipClub }
            )
        }

        fun updateUserInfo(userInfo: UserInfo) {
            val currentUser: UserInfo? = currentUser
            // With no stored user, the new user is saved as given, with no merge.
            if (currentUser != null) {
                val savedAccessToken = currentUser.accessToken
                // Only an empty string falls back to the saved token; a null token stays null. A
                // sign-in with no tokens thus keeps the token already stored.
                if (userInfo.accessToken?.isEmpty() == true && savedAccessToken.isNullOrEmpty().not()) {
                    userInfo.accessToken = savedAccessToken
                }
                // A null level falls back to the stored level, then to 0.
                userInfo.level = userInfo.level ?: (currentUser.level ?: 0)
                userInfo.allowedPersonalInformation =
                    userInfo.allowedPersonalInformation ?: currentUser.allowedPersonalInformation.toBooleanOrFalse()
            }
            saveUserInfo(getInstance(), userInfo)
            // Uses the uuid of the user just saved.
            AppLog.User.setUserProperty(UserInfoAccess.userId)

            // Reads back the user just saved to log its email and phone.
            UserInfoAccess.currentUser?.let {
                logUserPhone(it.email, it.phoneNumByClient)
            }
        }
    }


    /** The stored user under the names of the older callers. */
    object Store {
        fun getUserInfo(): UserInfo? = loadUserInfo(instance)

        fun saveUserInfo(userInfo: UserInfo?) = saveUserInfo(instance, userInfo)
    }

    /**
     * More aliases on the shared session. Each maps directly to loadUserInfo, saveUserInfo,
     * isGuest or saveSignInResponse.
     */
    object SessionHolder {
        fun get(): UserSession = instance

        fun load(): UserInfo? = loadUserInfo(instance)

        fun currentUserInfo(): UserInfo? = loadUserInfo(instance)

        fun isLoggedOut(): Boolean = UserInfoAccess.isGuest()

        fun save(userInfo: UserInfo?) = saveUserInfo(instance, userInfo)

        fun set(userInfo: UserInfo?) = saveUserInfo(instance, userInfo)

        fun save(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)

        fun update(response: SignInResponse) = UserInfoAccess.saveSignInResponse(response)
    }

}
