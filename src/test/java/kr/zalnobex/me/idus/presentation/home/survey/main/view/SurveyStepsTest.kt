package kr.zalnobex.me.idus.presentation.home.survey.main.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.tap
import host.waitFor
import java.time.Duration
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyStepsTest : ServerTest() {

    @Test
    fun eachStepSavesItsChoiceAndTheLastFinishesTheSurvey() {
        signInJun()
        // As the home tab starts it for a user at the survey's first step.
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java)
            .putExtra(SurveyType::class.simpleName, SurveyType.USER_GROUP)
        val survey = userGroupStep(intent)

        tap(survey, "For my family")
        // A chosen group enables the step's next button.
        tap(survey, "Next")
        waitFor(survey, "the category step shows no categories of the group") {
            it.containsAll(listOf("Cups and mugs", "Plates", "Cookies")) && "For my family" !in it
        }
        // The stand-in kept the chosen group: it comes back selected.
        val groups = read("survey/user-groups")
        assertTrue(groups, groups.contains("{\"id\":2,\"label\":\"For my family\",\"is_selected\":true}"))

        tap(survey, "Plates")
        tap(survey, "Next")
        // The product step: the chosen category's products, as a group under its name.
        waitFor(survey, "the product step shows no group of the chosen category") { "Plates" in it && "Cookies" !in it }
        assertTrue(read("survey/user-groups/2/categories").contains("{\"id\":12,\"label\":\"Plates\",\"is_selected\":true}"))
        val product = shownViews(survey.window.decorView).first { it.id == R.id.iv_survey_product }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(product).performClick()
        tap(survey, "Next")

        // The keyword step; its next button finishes the survey for the home to refresh.
        waitFor(survey, "the keyword step shows no keywords") { "Simple style" in it }
        assertTrue(read("survey/products?category_id=12").contains("\"is_selected\":true,\"uuid\":\"prod-plate-green\""))
        tap(survey, "Simple style")
        tap(survey, "Done")
        waitFor("the survey did not finish") { survey.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
        assertTrue(read("survey/keywords").contains("{\"id\":2,\"label\":\"Simple\",\"is_selected\":true}"))
    }

    /** The stand-in's answer to Jun's GET of [path]. */
    private fun read(path: String) = read(path, "user-jun")
}
