package kr.zalnobex.me.idus.presentation.developer.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityDeveloperModeBinding
import app.debug.info.DebugInfoViewModel
import app.developer.DevModeAdapter
import app.developer.ServerRadioChangeListener
import app.observer.EventObserver2
import javax.inject.Inject
import kr.zalnobex.me.idus.common.config.IDusConfig
import factory.createViewModelFactory

class DeveloperModeActivity : BaseActivity() {

    @Inject

    lateinit var viewModelFactory: DebugInfoViewModel.Factory

    private val viewModel: DebugInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create().createViewModelFactory(),
            defaultViewModelCreationExtras
        )[DebugInfoViewModel::class]
    }

    private val adapter: DevModeAdapter = DevModeAdapter()

    private lateinit var binding: ActivityDeveloperModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeveloperModeBinding.inflate(layoutInflater)
        binding.run {
            this.lifecycleOwner = this@DeveloperModeActivity
            setContentView(root)
        }

        binding.recyclerView.adapter = adapter
        // The list is emptied first so the view model's items are not added on top of old rows.
        adapter.clearItems()
        adapter.addItems(viewModel.items)

        // Each server value checks exactly one radio button, and the listener below is added only
        // after this.
        when (IDusConfig.getServer(this)) {
            IDusConfig.Server.PRODUCTION -> {
                binding.radioSelf.isChecked = true
            }
            IDusConfig.Server.QA -> {
                binding.radioOther.isChecked = true
            }
            IDusConfig.Server.DEVELOPMENT -> {
                binding.radioAll.isChecked = true
            }
            // STAGE has no radio button of its own, so none is checked.
            IDusConfig.Server.STAGE -> Unit
        }
        // Set after the initial check, so marking the current server does not fire a change
        // through the listener.
        binding.filterGroup.setOnCheckedChangeListener(ServerRadioChangeListener(this))

        viewModel.entityEvents.stateEvent.observe(this, EventObserver2(27, this))
    }

    companion object {

        private const val DEFAULT_VALUE: Int = 0
    }
}
