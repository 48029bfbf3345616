/*
 * Drives the gift shop list: it inflates its binding once, attaches the adapter and scroll
 * listener, and sends the view model's survey, action and UI events to their observers. The view
 * model is built lazily from a factory that receives the banner auto-scroll handler and the lazily
 * created log service. A FavoriteChangedEvent subscription copies favorite flags onto product
 * items until J() disposes it. Q() resets the view model on its first call, while later calls
 * reload the sent gift box, clear logged IDs and re-check item visibility.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bus.EventBus
import databinding.GiftShopBinding
import di.Providers
import event.FavoriteChangedEvent
import ext.FilterItemMapper
import zalnotra.VisibilityAwareItem
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.v2.presentation.gift.shop.log.ZalnoTraLogService
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import observer.SurveyEventObserver
import observer.UiEventObserver

class ZalnoTraFragment : BaseFragment() {
    private lateinit var binding: GiftShopBinding
    private val adapter = ZalnoTraListAdapter()
    private val bannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)

    private val logService: ZalnoTraLogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * NONE skips locking, so the first read must not race across threads.
     */
    private val viewModel: ZalnoTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = Providers.createFactory(
            viewModelFactory.create(bannerAutoScrollHandler, logService)
        )
        ViewModelProvider(this, factory)
            .get(ZalnoTraViewModel::class.java)
    }

    private var firstResume = true

    /**
     * Every totalProductItems entry whose product UUID matches the event gets the new favorite
     * flag; keys are ignored and several matches are all updated.
     */
    private val favoriteSubscription = EventBus.subscribe(FavoriteChangedEvent::class.java)
        .d(AndroidSchedulers.mainThread())
        .subscribe {
            viewModel.totalProductItems.forEach { (_, item) ->
                if (item.getProductUuid() == it.productUuid) {
                    item.getFavoriteState().set(it.isFavorite)
                }
            }
        }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val linearLayoutManager = binding.rvZalnoTra.layoutManager
            if (linearLayoutManager !is LinearLayoutManager) return

            // Example: with the last survey shortcut at index 2, U0() returning 5 marks hidden
            // items, and the scroll-up button shows only for dy < 0 or U0() up to 3.
            val isExistHiddenItem =
                linearLayoutManager.U0() > findLastSurveyShortcutIndex()
            viewModel.uiState.isExistHiddenCategoryItem.set(isExistHiddenItem)

            // Visible while scrolling up or while the survey shortcut rows are still on screen
            val wasTopScrollUpButtonShown = viewModel.uiState.isTopScrollUpButtonVisible.get()
            viewModel.uiState.isTopScrollUpButtonVisible.set(
                dy < 0 || linearLayoutManager.U0() <= findLastSurveyShortcutIndex() + 1
            )
            val isTopScrollUpButtonShown = viewModel.uiState.isTopScrollUpButtonVisible.get()
            // Comparing old and new values means s(0f) or F() runs only on a visibility change,
            // not on every scroll event.
            if (wasTopScrollUpButtonShown != isTopScrollUpButtonShown) {
                if (isTopScrollUpButtonShown) {
                    binding.layoutTopScrollUp.s(0f)
                } else {
                    binding.layoutTopScrollUp.F()
                }
            }

            // Inclusive range; rows whose F(i) result is null or not VisibilityAwareItem are
            // skipped by the safe cast.
            for (i in linearLayoutManager.S0()..linearLayoutManager.U0()) {
                (recyclerView.F(i) as? VisibilityAwareItem)?.checkVisibility(recyclerView)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The early return also keeps loadInitialData and the observer registrations below from
        // running twice.
        if (this::binding.isInitialized) return binding.root

        binding = GiftShopBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@ZalnoTraFragment
            // Qualified because inside apply the bare name would mean the binding's own viewModel
            // property.
            viewModel = this@ZalnoTraFragment.viewModel
        }
        viewModel.loadInitialData()

        binding.rvZalnoTra.adapter = adapter
        binding.rvZalnoTra.h(scrollListener)

        viewModel.events.surveyEvent.observe(
            this,
            SurveyEventObserver(this)
        )

        viewModel.events.actionEvent.observe(
            this,
            ActionEventObserver(this)
        )

        viewModel.events.uiEvent.observe(
            this,
            UiEventObserver(this)
        )

        // Jump back to the top and reload the list
        FilterItemMapper.observeRefresh(this) {
            binding.rvZalnoTra.f0(0)
            viewModel.reset()
        }

        return binding.root
    }

    override fun Q() {
        super.Q()

        if (!firstResume) {
            val model = viewModel

            // Only the first SENT_GIFT_BOX item is reloaded; with none, or with a null template,
            // nothing is loaded.
            val surveyShortcutItem = model.items.firstOrNull {
                it.template?.templateType == ZalnoTraTemplateType.SENT_GIFT_BOX
            }

            surveyShortcutItem?.template
                ?.also { model.loadSentGiftList(it, false) }

            with(logService) {
                loggedBannerIds.clear()
                loggedShowrooms.clear()
                loggedEventIds.clear()
            }

            val linearLayoutManager = binding.rvZalnoTra.layoutManager
            if (linearLayoutManager !is LinearLayoutManager) return
            for (i in linearLayoutManager.S0()..linearLayoutManager.U0()) {
                (binding.rvZalnoTra.F(i) as? VisibilityAwareItem)?.checkVisibility(binding.rvZalnoTra)
            }
            return
        }
        firstResume = false

        logService.logOnCreate()

        val model = viewModel
        model.reset()
    }

    override fun J() {
        super.J()
        // The subscription is made when the fragment is constructed, so this disposal ends
        // favorite updates for the fragment's whole life.
        favoriteSubscription.dispose()
    }

    /**
     * Both factories are field-injected and must be set before viewModel or logService is first
     * read, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ZalnoTraViewModel.ViewAction

    @Inject
    lateinit var logServiceFactory: ZalnoTraLogService.LogMarker


    // Index of the last survey shortcut row, or 0 when the list has none
    private fun findLastSurveyShortcutIndex(): Int {
        // Example: for [BANNER, SURVEY_SHORTCUT, SURVEY_SHORTCUT, PURCHASE] the backward walk
        // stops at index 2, and nextIndex() after previous() gives that index; a shortcut at index
        // 0 and no shortcut both return 0.
        return adapter.items.let { list ->
            val iterator = list.listIterator(list.size)

            var lastIndex = -1

            while (iterator.hasPrevious()) {
                val current = iterator.previous()
                if (current.viewType == ZalnoTraListViewType.SURVEY_SHORTCUT) {
                    lastIndex = iterator.nextIndex()
                    break
                }
            }

            if (lastIndex >= 0) lastIndex else 0
        }
    }
}
