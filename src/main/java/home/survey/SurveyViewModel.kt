package home.survey

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType

/**
 * State for the survey screen, starting not loading, hidden, with the USER_GROUP type.
 */
class SurveyViewModel : BaseEventViewModel() {

    val loading = ObservableBoolean(false)

    val surveyType = ObservableField<SurveyType>(SurveyType.USER_GROUP)

    val items = ArrayList<Any>()

    val visible = ObservableBoolean(false)

    /** True while the main screen refreshes; the home tab skips its own section refresh meanwhile. */
    val isRefreshing = ObservableBoolean(false)

    /** The recent-search word the keyword step saved last, so a new one replaces it. */
    var searchWord = ""
}
