/*
 * Holds everything the apply screen shows as one immutable snapshot, with defaults that stand for
 * the state before any data arrives. It groups media and thumbnails, artist and product details,
 * recruit timing, the CTA status, and the verification, follow and marketing-consent flags next to
 * their raw status strings. Two nullable fields, a snackbar resource id and a scroll target, are
 * null when there is nothing to signal.
 */
package app.lantevik.apply

import kr.zalnobex.me.idus.api.model.lantevik.CampaignApplyStatusType
import kr.zalnobex.me.idus.api.model.lantevik.DescriptionTableItem
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import kr.zalnobex.me.idus.presentation.lantevik.apply.model.ScrollTarget
import product.detail.preview.MediaPreviewItem

/**
 * Every field is a val, so each change goes through copy() and yields a new instance. By default
 * isInitialLoading is true, both recruit dates are empty, remainingTimeMillis and progressRatio
 * are zero, and ctaState is APPLICABLE.
 */
data class LanteVikApplyState(
    val mediaItems: List<MediaPreviewItem> = emptyList(),
    val thumbImages: List<PreviewHorizontalImageView.PreviewImageInfo> = emptyList(),
    val artistName: String = "",
    val artistProfileImageUrl: String = "",
    val artistUuid: String = "",
    val productName: String = "",
    val productUuid: String = "",
    val recruitDeadlineInfo: RecruitDeadlineInfo = RecruitDeadlineInfo("", ""),
    val remainingTimeMillis: Long = 0L,
    val progressRatio: Float = 0f,
    val isRecruitClosed: Boolean = false,
    val isRecruitScheduled: Boolean = false,
    val trialOption: String = "",
    val descriptionTableItems: List<DescriptionTableItem> = emptyList(),
    val artistRequest: String = "",
    val isIdentityVerified: Boolean = false,
    val isFollowingArtist: Boolean = false,
    val isFollowLoading: Boolean = false,
    val isMarketingConsented: Boolean = false,
    val ctaState: CampaignApplyStatusType = CampaignApplyStatusType.APPLICABLE,
    val identityVerificationStatus: String = "",
    val artistFollowStatusValue: String = "",
    val marketingConsentStatus: String = "",
    val campaignId: String = "",
    val isInitialLoading: Boolean = true,
    val showConsentBottomSheet: Boolean = false,
    val snackbarMessageRes: Int? = null,
    val scrollTarget: ScrollTarget? = null,
)
