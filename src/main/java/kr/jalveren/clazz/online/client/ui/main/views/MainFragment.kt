/*
 * Runs the online class home, a grid RecyclerView bound to MainViewModel. The view is built once
 * and its binding is kept, so observers, scroll listeners and the first loads are set up a single
 * time, with the fragment rather than its view as owner. View-model events drive scrolling: a
 * filter event jumps to the filter row with a 40dp offset, and reselecting the online class tab
 * returns to the top. A scroll listener keeps allSelected in step with whether the filter row has
 * been reached. Taps from the rows go through one listener that logs an event and opens a screen.
 */
package kr.jalveren.clazz.online.client.ui.main.views

import adapter.homeAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import callbacks.LoadingObserver
import callbacks.ShowEventObserver
import classes.ClassesObserver
import click.ItemClickListener
import contents.ContentsObserver
import databinding.OnlineClassFragmentMainBinding
import app.util3.orFalse
import filter.SharedViewModel
import home.DataObserver
import home.HomeEventObserver as EventObserver
import home.ScrollTopRunnable
import javax.inject.Inject
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.DimensionUtils
import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.main.viewmodel.MainViewModel
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassListActivity
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import kr.jalveren.iduscommon.util.BottomNavigationType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.scheme.DeepLinkHandler as SchemeHandler
import kr.zalnobex.me.idus.R
import myclass.MyClassItem
import review.BestReviewItem
import review.ReviewClassInfo
import vq.scrollToTop

