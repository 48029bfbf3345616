/*
 * Screen that lists team membership members through a layout bound to a view model. Injected
 * factories build the log service, which in turn builds the view model. Both factories must be
 * injected before binding or viewModel is first read, or the lateinit access throws. onCreate
 * loads members, observes team info, members and alerts, and attaches three list adapters.
 * onResume refetches team info each time the screen returns.
 */
package kr.zalnobex.me.idus.v2.membership.team.vip.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityTeamMembershipBinding
import decoration.SpaceItemDecoration
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.membership.team.vip.log.TeamMembershipLogService
import kr.zalnobex.me.idus.v2.membership.team.vip.viewmodel.TeamMembershipViewModel
import teamvip.AlertObserver
import teamvip.MemberListAdapter
import teamvip.SectionAdapter
import teamvip.TeamInfoObserver
import util.ActivityUtils

class TeamMembershipActivity : BaseActivity() {

    private val logService: TeamMembershipLogService by lazy { logServiceFactory.create(this) }

    /**
     * No lock is taken, so first access must not race across threads; that first access also
     * creates logService.
     */
    val viewModel: TeamMembershipViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(logService))).get(TeamMembershipViewModel::class.java)
    }

    /**
     * Setting lifecycleOwner lets bound LiveData refresh the layout; reading the binding also
     * creates the view model.
     */
    private val binding: ActivityTeamMembershipBinding by lazy {
        ActivityTeamMembershipBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
    }

    @Inject
    lateinit var viewModelFactory: TeamMembershipViewModel.Factory

    @Inject
    lateinit var logServiceFactory: TeamMembershipLogService.Factory

    private val memberAdapter = MemberListAdapter()
    private val headerAdapter = SectionAdapter()
    private val footerAdapter = SectionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Loading starts before the observers attach; LiveData hands a new observer its latest
        // value, so an early result still reaches the screen.
        viewModel.loadMembers()

        viewModel.viewState.teamVipInfoLiveData.observe(this, TeamInfoObserver(this))
        viewModel.viewState.memberListLiveData.observe(this, MembersObserver(this))
        viewModel.viewState.alertLiveData.observe(this, AlertObserver(this))

        binding.listMember.run {
            adapter = memberAdapter
            addItemDecoration(SpaceItemDecoration(ActivityUtils.dpToPx(this@TeamMembershipActivity, 10), 0))
        }
        binding.listMember.adapter = memberAdapter

        binding.layoutTeamMembershipHeader.recyclerView.adapter = headerAdapter
        binding.layoutTeamMembershipFooter.recyclerView.adapter = footerAdapter
    }

    override fun onResume() {
        super.onResume()
        viewModel.getTeamVipInfo()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
