/*
 * Hosts the membership benefit screen: it reads two intent extras, builds the log service and view
 * model lazily through factories, and binds the layout to the view model. onCreate keeps a fixed
 * order. Binding comes first, and it first reads the view model, which creates both objects. Then
 * come wiring the event streams and observing the state and action streams, and only then loading,
 * so the load's results and errors reach attached observers.
 */
package kr.zalnobex.me.idus.v2.membership.benefit.view

import activity.BaseActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityMembershipBenefitBinding
import app.util3.orFalse
import factory.createViewModelFactory
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.membership.benefit.log.MembershipBenefitLogService
import kr.zalnobex.me.idus.v2.membership.benefit.viewmodel.MembershipBenefitViewModel
import observer.ActionEventObserver
import observer.StateEventObserver

class MembershipBenefitActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Both factories must be assigned before onCreate, because reading the lazy view model there
     * calls them.
     */
    lateinit var viewModelFactory: MembershipBenefitViewModel.ViewModelFactory
    lateinit var logServiceFactory: MembershipBenefitLogService.LogServiceFactory

    private lateinit var binding: ActivityMembershipBenefitBinding

    /**
     * False when the extras or the key are missing; it selects the terminate flow over the
     * auto-renewal-off flow in the view model.
     */
    private val fromTerminate by lazy { intent.extras?.getBoolean("key_from_terminate").orFalse() }
    private val deeplinkUri by lazy { intent.extras?.getString("key_deeplink_uri") }
    private val logService: MembershipBenefitLogService by lazy {
        logServiceFactory.create(
            lifecycleOwner = this,
            deeplinkUri = deeplinkUri
        )
    }

    /**
     * Unsynchronised lazy, read here only from onCreate. ViewModelProvider keeps the view model
     * across configuration changes, so its factory is only asked to create one when none is stored
     * yet.
     */
    private val viewModel: MembershipBenefitViewModel
            by lazy(LazyThreadSafetyMode.NONE) {
                viewModelFactory.create(
                    logService = logService,
                    fromTerminate = fromTerminate
                ).let {
                    ViewModelProvider(this, createViewModelFactory(it)).get(MembershipBenefitViewModel::class.java)
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMembershipBenefitBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@MembershipBenefitActivity
                vm = viewModel
            }
        setContentView(binding.root)

        viewModel.wire()

        viewModel.events.stateEvent.observe(this, StateEventObserver(this))
        viewModel.events.actionEvent.observe(this, ActionEventObserver(this))

        viewModel.loadData()
    }
}
