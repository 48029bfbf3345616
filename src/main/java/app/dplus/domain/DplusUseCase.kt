package app.dplus.domain

import api2.MembershipApi

/**
 * The D+ join use case of DplusBottomSheetViewModel: it holds the membership API that the bottom sheet's injector
 * (ActivityInjectorFactory3 case 1) hands over from AppComponent.membershipApiProvider; DplusBottomSheetBinding
 * sends the join request through its [api].
 */
class DplusUseCase(@JvmField val api: MembershipApi)
