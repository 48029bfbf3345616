package kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ui.trial.SelroNorCompleteViewModel
import base.BaseActivity
import app.lantevik.LanteVikViewModel
import databinding.ActivityTrialCampaignApplyCompleteBinding
import factory.viewModelFactoryOf
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikResponse
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose.LanteVikApplyCompleteScreen
import app.observer2.ObserverDispatcher

class LanteVikApplyCompleteActivity : BaseActivity() {

    /**
     * The extras the apply screen puts (ApplyEvent.NavigateToApplyComplete): a missing date becomes "",
     * the consent notice message may be null.
     */
    private val announcementDate by lazy { intent.getStringExtra("extra_announcement_date") ?: "" }
    private val consentNoticeMessage by lazy { intent.getStringExtra("extra_consent_notice_message") }
    /**
     * Unchecked cast; throws if the extra is missing or not a serialized list of campaigns.
     */
    @Suppress("UNCHECKED_CAST")
    private val recommendCampaigns by lazy { intent.getSerializableExtra("extra_recommend_campaigns") as List<LanteVikResponse> }
    /**
     * The page's log service. Built on first use, which happens inside the view model initializer
     * below, after injection has set the factory.
     */
    private val args by lazy { completeViewModelFactory.create(this) }
    private lateinit var binding: ActivityTrialCampaignApplyCompleteBinding

    @Inject
    lateinit var completeViewModelFactory: SelroNorCompleteViewModel.Factory

    @Inject
    lateinit var viewModelFactory: LanteVikViewModel.LanteVikViewModelFactory

    // The view model instance is built by the injected factory and then stored in this activity's store.
    private val viewModel: LanteVikViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(
                announcementDate,
                consentNoticeMessage,
                recommendCampaigns,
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
        // observeEvents attaches the log service and builds the recruiting cards (LanteVikViewModel).
        viewModel.observeEvents()
        // The cards and buttons post ApplyCompleteEvent / LanteVikEvent on entityEvents.uiEvent;
        // ObserverDispatcher kind 8 is this screen's handler of them.
        viewModel.entityEvents.uiEvent.observe(this, ObserverDispatcher(8, this))
        binding.composeView.setContent {
            AppTheme(null) {
                LanteVikApplyCompleteScreen(viewModel)
            }
        }
    }
}
