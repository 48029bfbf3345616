package usecase

import kr.zalnobex.me.idus.v2.domain.vipclub.ExcludeTeamVipUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.GetTeamVipInfoUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.GetTeamVipInviteLinkUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.LeaveTeamVipUseCase

/** The use cases of the team VIP screen: leaving the team, excluding a member, the team info and the invite link. */
class TeamMembershipUseCaseGroup(
    val leaveTeamVipUseCase: LeaveTeamVipUseCase,
    val excludeMemberUseCase: ExcludeTeamVipUseCase,
    val getTeamVipInfoUseCase: GetTeamVipInfoUseCase,
    val getTeamVipInviteLinkUseCase: GetTeamVipInviteLinkUseCase,
)
