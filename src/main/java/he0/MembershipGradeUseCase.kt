package he0

import kr.zalnobex.me.idus.v2.domain.myinfo.membership.GetMembershipGradeUseCase

/** The use cases of the membership grade screen: [getMembershipGrade] loads the user's grade and the grade table. */
class MembershipGradeUseCase(val getMembershipGrade: GetMembershipGradeUseCase)
