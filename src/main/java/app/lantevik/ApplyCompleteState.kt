/*
 * Immutable state for a completed application, changed only by copying. Every field has a default.
 */
package app.lantevik

import app.trial.campaign.RecruitingItem

data class ApplyCompleteState(
    val announcementDate: String = "",
    val consentNoticeMessage: String? = null,
    val recruitingItems: List<RecruitingItem> = listOf()
)
