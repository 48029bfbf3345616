/*
 * Hosts the campaign apply screen in a Compose view and ties it to a LanteVikApplyViewModel built
 * for the "campaign_id" intent extra. The view model's error events open an error dialog. Its view
 * events either finish the activity or open the completion screen. A certification event from the
 * EventBus only sets a flag, and the next onResume logs it. Every resume after the first reloads
 * the campaign detail, as does an OK activity result. The bus subscription lives from construction
 * until onDestroy.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.ComposeOnlyBinding3
import sale.bus.EventBus
import app.lantevik.apply2.LanteVikApplyViewModel
import com.google.android.gms.internal.measurement.k4_2
import events.CertificationEvent as AuthSuccessEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.callbacks.LanteVikApplyScreen
import app.dialog3.ErrorDialogs
import app.lantevik.apply.ApplyEvent
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import app.observer.DeferredAction
import app.result5.ArtistFollowAction
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import app.selronor.SelroNorViewModel
import app.model.RecyclerViewScrollUtils

class LanteVikApplyActivity : BaseActivity() {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    // region Intent
    val campaignId by lazy { intent.getStringExtra("campaign_id") ?: "" }
    // endregion

    // region DataBinding
    private lateinit var binding: ComposeOnlyBinding3
    // endregion

    // region DI
    @Inject
    lateinit var viewModelFactory: LanteVikApplyViewModel.LanteVikApplyViewModelFactory

    @Inject
    lateinit var analyticsFactory: SelroNorViewModel.SelroNorViewModelFactory
    // endregion

    // region ViewModel
    private val selroNorViewModel: SelroNorViewModel by lazy {
        // Built on first access with the same campaignId. The viewModel lazy below passes this
        // instance into its factory, so both share it.
        analyticsFactory.create(this, campaignId)
    }

    /**
     * NONE skips the lazy lock. The shown accesses come from lifecycle callbacks, LiveData
     * observers, the result callback and Compose.
     */
    val viewModel: LanteVikApplyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider returns an existing instance when one is retained for this activity,
        // so the wrapped factory only creates one when none exists.
        ViewModelProvider(
            this,
            RecyclerViewScrollUtils.createViewModelFactory(viewModelFactory.create(campaignId, selroNorViewModel)),
        )[LanteVikApplyViewModel::class.java]
    }
    // endregion

    // region State
    private var skipNextResume: Boolean = true
    /**
     * Set by onAuthSuccessEvent and consumed and cleared by the next onResume.
     */
    internal var needsRefresh: Boolean = false
    /**
     * Subscribes when the activity object is constructed, before onCreate, and delivers on the
     * main thread. It is disposed in onDestroy.
     */
    private val subscription = EventBus.observe(AuthSuccessEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onAuthSuccessEvent() }
    // endregion

    // region ActivityResult
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only RESULT_OK reloads. A cancelled result leaves the current state as it is.
            viewModel.loadCampaignDetail()
        }
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComposeOnlyBinding3.inflate(layoutInflater).apply {
            // Data binding needs a lifecycle owner for LiveData-bound expressions to update.
            lifecycleOwner = this@LanteVikApplyActivity
        }
        setContentView(binding.root)

        viewModel.observeEvents()

        // Errors reach entityEvents.stateEvent as ArtistFollowAction (BaseEventViewModel.postError).
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is ArtistFollowAction -> ErrorDialogs.showError(this, content)
                else -> Unit
            }
        }

        // The view model emits ApplyEvent.Dismiss (a test user) on viewEvents; snackbars are part of
        // its compose state.
        viewModel.viewEvents.event().observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                // The view model emits Dismiss to close the screen with no result.
                ApplyEvent.Dismiss -> finish()
                // After a successful apply: the completion screen, with the extras it reads (as
                // UiStateObserver kind 3 starts it).
                is ApplyEvent.NavigateToApplyComplete -> startActivity(
                    Intent(this, LanteVikApplyCompleteActivity::class.java).apply {
                        putExtra("extra_announcement_date", content.announcementDate)
                        // Copied into an ArrayList, which putExtra accepts, because a plain List
                        // has no matching overload.
                        putExtra("extra_recommend_campaigns", ArrayList(content.recommendTrialCampaigns))
                        putExtra("extra_consent_notice_message", content.consentNoticeMessage)
                    }
                )
                else -> Unit
            }
        }

        k4_2.z(this) { finish() }
        binding.compose.setContent {
            AppTheme(null) {
                // The screen reads and updates state through the view model. Back only finishes
                // this activity.
                LanteVikApplyScreen(
                    viewModel = viewModel,
                    onBackClick = { finish() },
                    onConsentTermsClick = { DeferredAction(6, this).invoke() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs before the skip check, so a certification event is logged even on the
        // first resume.
        if (needsRefresh) {
            viewModel.logAuthComplete()
            needsRefresh = false
        }
        // The first resume after creation returns here without reloading. Every later resume, such
        // as coming back from another screen, calls loadCampaignDetail.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        viewModel.loadCampaignDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus delivery so onAuthSuccessEvent no longer runs against a destroyed activity.
        subscription.dispose()
    }
    // endregion

    // region Event Handlers
    private fun onAuthSuccessEvent() {
        // Only a flag is set here. Logging waits for onResume, when the screen is visible again.
        needsRefresh = true
    }
    // endregion
}
