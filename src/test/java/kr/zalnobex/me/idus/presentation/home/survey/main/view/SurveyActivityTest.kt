package kr.zalnobex.me.idus.presentation.home.survey.main.view

import host.signInAs
import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.waitFor
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest : ServerTest() {

    @Test
    fun aUserWithTheSurveyToAnswerGetsItFromTheMainScreenAtItsUserGroupStep() {
        signInJun()
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val started = nextStarted()
        assertEquals(SurveyActivity::class.java.name, started.component!!.className)
        assertEquals(SurveyType.USER_GROUP, started.getSerializableExtra(SurveyType::class.simpleName))

        userGroupStep(started)
    }
}

/** Signs the stand-in's Jun Park in, who still has the survey's user-group step to answer. */
fun signInJun() = signInAs("user-jun", 7004, "Jun Park", "jun@example.com")

/** The survey started with [intent] at its user-group step, once it shows the stand-in's groups. */
fun userGroupStep(intent: Intent): SurveyActivity {
    val survey = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
    waitFor(survey, "the survey shows no user groups") { it.containsAll(listOf("For myself", "For my family", "For gifts")) }
    return survey
}
