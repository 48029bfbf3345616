/*
 * Outcomes the apply screen acts on, modeled as BaseState subtypes rather than as UiEvents.
 */
package app.lantevik.apply

import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import base.BaseState

sealed class ApplyEvent : BaseState() {
    /**
     * consentNoticeMessage is nullable, so completion may arrive without a notice.
     */
    data class NavigateToApplyComplete(
        val announcementDate: String,
        val recommendTrialCampaigns: List<LanteVikResponse>,
        val consentNoticeMessage: String?,
    ) : ApplyEvent()

    object Dismiss : ApplyEvent()
}
