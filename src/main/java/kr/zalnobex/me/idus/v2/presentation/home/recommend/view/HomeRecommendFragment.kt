/*
 * Shows the home recommendation feed as a RecyclerView and wires it to a fragment-scoped
 * HomeRecommendViewModel and two activity-scoped view models. Setup runs once per fragment
 * instance in onCreateView: it inflates the binding, hooks up the adapter, the scroll listeners
 * and the impression loggers, observes the view models and starts the first load. The view models
 * send RecommendSection actions, and handleActionEvent turns each one into a UI step such as
 * submitting a list, starting a timer, or launching a survey or dialog. onResume refreshes the
 * per-template sections on every resume after the first one.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.view

import actions.Action
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.gms.internal.ads.h4_2
import kr.zalnobex.me.idus.v2.presentation.home.recommend.view.FragmentHomeRecommendBinding
import sale.bus.EventBus as RxEventBus
import events.RecentlyViewedProductEvent
import app.model.smoothScrollToTop
import factory.viewModelFactoryOf
import fragments.observeScrollToTop
import app.home.realtime.BaseViewHolder
import homemain.HomeMainViewModel
import homestate.HomeStateViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.data.prefs.PreferenceStorageVolatile
import kr.jalveren.iduscommon.manager.offer.OfferConsumeStateObserver
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.main.views.MainEventBottomSheetDialog
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeRecommendLogService
import kr.zalnobex.me.idus.v2.presentation.home.recommend.log.HomeTemplateLogger
import kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import kr.zalnobex.me.idus.v2.presentation.home.survey.main.view.SurveyActivity
import recommend.ItemCalculator
import ui.home.recommend.RecommendSection
import recommenditem.FilteredItem
import recommendview.HomeItemDecoration
import recommendview.RefreshCountDownTimer
import utils.dpToPx

/**
 * Keeps its binding and adapter across view recreation, so onCreateView wires the screen only the
 * first time.
 */
class HomeRecommendFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var logServiceFactory: HomeRecommendLogService.Factory
    /**
     * Assigned only inside onCreateView, so reading it before the first view creation throws.
     */
    lateinit var binding: FragmentHomeRecommendBinding
        private set

    private val logService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * The view model gets the shared view model, banner handler, impression logger and log
     * service, so reading it also creates those lazy values. NONE skips synchronization, so it
     * must only be read on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val vm = viewModelFactory.create(
            sharedViewModel,
            bannerAutoScrollHandler,
            impressionLogger,
            logService
        )

        ViewModelProvider(this, viewModelFactoryOf(vm)).get(HomeRecommendViewModel::class.java)
    }
    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance and
     * can send actions here.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(HomeMainViewModel::class.java)
    }
    private val sharedStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(HomeStateViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: HomeRecommendViewModel.Factory

    @Inject
    lateinit var preference: PreferenceStorageVolatile

    /**
     * Takes actions from this fragment's view model and from both activity-scoped view models.
     */
    private fun handleActionEvent(action: Action) {
        when (action) {
            is RecommendSection.Refresh -> binding.rvHome.smoothScrollToTop()
            is RecommendSection.Update -> {
                val list = action.items.toMutableList()
                // FilteredItem entries never reach the adapter. An action with only filtered items
                // becomes an empty list.
                list.removeAll { item -> item is FilteredItem }
                // An empty list is submitted as null, which clears the adapter. The callback runs
                // once the differ has committed, and it gets the filtered list even when that list
                // is empty.
                recommendAdapter.differ.submitList(if (list.isNotEmpty()) list else null) {
                    recommendAdapter.onItemsCommitted(list)
                }
            }
            is RecommendSection.Timer -> {
                // Cancels any running timer first, so at most one countdown is active.
                refreshTimer?.cancel()
                // Multiplying by a Long keeps the result from overflowing Int. For example, 45
                // seconds becomes 45000 ms.
                refreshTimer = RefreshCountDownTimer(this, action.seconds * 1000L)
                    .apply { start() }
            }
            is RecommendSection.Bind -> {
                templateLogger.logPage = action.templateId
                templateLogger.logSource = action.segmentId
                templateLogger.adapter = recommendAdapter
                // Resetting to -1 makes the logger treat every position as not seen yet for the
                // new template.
                templateLogger.lastVisiblePosition = -1
            }
            is RecommendSection.Banner -> action.logger.containerView = binding.clHome
            is RecommendSection.Survey -> lifecycleScope.launchWhenResumed {
                // Once a recently viewed product event has arrived, no survey is launched from
                // this fragment.
                if (!recentlyViewedChanged) {
                    val info = action.info
                    val userGroupId = info.surveyResult?.userGroupId
                    val categoryIds = info.surveyResult?.categoryIds
                    // A null flag counts as false, so the survey opens only when the flag is
                    // explicitly true.
                    if (info.isShowSurvey == true) {
                        surveyLauncher.launch(
                            Intent(
                                requireContext(),
                                SurveyActivity::class.java
                            ).apply {
                                putExtra("current_survey_type", info.surveyType)
                                putExtra("user_group_id", userGroupId)
                                putExtra("category_ids", categoryIds as ArrayList<Int>?)
                            }
                        )
                    }
                }
            }
            is RecommendSection.Dialog -> lifecycleScope.launchWhenResumed {
                // Runs only once the fragment is resumed, so the dialog is not shown while the
                // fragment is in the background.
                val eventDialog = MainEventBottomSheetDialog(requireContext(), action.event)
                eventDialog.show()
            }
            is RecommendSection.Ignored -> h4_2.k(requireContext())
        }
    }
    /**
     * The first resume is skipped because onCreateView has already called loadData.
     */
    private var isFirstResume: Boolean = true

    /**
     * Full screen width in pixels, passed to the item calculator for sizing.
     */
    private val deviceWidth by lazy { resources.displayMetrics.widthPixels }

    private var refreshTimer : RefreshCountDownTimer? = null

    /**
     * Created with the fragment rather than the view, so it lives as long as the retained binding.
     */
    private val recommendAdapter = HomeRecommendListAdapter()

    /**
     * Tied to the fragment lifecycle, not the view lifecycle.
     */
    private val bannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)

    /**
     * Passes one logger per template type, thirteen in all, in the order the ItemCalculator
     * constructor expects.
     */
    private val impressionLogger by lazy {
        ItemCalculator(
            logService.loggerOf(TemplateType.RECENT_RECOMMEND),
            logService.loggerOf(TemplateType.SESSION_BASED_RECOMMEND),
            logService.loggerOf(TemplateType.AD_SESSION_BASED_RECOMMEND),
            logService.loggerOf(TemplateType.MAGAZINE),
            logService.loggerOf(TemplateType.SHOWROOM_TIME),
            logService.loggerOf(TemplateType.FAVORITE),
            logService.loggerOf(TemplateType.NEWPRODUCT_RECOMMEND),
            logService.loggerOf(TemplateType.AD_NEWPRODUCT_RECOMMEND),
            logService.loggerOf(TemplateType.CATEGORY_BEST),
            logService.loggerOf(TemplateType.TUMBLBUG),
            logService.loggerOf(TemplateType.KEYWORD_RECOMMEND_V2),
            logService.loggerOf(TemplateType.SALE_RECOMMEND),
            logService.loggerOf(TemplateType.HIGHLIGHT)
        )
    }

    /**
     * Reading this also creates the view model.
     */
    private val templateLogger by lazy { HomeTemplateLogger(lifecycle, viewModel) }

    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the fragment is created. The result is ignored.
     */
    private val surveyLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {}

    /**
     * Subscribes as soon as the fragment is constructed, so events that arrive before the view
     * exists still set the flag. The emissions are delivered on the main thread.
     */
    private val refreshRecentlyViewedProduct : Disposable =
        RxEventBus.listen(RecentlyViewedProductEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recentlyViewedChanged = true
            }

    /**
     * Nothing in this class sets it back to false, so after the first event surveys stay
     * suppressed for this fragment instance.
     */
    var recentlyViewedChanged: Boolean = false

    private val scrollListener = ImpressionScrollListener()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // On later view creations the existing binding is reused, and this whole block is skipped.
        if (!::binding.isInitialized) {
            binding = FragmentHomeRecommendBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@HomeRecommendFragment
                viewModel = this@HomeRecommendFragment.viewModel
                // Removing before adding keeps the template scroll listener from being registered
                // twice.
                rvHome.removeOnScrollListener(templateLogger.scrollListener)
                rvHome.addOnScrollListener(templateLogger.scrollListener)
                templateLogger.recyclerView = rvHome
            }

            // Called before the item calculator width is set and before loadData.
            viewModel.init()

            viewModel.itemCalculator.width = deviceWidth

            resources.displayMetrics.density.let {
                // The 28 dp bottom margin falls back to 0 px when the RecyclerView has no context.
                val marginBottom = binding.rvHome.context?.dpToPx(28) ?: DEFAULT_INDEX
                binding.rvHome.addItemDecoration(HomeItemDecoration(marginBottom))
            }

            templateLogger.visibleView = binding.rvHome
            // The observers are tied to the fragment rather than the view lifecycle, which matches
            // the one-time registration.
            viewModel.state.items.observe(this) {
                recommendAdapter.differ.submitList(it)
            }

            viewModel.state.action.observe(this) {
                handleActionEvent(it)
            }

            // A toast is shown only when loading has failed. A false value does nothing.
            viewModel.state.loadFailed.observe(this) {
                if (it) {
                    Toast.makeText(
                        requireContext(),
                        R.string.error_main_load_failed_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            sharedViewModel.state.action.observe(this) {
                handleActionEvent(it)
            }

            sharedStateViewModel.state.action.observe(this) {
                handleActionEvent(it)
            }

            observeScrollToTop(this) {
                // Jumps to the top at once. The manual scroll callback is posted so that it runs
                // after the new layout, which lets the rows now on screen report as visible even
                // though no real scroll event fired.
                val recyclerView = binding.rvHome
                recyclerView.scrollToPosition(0)
                recyclerView.post { scrollListener.onScrolled(binding.rvHome, 0, 0) }
            }

            // When the offer consume state changes, the view model is asked to refresh its offer
            // state.
            OfferConsumeStateObserver(this, { viewModel.refreshOfferState() }, preference)

            binding.rvHome.run {
                adapter = recommendAdapter
                addOnScrollListener(scrollListener)
            }

            // Every impression logger measures visibility against the same root container.
            impressionLogger.recentLogger.containerView = binding.clHome
            impressionLogger.keywordLogger.containerView = binding.clHome
            impressionLogger.saleLogger.containerView = binding.clHome
            impressionLogger.showroomTimeLogger.containerView = binding.clHome
            impressionLogger.favoriteLogger.containerView = binding.clHome
            impressionLogger.newProductLogger.containerView = binding.clHome
            impressionLogger.mireTecLogger.containerView = binding.clHome
            impressionLogger.highlightLogger.containerView = binding.clHome
            impressionLogger.extraLogger.containerView = binding.clHome
            impressionLogger.sessionBasedLogger.containerView = binding.clHome
            impressionLogger.adSessionBasedLogger.containerView = binding.clHome
            impressionLogger.additionalLogger.containerView = binding.clHome

            // The first load; passing true is what separates it from later refreshes.
            viewModel.loadData(true)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returns early on the first resume, or when the shared home view model asks to skip the
        // refresh. Both cases still clear the first-resume flag.
        if (isFirstResume || sharedViewModel.resumeState.skipRefresh) {
            isFirstResume = false
            return
        }

        // For each template type, only the first section with that type is refreshed, and false is
        // passed every time. Refreshes run in the order written, with the resume update and resume
        // refresh between the new-product and sale templates.
        viewModel.apply {
            sections.find { it.templateData?.type == TemplateType.RECENT_RECOMMEND }?.templateData?.let { list ->
                refreshRecentRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.SESSION_BASED_RECOMMEND }?.templateData?.let { list ->
                refreshSessionBasedRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.AD_SESSION_BASED_RECOMMEND }?.templateData?.let { list ->
                refreshAdSessionBasedRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.NEWPRODUCT_RECOMMEND }?.templateData?.let { list ->
                refreshNewProductRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.AD_NEWPRODUCT_RECOMMEND }?.templateData?.let { list ->
                refreshAdNewProductRecommend(list, false)
            }
            updateOnResume()
            refreshOnResume()
            sections.find {
                it.templateData?.type == TemplateType.SALE_RECOMMEND
            }?.templateData?.let { list ->
                refreshSaleRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.UNDISCOVERED_RECOMMEND }?.templateData?.let { list ->
                refreshUndiscoveredRecommend(list, false)
            }

            sections.find { it.templateData?.type == TemplateType.AD_UNDISCOVERED_RECOMMEND }?.templateData?.let { list ->
                refreshAdUndiscoveredRecommend(list, false)
            }
            sections.find { it.templateData?.type == TemplateType.HIGHLIGHT }?.templateData?.let { list ->
                refreshHighlight(list, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the countdown so it does not fire after the view is gone.
        refreshTimer?.cancel()
        refreshTimer = null

        // Disposing stops the event bus subscription created at construction.
        if (!refreshRecentlyViewedProduct.isDisposed) {
            refreshRecentlyViewedProduct.dispose()
        }
    }

    /**
     * Calls onVisible on every visible BaseViewHolder on every scroll event, so a holder can be
     * told more than once.
     */
    class ImpressionScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                val firstVisible = it.findFirstVisibleItemPosition()
                val lastVisible = it.findLastVisibleItemPosition()
                // With an empty list both positions are -1, so the loop runs once, finds no holder
                // at -1 and does nothing. Layout managers other than LinearLayoutManager are
                // skipped entirely.
                for (i in firstVisible..lastVisible) {
                    (recyclerView.findViewHolderForAdapterPosition(i) as? BaseViewHolder<*>)
                        ?.onVisible()
                }
            }
        }
    }
}
