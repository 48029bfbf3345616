package kr.zalnobex.me.idus.presentation.home.survey.main.view

import host.ServerTest
import host.nextStarted
import host.waitFor
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import user.session.UserSession

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest : ServerTest() {

    @Test
    fun aUserWithTheSurveyToAnswerGetsItFromTheMainScreenAtItsUserGroupStep() {
        // The stand-in's Jun Park still has the survey's user-group step to answer.
        UserSession.setUserInfo(UserInfo(uuid = "user-jun", id = 7004, name = "Jun Park", email = "jun@example.com",
            accessToken = "token-user-jun"))
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val started = nextStarted()
        assertEquals(SurveyActivity::class.java.name, started.component!!.className)
        assertEquals(SurveyType.USER_GROUP, started.getSerializableExtra(SurveyType::class.simpleName))

        val survey = Robolectric.buildActivity(SurveyActivity::class.java, started).setup().get()
        waitFor(survey, "the survey shows no user groups") { it.containsAll(listOf("For myself", "For my family", "For gifts")) }
    }
}
