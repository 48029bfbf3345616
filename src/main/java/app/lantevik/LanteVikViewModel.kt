/*
 * Keeps an application-complete screen's state in a StateFlow, seeded with the announcement date
 * and the consent notice passed at creation. The recruiting items stay empty until observeEvents
 * runs. That call attaches the log service and then converts the recommended campaigns into the
 * items. Instances are built only through the assisted factory, which supplies all four
 * constructor arguments.
 */
package app.lantevik

import app.event3.BaseEventViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.trial.campaign.toRecruitingItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import ui.trial.SelroNorCompleteViewModel

class LanteVikViewModel @AssistedInject constructor(
    @Assisted announcementDate: String,
    @Assisted consentNoticeMessage: String?,
    @Assisted private val recommendTrialCampaigns: List<LanteVikResponse>,
    @Assisted private val logService: SelroNorCompleteViewModel
) : BaseEventViewModel() {
    private val _state =
        MutableStateFlow(ApplyCompleteState(announcementDate, consentNoticeMessage))
    /**
     * This is the read-only view for observers, and only this class writes _state.
     */
    val state = _state.asStateFlow()

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
        // copy keeps the other fields, so a consent notice that was already cleared stays cleared.
        _state.value = _state.value.copy(
            recruitingItems = toRecruitingItems(recommendTrialCampaigns, this)
        )
    }

    /**
     * The consent notice is shown once: the screen clears it after its snackbar has been shown.
     */
    fun onSnackbarShown() {
        _state.value = _state.value.copy(consentNoticeMessage = null)
    }

    /**
     * The log service is passed through create and the constructor marks it as assisted.
     */
    @AssistedFactory
    interface LanteVikViewModelFactory {
        fun create(
            announcementDate: String,
            consentNoticeMessage: String?,
            recommendTrialCampaigns: List<LanteVikResponse>,
            logService: SelroNorCompleteViewModel
        ): LanteVikViewModel
    }
}
