package kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ui.trial.SelroNorCompleteViewModel
import base.BaseActivity
import app.lantevik.LanteVikViewModel
import databinding.ActivityTrialCampaignApplyCompleteBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortOption

class LanteVikApplyCompleteActivity : BaseActivity() {

    /**
     * Null when the extra is absent; passed on unchecked to both factories.
     */
    private val campaignId by lazy { intent.getStringExtra(LanteVikAppliedListActivity.CAMPAIGN_ID) }
    private val productId by lazy { intent.getStringExtra(LanteVikAppliedListActivity.PRODUCT_ID) }
    /**
     * Unchecked cast; throws if the extra is missing or not a serialized list of sort options.
     */
    private val options by lazy { intent.getSerializableExtra(MyLanteVikResultActivity.OPTIONS) as List<LanteVikSortOption> }
    /**
     * Built on first use, which happens inside the view model initializer below, after injection
     * has set the factory.
     */
    private val args by lazy { completeViewModelFactory.create(campaignId) }
    private lateinit var binding: ActivityTrialCampaignApplyCompleteBinding

    @Inject
    lateinit var completeViewModelFactory: SelroNorCompleteViewModel.Factory

    @Inject
    lateinit var viewModelFactory: LanteVikViewModel.LanteVikViewModelFactory

    // The view model instance is built by the injected factory and then stored in this activity's store.
    private val viewModel: LanteVikViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                campaignId,
                productId,
                options,
                args
            )
        )
        // The store keeps this instance across configuration changes, so the factory lambda runs
        // only when no stored model exists.
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[LanteVikViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_trial_campaign_apply_complete, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Runs after the binding holds the view model and the content view is set, so state it
        // emits reaches a bound layout.
        viewModel.initialize()
        viewModel.events.uiActionEvent.observe(this) { uiAction ->
            when (uiAction) {
                is UiAction.Dismiss -> {
                    // The dismiss action reports the router's RESULT_OK, while the app bar back
                    // button reports the activity's own RESULT_OK.
                    setResult(LanteVikOptionsRouter.RESULT_OK)
                    finish()
                }
                is UiAction.ShowError -> {
                    // An exception takes priority; the plain error dialog with the result is shown
                    // only when none is attached.
                    uiAction.exception?.let {
                        DialogHelper.onException(this, it, getString(R.string.txt_ok), { viewModel.onNoMoreDisplay() })
                    } ?: DialogHelper.error(
                        this, uiAction.result, getString(R.string.txt_ok),
                        { viewModel.onNoMoreDisplay() }
                    )
                }
            }
        }
        binding.composeView.setContent {
            Everydeal2022IdusTheme {
                AppBarRelatedScreenContainer(
                    modifier = Modifier.fillMaxWidth(),
                    appBar = IdusAppBar(
                        onBackClicked = {
                            setResult(RESULT_OK)
                            finish()
                        }
                    ),
                    screen = {
                        LanteVikNotComingSoonContent()
                    }
                )
            }
        }
    }
}
