/*
 * Shows the user's membership grade and its benefits. The activity inflates a data-bound layout,
 * hands it the view model, fills a benefit list, and routes the view model's view events, network
 * status and errors to observers that receive this activity. The view model is built lazily from
 * an injected factory, with a log service tied to this activity's lifecycle. The grade is loaded
 * only after the observers are registered.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import baseactivity.BaseActivity
import bindings.ActivityMembershipGradeBinding
import app.ui.magazine.dpToPx
import factory.viewModelFactoryOf
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.log.MembershipGradeLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.membership.viewmodel.MembershipGradeViewModel
import membership.MembershipBenefitAdapter
import membership.MembershipErrorEventObserver
import membership.MembershipItemDecoration
import membership.MembershipNetworkStatusObserver
import membership.MembershipViewEventObserver

class MembershipGradeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: MembershipGradeViewModel.Factory

    @Inject
    lateinit var logServiceFactory: MembershipGradeLogService.MembershipGradeLogServiceFactory

    private lateinit var binding: ActivityMembershipGradeBinding
    private val adapter: MembershipBenefitAdapter = MembershipBenefitAdapter()

    /**
     * Created on first access with this activity as lifecycle owner; the first read of viewModel
     * triggers it.
     */
    private val logService: MembershipGradeLogService by lazy { logServiceFactory.create(this) }

    /**
     * Not synchronized, so it must only be read on the main thread; after recreation the provider
     * returns the stored instance and the new factory goes unused.
     */
    private val viewModel: MembershipGradeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService)))
            .get(MembershipGradeViewModel::class.java)
    }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setContentView and the setup below, which use it; the
        // layout's LiveData follows this activity's lifecycle.
        binding = ActivityMembershipGradeBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MembershipGradeActivity
            membershipGradeViewModel = viewModel
        }
        setContentView(binding.root)
        // Runs on every onCreate, so after a configuration change it runs again on the retained
        // view model.
        viewModel.initialize()

        binding.run {
            rvBenefitList.apply {
                adapter = this@MembershipGradeActivity.adapter
                // A spacing of 0 dp converts to 0 px at any density.
                addItemDecoration(MembershipItemDecoration(context.dpToPx(0)))
            }
            // Only the subtitle of the essential section is clickable; what goToEssential does is
            // left to the view model.
            icEssential.tvSubtitle.setOnClickListener { viewModel.goToEssential() }
        }

        viewModel.run {
            liveEvents.viewEvent.observe(
                this@MembershipGradeActivity,
                MembershipViewEventObserver(this@MembershipGradeActivity)
            )
            liveEvents.networkStatus.observe(
                this@MembershipGradeActivity,
                MembershipNetworkStatusObserver(this@MembershipGradeActivity)
            )
            liveEvents.errorEvent.observe(
                this@MembershipGradeActivity,
                MembershipErrorEventObserver(this@MembershipGradeActivity)
            )
            // Called after all three observers are attached, so events produced by the load can
            // reach them.
            loadGrade()
        }
    }
}
