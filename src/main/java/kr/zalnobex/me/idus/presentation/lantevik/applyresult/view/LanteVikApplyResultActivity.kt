/*
 * Shows the outcome of a campaign application on a Compose screen inside a data-binding layout.
 * The campaign id from the intent feeds both the tracker and the view model, and both are built
 * lazily from injected factories. Those factories are first read when onCreate touches viewModel,
 * so they must be set by then. After binding, observeEvents starts the work, and a product-page
 * navigation effect opens ProductDetailActivity.
 */
package kr.zalnobex.me.idus.presentation.lantevik.applyresult.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.trial.apply.SelroNorViewModel
import base.BaseActivity
import databinding.ActivityTrialCampaignApplyResultBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import trial.apply.SelroNorTracker
import app.campaign.result.Screen as LanteVikApplyResultScreenContent
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import lantevik.NavigationEffect

class LanteVikApplyResultActivity : BaseActivity() {

    /**
     * A missing extra becomes "", and that value is still passed to both the tracker factory and
     * the view model factory.
     */
    val resultId by lazy {
        intent.getStringExtra("campaign_id") ?: ""
    }

    /**
     * Built on first use inside the viewModel initializer, so trackerFactory must already be set
     * when viewModel is first read.
     */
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
        // ViewModelProvider returns the instance already held in viewModelStore, so after a
        // configuration change this factory is not used and the stored instance is kept.
        val factory = viewModelFactoryOf(viewModelFactory.create(resultId, args))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[SelroNorViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then handed to setContentView, so the binding's root becomes
        // the whole content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_trial_campaign_apply_result, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // observeEvents attaches the tracker and loads the result once (SelroNorViewModel).
        viewModel.observeEvents()

        // The view model posts NavigationEffect.NavigateToPDP on entityEvents.stateEvent (an error
        // destination sends the user to the product page).
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            when (val effect = event.getContentIfNotHandled()) {
                is NavigationEffect.NavigateToPDP -> ProductDetailActivity.start(this, effect.productUuid)
                else -> Unit
            }
        }
        // Compose draws inside the bound layout's composeView, and the back action just finishes
        // this activity.
        binding.composeView.setContent {
            AppTheme(null) {
                LanteVikApplyResultScreenContent(viewModel = viewModel, onBackClick = { finish() })
            }
        }
    }
}