// 온라인 클래스 홈
class MainFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MainViewModel
    /**
     * Kept across view destruction, so later onCreateView calls reuse the same view tree instead
     * of inflating a new one.
     */
    lateinit var binding: OnlineClassFragmentMainBinding
    private lateinit var activityViewModel: SharedViewModel

    /**
     * The fragment is the observer owner on purpose: the one-time guard below never registers
     * observers again, so view-scoped owners would stop delivering after the first view is
     * destroyed.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Everything inside runs only on the first call; later calls skip straight to returning
        // the kept root.
        if (!::binding.isInitialized) {
            viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
            activityViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
            viewModel.apply {
                contents.observe(this@MainFragment, ContentsObserver(2, this@MainFragment))
                classes.observe(this@MainFragment, ClassesObserver(2, this@MainFragment))
                showEvent.observe(this@MainFragment, ShowEventObserver(0, this@MainFragment))
                eventTrigger.observe(this@MainFragment, Observer { event ->
                    event?.getContentIfNotHandled()?.let {
                        // Stopping a running fling first keeps its momentum from carrying the list
                        // away from the target row.
                        binding.rvAllclass.stopScroll()
                        (binding.rvAllclass.layoutManager as? GridLayoutManager)?.let { manager ->
                            manager.scrollToPositionWithOffset(getFilterPosition(), filterScrollOffset)
                            // The jump is repeated in a posted runnable, so it lands again after
                            // the pending layout pass.
                            binding.rvAllclass.post(GridSpanRunnable(manager, this@MainFragment))
                        }
                    }
                })
                bottomNavigationEvent.observe(this@MainFragment, Observer { event ->
                    event?.getContentIfNotHandled()?.let { type ->
                        if (BottomNavigationType.ONLINE_CLASS == type) {
                            binding.rvAllclass.scrollToTop()
                        }
                    }
                })
                // The callback ignores its Boolean argument. It jumps to position 0 at once and
                // posts ScrollTopRunnable to act after layout.
                k4_2.z(this@MainFragment) { _: Boolean ->
                    binding.rvAllclass.scrollToPosition(0)
                    binding.rvAllclass.post(ScrollTopRunnable(this@MainFragment))
                }
                loading.observe(this@MainFragment, LoadingObserver(1, this@MainFragment))
            }

            // Inflated without a container; the framework attaches the returned root.
            binding = OnlineClassFragmentMainBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@MainFragment
                setVm(this@MainFragment.viewModel)

                // The first listener serves endless loading, and the second keeps allSelected in
                // sync with the filter row.
                rvAllclass.addOnScrollListener(endlessRecyclerOnScrollListener)
                rvAllclass.addOnScrollListener(scrollListener)
            }

            // Deferred until the view exists; being inside the guard, these loads and observers
            // are set up only once.
            doOnViewCreated {
                viewModel.pullRefresh()
                viewModel.delegate.data.observe(this, DataObserver(this))
                viewModel.delegate.events().observe(this, EventObserver(this))
                viewModel.loadClasses()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        doOnVisible {
            EventTracker.track(pageName = PageName.class_home, logLabel = LogLabel.edu_on, eventName = EventName.VIEW)
        }
        EventTracker.track(pageName = PageName.class_home, logLabel = LogLabel.edu_on, eventName = EventName.RESUME)
    }

    // 레이아웃 후 필터 위치로 다시 스크롤
    private class GridSpanRunnable(
        private val manager: GridLayoutManager,
        private val fragment: MainFragment
    ) : Runnable {
        /**
         * Runs after the layout that followed the first jump. It reapplies the same position and
         * offset, then resets the endless listener for the new position.
         */
        override fun run() {
            manager.scrollToPositionWithOffset(fragment.getFilterPosition(), fragment.filterScrollOffset)
            fragment.endlessRecyclerOnScrollListener.reset()
        }
    }

    /**
     * Finds the filter row by its layout id. With the filter row at index 3 it returns 3. A
     * missing row (-1) or a null list both yield 0, the top.
     */
    private fun getFilterPosition(): Int {
        return homeAdapter().items
            ?.list
            ?.indexOfFirst {
                it.first == R.layout.online_class_home_layout_filter
            }.takeIf { it != -1 } ?: 0
    }

    /**
     * Lazy because it needs an attached activity; computed on first use and then cached.
     */
    private val filterScrollOffset: Int by lazy { DimensionUtils.dpToPx(requireActivity(), 40) }

    /**
     * One listener for every row type. Data of any other type is ignored.
     */
    private val bannerClickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(data: Any) {
            when (data) {
                is Banner -> data.run {
                    // A banner without an id is logged with object name "0".
                    EventTracker.track(
                        logLabel = LogLabel.edu_on,
                        pageName = PageName.class_home,
                        section = Section.main_banner,
                        eventName = EventName.CLICK,
                        objectName = id?.toString() ?: "0",
                        objectType = ObjectType.showroom_id
                    )
                    context?.let { SchemeHandler.open(it, aosUrl ?: "") }
                }
                is MyClassItem -> {
                    // When detached, it returns before logging anything.
                    val context = context ?: return
                    // The row's closing placeholder card (id -1, MyClassesTransform) opens the list of all the user's classes.
                    if (data.id == -1) return context.startActivity(Intent(context, MyClassListActivity::class.java))

                    // The event logs classId, while the detail screen below opens by the item's
                    // own id.
                    EventTracker.track(
                        logLabel = LogLabel.edu_on,
                        pageName = PageName.class_home,
                        section = Section.myclass,
                        eventName = EventName.CLICK,
                        objectName = data.classId.toString(),
                        objectType = ObjectType.edu_on_class_id
                    )

                    MyClassDetailActivity.IntentBuilder.newIntent(context, data.id).let {
                        context.startActivity(it)
                    }
                }
                is ReviewClassInfo -> {
                    // Opens the class detail without logging an event.
                    val context = context ?: return

                    DetailActivity.DetailIntentFactory.createIntent(context, data.id).let {
                        context.startActivity(it)
                    }
                }
                is BestReviewItem -> {
                    // Logged before the context check, so the click is recorded even when the
                    // screen cannot open. A review with no classInfo passes class id 0.
                    EventTracker.track(
                        logLabel = LogLabel.edu_on,
                        pageName = PageName.class_home,
                        section = Section.review,
                        eventName = EventName.CLICK,
                        objectName = data.id.toString(),
                        objectType = ObjectType.edu_on_class_review_id,
                        stringProps = mapOf(PropertyKey.edu_on_class_id to data.classId)
                    )

                    context?.let { context ->

                        ReviewDetailActivity.ReviewDetailIntentFactory.newIntent(
                            reviewId = data.id,
                            classId = data.classInfo?.id ?: 0,
                            context = context,
                            showClassInfo = true
                        ).let {
                            context.startActivity(it)
                        }
                    }
                }
            }
        }
    }

    /** What the home's rows hand their taps to (banners, the user's classes, reviews). */
    fun itemClickListener(): ItemClickListener = bannerClickListener

    /**
     * One lazy instance serves both the scroll registration and the reset in GridSpanRunnable.
     */
    private val endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener by lazy {
        EndlessRecyclerOnScrollListener(this)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when (val manager = binding.rvAllclass.layoutManager) {
                is GridLayoutManager -> {
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // True only when the filter has categories and the last visible position has
                    // reached the filter row. With the filter at 3, a last visible position of 5
                    // gives true and 2 gives false. With no filter row, the position is 0, so any
                    // scroll counts once categories exist.
                    viewModel.allSelected.set(
                        viewModel.filter.get()?.categories?.isNotEmpty().orFalse() &&
                                lastVisibleItemPosition >= getFilterPosition()
                    )
                }
            }
        }
    }

    companion object {
        const val INITIAL_FILTER_INDEX = 0
    }
}
