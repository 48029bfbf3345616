package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.MembershipApi
import app.resources.ResourceStringProvider
import dagger.android.AndroidInjector
import injection.AppComponent
import kr.zalnobex.me.idus.v2.domain.vipclub.ExcludeTeamVipUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.GetTeamVipInfoUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.GetTeamVipInviteLinkUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.LeaveTeamVipUseCase
import kr.zalnobex.me.idus.v2.domain.vipclub.MembershipUseCase
import kr.zalnobex.me.idus.v2.membership.log.MembershipJoinLogService
import kr.zalnobex.me.idus.v2.membership.team.vip.log.TeamMembershipLogService
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity
import kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipStringProvider
import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipJoinViewModel
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel
import kr.zalnobex.me.idus.v2.membership.views.MemberShipActivity
import kr.zalnobex.me.idus.v2.membership.views.MemberShipHistoryActivity
import kr.zalnobex.me.idus.v2.membership.views.MemberShipJoinActivity
import kr.zalnobex.me.idus.v2.membership.views.MembershipPaymentActivity
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipPaymentViewModel
import kr.jalveren.iduscommon.v2.card.CardViewModel
import network.CardApi
import kr.zalnobex.me.idus.v2.domain.myinfo.membership.GetMembershipGradeUseCase
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.log.MembershipGradeLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel.MembershipGradeViewModel
import he0.MembershipGradeUseCase
import androidx.lifecycle.LifecycleOwner
import usecase.TeamMembershipUseCaseGroup
import kr.zalnobex.me.idus.v2.domain.vipclub.GetMembershipBenefitInfoUseCase
import kr.zalnobex.me.idus.v2.membership.benefit.log.MembershipBenefitLogService
import kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitActivity
import kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitStringProvider
import kr.zalnobex.me.idus.v2.membership.benefit.viewmodel.MembershipBenefitViewModel

/**
 * Members injector of the VIP club screens, by [kind]: 0 the join screen (MemberShipJoinActivity: its log service
 * factory and the join view model's factory over the VIP club API), 1 the VIP club page (MemberShipActivity) and
 * 2 its payment history (MemberShipHistoryActivity), which share the membership view model over the same API, and
 * 3 the team VIP screen (TeamMembershipActivity: its log service factory and the team view model's factory over the
 * team use cases), 4 the membership grade screen (MembershipGradeActivity: its log service factory and the grade view
 * model's factory over the membership level call), 5 the membership payment screen (MembershipPaymentActivity: the
 * factory of its card and payment view models), 6 the membership benefit screen (MembershipBenefitActivity: its log
 * service factory and the benefit view model's factory over the benefit info use case), 7 the membership management
 * screen (MemberShipManagementActivity: the factory of its card and membership view models). Each gets the activity injector of the graph.
 */
class MembershipInjector(private val component: AppComponent, private val kind: Int) : AndroidInjector<Any> {

    /** The VIP club API (api.MembershipApi) on the shared rest client. */
    private val api: MembershipApi by lazy { component.clientFactoryProvider.get().create(MembershipApi::class.java) }

    override fun inject(instance: Any) {
        when (kind) {
            0 -> (instance as MemberShipJoinActivity).apply {
                androidInjector = component.activityInjector()
                logServiceFactory = object : MembershipJoinLogService.LogServiceFactory {}
                viewModelFactory = JoinViewModelFactory()
            }
            1 -> (instance as MemberShipActivity).apply {
                androidInjector = component.activityInjector()
                viewModelFactory = MembershipViewModelFactory()
            }
            2 -> (instance as MemberShipHistoryActivity).apply {
                androidInjector = component.activityInjector()
                viewModelFactory = MembershipViewModelFactory()
            }
            3 -> (instance as TeamMembershipActivity).apply {
                androidInjector = component.activityInjector()
                logServiceFactory = object : TeamMembershipLogService.Factory {}
                viewModelFactory = TeamViewModelFactory()
            }
            5 -> (instance as MembershipPaymentActivity).apply {
                androidInjector = component.activityInjector()
                viewModelFactory = PaymentViewModelFactory()
            }
            6 -> (instance as MembershipBenefitActivity).apply {
                androidInjector = component.activityInjector()
                logServiceFactory = object : MembershipBenefitLogService.LogServiceFactory {
                    override fun create(lifecycleOwner: LifecycleOwner, deeplinkUri: String?) =
                        MembershipBenefitLogService(lifecycleOwner, deeplinkUri)
                }
                viewModelFactory = object : MembershipBenefitViewModel.ViewModelFactory {
                    override fun create(logService: MembershipBenefitLogService, fromTerminate: Boolean) =
                        MembershipBenefitViewModel(
                            logService, fromTerminate, GetMembershipBenefitInfoUseCase(api),
                            MembershipBenefitStringProvider(component.application)
                        )
                }
            }
            7 -> (instance as MemberShipManagementActivity).apply {
                androidInjector = component.activityInjector()
                viewModelFactory = ManagementViewModelFactory()
            }
            else -> (instance as MembershipGradeActivity).apply {
                androidInjector = component.activityInjector()
                logServiceFactory = object : MembershipGradeLogService.MembershipGradeLogServiceFactory {
                    override fun create(lifecycleOwner: LifecycleOwner) = MembershipGradeLogService(lifecycleOwner)
                }
                viewModelFactory = object : MembershipGradeViewModel.Factory {
                    override fun create(logService: MembershipGradeLogService) = MembershipGradeViewModel(
                        MembershipGradeUseCase(GetMembershipGradeUseCase(component.membershipApiProvider.get())),
                        logService
                    )
                }
            }
        }
    }

    /** The join view model with the policies use case over the API and the app's string resources. */
    private inner class JoinViewModelFactory : MemberShipJoinViewModel.Factory {
        override fun create(
            viewType: MemberShipJoinViewModel.VipViewType,
            logService: MembershipJoinLogService
        ): MemberShipJoinViewModel =
            MemberShipJoinViewModel(viewType, logService, MembershipUseCase(api), ResourceStringProvider(component.application, 0))
    }

    /** The membership view model (VIP info, history, termination and settings) over the API. */
    private inner class MembershipViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MemberShipViewModel(api) as T
    }

    /** The payment screen's view models: the saved cards over the card API, the policy and its payment over the VIP club API. */
    private inner class PaymentViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            CardViewModel::class.java -> CardViewModel(component.clientFactoryProvider.get().create(CardApi::class.java))
            else -> MemberShipPaymentViewModel(api)
        } as T
    }

    /** The management screen's view models: the saved cards over the card API, the membership over the VIP club API. */
    private inner class ManagementViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            CardViewModel::class.java -> CardViewModel(component.clientFactoryProvider.get().create(CardApi::class.java))
            else -> MemberShipViewModel(api)
        } as T
    }

    /** The team VIP view model with the team use cases over the API and the screen's strings. */
    private inner class TeamViewModelFactory : TeamMembershipViewModel.Factory {
        override fun create(logService: TeamMembershipLogService): TeamMembershipViewModel =
            TeamMembershipViewModel(
                logService,
                TeamMembershipUseCaseGroup(
                    LeaveTeamVipUseCase(api),
                    ExcludeTeamVipUseCase(api),
                    GetTeamVipInfoUseCase(api),
                    GetTeamVipInviteLinkUseCase(api)
                ),
                TeamMembershipStringProvider(component.application)
            )
    }
}
