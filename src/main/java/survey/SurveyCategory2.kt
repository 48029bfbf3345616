package survey

import app.event3.BaseEventViewModel

/**
 * Header and footer state of a survey step: the title and subtitle texts, which parts are shown,
 * and the label of the next button. The buttons dispatch their clicks on [events], the step's
 * view model. Fields are read directly by the generated bindings.
 */
data class SurveyCategory2(
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val subtitleVisible: Boolean,
    @JvmField val showPrevButton: Boolean,
    @JvmField val useNextLabel: Boolean,
    @JvmField val buttonText: String?,
    @JvmField val events: BaseEventViewModel
)
