package user.session

import android.content.Context
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // As the Application does: the session reads and writes these preferences.
        UserSession.userPrefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        UserSession.loginPrefs = context.getSharedPreferences("IDUSSELLER", Context.MODE_PRIVATE)
        UserSession.instance = UserSession()
    }

    private fun user(uuid: String = "c0ffee00-user", token: String = "token-1") =
        UserInfo(uuid = uuid, id = 42, name = "Kim", email = "kim@mail.example", accessToken = token)

    @Test
    fun noUserMeansGuest() {
        assertTrue(UserSession.isGuest())
        assertTrue(UserSession.isLoggedOut)
        assertFalse(UserSession.getInstance().isLoggedIn)
        assertNull(UserSession.getUserInfo())
        assertEquals("", UserSession.getAccessToken())
    }

    @Test
    fun loggingInStoresTheUser() {
        UserSession.setUserInfo(user())

        assertFalse(UserSession.isGuest())
        assertTrue(UserSession.instance.isLoggedIn)
        assertEquals("c0ffee00-user", UserSession.getUuid())
        assertEquals("kim@mail.example", UserSession.email())
        assertEquals("token-1", UserSession.getAccessToken())
        assertEquals("token-1", UserSession.getInstance().token)
        assertEquals(42, UserSession.getInstance().userInfo?.id)
    }

    @Test
    fun theUserOutlivesTheSessionObject() {
        UserSession.saveUserInfo(user(uuid = "persisted-uuid"))

        // A fresh session has an empty cache, so it reads the stored JSON.
        val fresh = UserSession()
        assertEquals("persisted-uuid", UserSession.getUserInfo(fresh)?.uuid)
        assertEquals("persisted-uuid", UserSession.getSavedUserInfo()?.uuid)
        assertEquals(SignUpMethod.LoginUserTypeEmail, UserSession.getUserInfo(fresh)?.signUpMethod)
    }

    @Test
    fun loggingOutForgetsTheUser() {
        UserSession.setUserInfo(user())
        UserSession.getInstance().userInfo = null

        assertTrue(UserSession.isGuest())
        assertNull(UserSession.userInfoJson())
        assertNull(UserSession.getUserInfo(UserSession()))
    }

    @Test
    fun theGuestUserIsNotLoggedIn() {
        UserSession.setUserInfo(UserSession.createGuestUser())

        assertTrue(UserSession.isGuest())
        assertTrue(UserSession.getInstance().isSpecialUser)
    }

    @Test
    fun anOlderLoginIsKeptUntilAUserIsStored() {
        UserSession.loginPrefs!!.edit()
            .putString("EMAIL", "old@mail.example")
            .putString("LGTP", SignUpMethod.LoginUserTypeEmail.name)
            .commit()

        val session = UserSession()
        assertNull(UserSession.getUserInfo(session))
        assertEquals(LegacyLoginModel("old@mail.example", SignUpMethod.LoginUserTypeEmail), session.loginInfo)

        UserSession.saveUserInfo(session, user())
        assertNull(session.legacyLoginModel)
        assertEquals("", UserSession.loginPrefs!!.getString("EMAIL", null))
    }

    @Test
    fun theDeviceIdIsMadeOnceAndKept() {
        val first = UserSession.getUdid()
        assertTrue(!first.isNullOrEmpty())
        assertEquals(first, UserSession.getUdid())
    }
}
