package kr.zalnobex.me.idus.v2.domain.vipclub

/**
 * The use cases of the team membership landing screen: its page, agreeing to the terms, accepting an invitation and
 * the invite link to share.
 */
class TeamMembershipLandingUseCaseGroup(
    val landingInfo: GetTeamVipLandingInfoUseCase,
    val agreeTerms: AgreeTeamVipTermsUseCase,
    val inviteConfirm: AcceptTeamVipUseCase,
    val inviteLink: GetTeamVipInviteLinkUseCase,
)
