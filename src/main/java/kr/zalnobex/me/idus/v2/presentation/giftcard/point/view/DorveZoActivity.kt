/*
 * Shows a gift card point history list in a RecyclerView, with DorveZoViewModel loading the pages
 * and this screen binding the layout, adapter, scroll listener and observers. The view model is
 * built lazily on first access from the injected factory, cast to its implementation, together
 * with the log service. An event bus subscription, opened when the activity object is constructed
 * and disposed in onDestroy, records whether order state changed, and onResume then rebuilds the
 * list from its first page.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.point.view

import activity.BaseActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityGiftCardPointBinding
import factory.createViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.log.DorveZoLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModel
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModelFactoryImpl
import pointview.GiftCardPointAdapter
import pointview.GiftCardPointEventObserver
import pointview.GiftCardPointStateObserver
import rxbus.EventBus
import rxbusevent.OrderStateEvent
import util.LoadingIndicator

/**
 * 기프트 카드 포인트 이력 화면
 */
class DorveZoActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: DorveZoViewModel.Factory

    @Inject
    lateinit var logServiceFactory: DorveZoLogService.Factory

    /**
     * 생성자 호출에 의한 의존성 주입
     */
    private val logService: DorveZoLogService by lazy {
        logServiceFactory.let { DorveZoLogService(this) }
    }

    // 팩토리 구현체의 유스케이스로 뷰모델 생성
    private val viewModel: DorveZoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as DorveZoViewModelFactoryImpl
        ViewModelProvider(
                this,
                createViewModelFactory(DorveZoViewModel(factory.useCaseProvider.get(), logService))
        ).get(DorveZoViewModel::class.java)
    }

    private lateinit var binding: ActivityGiftCardPointBinding

    private val adapter = GiftCardPointAdapter()

    private val scrollListener by lazy {
        DorveZoScrollListener(this)
    }

    /**
     * 주문 상태 변경 여부
     */
    private var isOrderStateChanged = false

    private val disposable = EventBus.listen(OrderStateEvent::class.java)
            .d(AndroidSchedulers.mainThread())
            .subscribe {
                // Holds the latest value from the bus; onResume reads it.
                isOrderStateChanged = it.isChanged
            }

    /**
     * Clearing nextCursor makes loadData treat the request as a first page, so it shows LOADING
     * and adds the dashboard again. Items are emptied first so the fresh page is not appended to
     * the old rows.
     */
    fun reload() {
        scrollListener.reset()
        with(viewModel) {
            nextCursor = null
            LoadingIndicator.setFalse(loadingMoreItem.isFailed)
            items.clear()
            loadData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGiftCardPointBinding.inflate(layoutInflater)
        with(binding) {
            view = this@DorveZoActivity
            viewModel = this@DorveZoActivity.viewModel
        }
        setContentView(binding.root)

        // Starts the log service observing the view model before any load runs.
        viewModel.initialize()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        viewModel.chip.viewState().observe(this, GiftCardPointStateObserver(this))
        viewModel.chip.event.observe(this, GiftCardPointEventObserver(this))

        // First load without a cursor fetches the dashboard plus the first history page.
        viewModel.loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscription opened at construction.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // 주문 상태가 바뀌었으면 다시 불러오기
        if (isOrderStateChanged) {
            reload()
        }
    }
}
