/*
 * Handles a click on the survey's close control. It logs a close click tagged with the section for
 * the current step, then dispatches that step's updateActionEntity to the activity's view model.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.main.view

import android.view.View
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity

internal class SurveyActivityDialogListener(
    private val activity: SurveyActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // When no step type is set, the else branch yields null and no log is written.
        val section = when (activity.viewModel.surveyType.get()) {
            SurveyType.USER_GROUP -> Section.step1
            SurveyType.CATEGORY -> Section.step2
            SurveyType.PRODUCT -> Section.step3
            SurveyType.KEYWORD -> Section.step4
            else -> null
        }
        section?.let {
            KinesisLogger.log(
                pageName = PageName.survey,
                section = it,
                eventName = EventName.CLICK,
                objectName = Object.close.name
            )
        }
        // The dispatch is skipped entirely when the step type is null.
        activity.viewModel.surveyType.get()?.let {
            activity.viewModel.dispatch(it.updateActionEntity)
        }
    }
}
