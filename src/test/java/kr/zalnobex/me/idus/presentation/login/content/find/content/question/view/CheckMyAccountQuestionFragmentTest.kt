package kr.zalnobex.me.idus.presentation.login.content.find.content.question.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import host.ServerTest
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Finding an account by phone, past the account check: its question step for the certified number, its answers and the found account. */
@RunWith(RobolectricTestRunner::class)
class CheckMyAccountQuestionFragmentTest : ServerTest() {

    @Test
    fun theQuestionsRightNameFindsTheAccountAfterAWrongOneIsCounted() {
        // The SMS authentication of the number on the stand-in, as the SMS auth screen asks for and confirms its code.
        post("v1/user/cellphone/authentication", "cellphone=01012345678", "application/x-www-form-urlencoded")
        post("api/v1/cellphone-auth/confirm", "cellphone=01012345678&auth_code=" + server.smsCode("01012345678"), "application/x-www-form-urlencoded")
        val login = Robolectric.buildActivity(LogInActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LogInActivity::class.java)
            .putExtra("key_invite_code", null as String?)).setup().get()
        // The find step's SMS result (3031 with the number) opens the account check, as FindIdPasswordFragment does.
        val host = login.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.action_check_my_account, bundleOf(Pair("bundle_key_phone_number", "01012345678")))
        waitFor(login, "the account did not show") { "demo@example.com" in it }
        // Its question button opens the question for the certified number: its title and the answers it takes.
        tap(login, login.getString(R.string.check_my_account_question))
        waitFor(login, "the question did not show") { it.containsAll(listOf("Which name is on your account?", "Attempts 0/3", "D*** B****", "Y*** S**")) }
        // A wrong name counts up the attempts; the account's own goes on to the finish step with the found account.
        tap(login, "Y*** S**")
        waitFor(login, "the wrong answer was not counted") { "Attempts 1/3" in it }
        tap(login, "D*** B****")
        waitFor(login, "the found account did not show") { it.containsAll(listOf("Your account: demo@example.com", "You signed up with E-mail.")) }
    }
}
