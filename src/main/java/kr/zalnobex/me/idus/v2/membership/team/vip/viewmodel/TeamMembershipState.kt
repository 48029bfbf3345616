package kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel.TeamVipSectionInfo

/**
 * What the team VIP screen binds, as TeamMembershipViewModel fills it: the title, the loading flag, the team block
 * (texts, banner, invite button), the saved-point, saved-delivery-fee and VIP sections, the leave button and the notice,
 * each block with its visibility.
 */
class TeamMembershipState {
    val titleText = ObservableField<String>()
    val loading = ObservableBoolean(false)

    val teamInfoVisible = ObservableBoolean(false)
    val teamTitle = ObservableField<CharSequence>()
    val teamSubTitle = ObservableField<CharSequence>()
    val placeholderText = ObservableField<String>()
    val inviteShareLinkVisible = ObservableBoolean(false)
    val inviteShareLinkText = ObservableField<String>()
    val bannerVisible = ObservableBoolean(false)
    val bannerImageUrl = ObservableField<String>()

    val savedPointVisible = ObservableBoolean(false)
    val savedPointSection = ObservableField<TeamVipSectionInfo>()
    val savedDeliveryFeeVisible = ObservableBoolean(false)
    val savedDeliveryFeeSection = ObservableField<TeamVipSectionInfo>()
    val vipInfoVisible = ObservableBoolean(false)
    val vipSection = ObservableField<TeamVipSectionInfo>()

    val leaveButtonVisible = ObservableBoolean(false)
    val leaveButtonText = ObservableField<String>()
    val noticeText = ObservableField<CharSequence>()
}
