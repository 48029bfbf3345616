package kr.zalnobex.me.idus.presentation.lantevik.applyresult.view

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.trial.apply.SelroNorViewModel
import base.BaseActivity
import databinding.ActivityTrialCampaignApplyResultBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import trial.apply.SelroNorTracker

class LanteVikApplyResultActivity : BaseActivity() {

    val resultId by lazy {
        // Falls back to an empty string so the tracker and view model factories never receive
        // null.
        intent.getStringExtra(ApplyResultStartRouter.RESULT_ID) ?: ""
    }

    private val args by lazy {
        trackerFactory.create(this, resultId)
    }

    private lateinit var binding: ActivityTrialCampaignApplyResultBinding

    @Inject
    lateinit var viewModelFactory: SelroNorViewModel.ViewModelFactory

    @Inject
    lateinit var trackerFactory: SelroNorTracker.Factory

    // The view model instance is built by the injected factory and then stored in this activity's store.
    val viewModel: SelroNorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(resultId, args))
        // The lambda uses LazyThreadSafetyMode.NONE, so it must be first read on the main thread,
        // as onCreate does.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[SelroNorViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_trial_campaign_apply_result, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        viewModel.initialize()

        // Observing with this activity as owner drops events delivered while it is stopped or
        // destroyed.
        viewModel.events.uiActionEvent.observe(this) { uiAction ->
            when (uiAction) {
                is UiAction.Dismiss -> {
                    setResult(LanteVikOptionsRouter.RESULT_OK)
                    finish()
                }
                is UiAction.ShowError -> {
                    uiAction.exception?.let {
                        DialogHelper.onException(this, it, getString(R.string.txt_ok), { viewModel.onNoMoreDisplay() })
                    } ?: DialogHelper.error(
                        this, uiAction.result, getString(R.string.txt_ok),
                        { viewModel.onNoMoreDisplay() }
                    )
                }
            }
        }

        // The result intent from the view model is returned with RESULT_OK, and the activity
        // closes.
        viewModel.events.resultEvent.observe(this) {
            setResult(RESULT_OK, it)
            finish()
        }
        // A retry tap is passed straight back to the view model, which owns the retry logic.
        viewModel.events.tapRetrySelroNorEvent.observe(this) {
            viewModel.onTapRetrySelroNor()
        }
        binding.composeView.setContent {
            Everydeal2022IdusTheme {
                AppBarRelatedScreenContainer(
                    modifier = Modifier.fillMaxWidth(),
                    appBar = IdusAppBar(
                        onBackClicked = {},
                        displayBackButton = false,
                    ),
                    screen = {
                        LanteVikApplyResultScreenContent(viewModel = viewModel)
                    }
                )
            }
        }
    }
}
