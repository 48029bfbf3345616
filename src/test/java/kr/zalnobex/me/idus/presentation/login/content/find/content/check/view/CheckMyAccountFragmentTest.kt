package kr.zalnobex.me.idus.presentation.login.content.find.content.check.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import host.ServerTest
import host.tap
import host.waitFor
import java.net.HttpURLConnection
import java.net.URL
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckMyAccountFragmentTest : ServerTest() {

    /** The SMS authentication of [number] on the stand-in, as the SMS auth screen asks for and confirms its code. */
    private fun certify(number: String) {
        fun post(path: String, form: String) = (URL(server.url() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.readBytes()
        }
        post("v1/user/cellphone/authentication", "cellphone=$number")
        post("api/v1/cellphone-auth/confirm", "cellphone=$number&auth_code=" + server.smsCode(number))
    }

    @Test
    fun theCertifiedNumbersAccountShowsAndGoesOnToFindingByEmail() {
        certify("01012345678")
        val intent = Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)
        val login = Robolectric.buildActivity(LogInActivity::class.java, intent).setup().get()
        // The find step's SMS result (3031 with the number) navigates to the check as FindIdPasswordFragment does.
        val host = login.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.action_check_my_account, bundleOf(Pair("bundle_key_phone_number", "01012345678")))
        val description = login.getString(R.string.id_lostpassFlow1Desc).format("01012345678")
        waitFor(login, "the account did not show") { "demo@example.com" in it && description in it }
        // A white page over the log-in screen's picture.
        val page = host.childFragmentManager.fragments.filterIsInstance<CheckMyAccountFragment>().single().requireView()
        assertEquals(Color.WHITE, (page.background as ColorDrawable).color)
        tap(login, login.getString(R.string.find_email))
        waitFor("find by e-mail did not open") { host.navController.currentDestination?.id == R.id.find_email_fragment }
    }
}
