/*
 * Shows the banner list screen. It inflates a data-bound layout, puts a banner adapter on the
 * RecyclerView, and leaves loading and events to the view model. Injected factories build the log
 * service and the view model; the view model is created with the log service and attaches itself
 * to it. In onCreate the binding is set up first, then the event observers are registered, and
 * only then is loading started, so results and errors reach an observing screen.
 */
package kr.zalnobex.me.idus.v2.works.bannerlist.view

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.bannerlist.BannerListAdapter
import bannerui.ErrorEventObserver
import bannerui.MessageEventObserver
import bannerui.ViewEventObserver

import databinding.ActivityHomeBannerListBinding

import decoration.SpaceItemDecoration

import javax.inject.Inject

import base.BaseActivity

import util.DisplayUtils

import viewmodelfactory.createFactory

import kr.zalnobex.me.idus.v2.works.bannerlist.log.HomeBannerListLogService
import kr.zalnobex.me.idus.v2.works.bannerlist.viewmodel.HomeBannerListViewModel

class HomeBannerListActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var viewModelFactory: HomeBannerListViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: HomeBannerListLogService.LogServiceFactory

    /**
     * Built on first use, which happens when the view model is first read.
     */
    private val logService: HomeBannerListLogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * ViewModelProvider keeps one instance per activity scope. NONE skips locking, so the first
     * read must not race across threads; here it happens in onCreate.
     */
    val viewModel: HomeBannerListViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createFactory(viewModelFactory.create(logService)))
            .get(HomeBannerListViewModel::class.java)
    }

    lateinit var binding: ActivityHomeBannerListBinding

    val adapter = BannerListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBannerListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@HomeBannerListActivity
            // Reading viewModel here triggers its lazy creation and, through it, the log
            // service's, so both factories must already be injected by this point.
            viewModel = this@HomeBannerListActivity.viewModel
        }
        setContentView(binding.root)

        binding.rvHomeBannerList.apply {
            adapter = this@HomeBannerListActivity.adapter

            // Adds 1 dp of spacing, converted to pixels, between items; the second argument is 0.
            addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(this@HomeBannerListActivity, 1), 0))
        }

        // Called before observers and loading, so the view model knows the view exists first.
        viewModel.onViewCreated()

        viewModel.observeViewEvent()

        // Started last so any event it emits finds the observers already registered.
        viewModel.loadData()
    }

    /**
     * An extension on the view model so its events object can be read directly; every observer is
     * tied to this activity's lifecycle.
     */
    private fun HomeBannerListViewModel.observeViewEvent() {
        events.viewEvent.observe(this@HomeBannerListActivity, ViewEventObserver(this@HomeBannerListActivity))
        events.errorEvent.observe(this@HomeBannerListActivity, ErrorEventObserver(this@HomeBannerListActivity))
        events.messageEvent.observe(this@HomeBannerListActivity, MessageEventObserver(this@HomeBannerListActivity))
    }
}
