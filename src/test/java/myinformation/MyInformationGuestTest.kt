package myinformation

import android.view.View
import host.ServerTest
import host.startMain
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession

/**
 * A guest's my-info tab (the session's user id is the shared guest id, as the guest entry's sign-in answers it): the
 * guest header with the sign-up benefit's picture (`main/new_users/images`) and "Log in", which opens the log-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyInformationGuestTest : ServerTest() {

    @Test
    fun aGuestsMyInfoShowsTheSignUpBenefitHeaderWhoseLogInOpensTheLogInScreen() {
        val guest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        UserSession.setUserInfo(UserInfo(uuid = guest, id = 7000, name = "Guest", email = "guest@shop.example", userId = guest,
            accessToken = "token-$guest"))
        val main = startMain()
        main.findViewById<View>(R.id.menu_my_info)!!.performClick()
        waitFor(main, "the guest header does not show") { "Log in" in it }
        val info = main.supportFragmentManager.fragments.filterIsInstance<MyInformationFragment>().single()
        waitFor("the header has not the sign-up benefit's picture") {
            info.viewModel.menuState.userImageUrl.get() == server.url() + "images/new-user-benefit.png"
        }
        tap(main, "Log in")
        assertEquals(LogInActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
