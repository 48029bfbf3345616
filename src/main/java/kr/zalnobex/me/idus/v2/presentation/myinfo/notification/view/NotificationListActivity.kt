/*
 * Hosts the notification list screen. Its binding, adapter, log service, view model and scroll
 * listener are all created lazily on first use. onCreate builds the view model with the log
 * service, wires the back and delete-all buttons and attaches the adapter and scroll listener to
 * the list. It then registers observers for the items, view and loading events before calling
 * loadHeader.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.notification.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.y0_2
import androidx.lifecycle.ViewModelProvider
import gk.createViewModelFactory
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import ne0.ItemsObserver
import ne0.LoadingObserver
import ne0.NotificationListAdapter
import so.ActivityNotificationListBinding
import vf.BaseActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.myinfo.notification.log.NotificationListLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.notification.viewmodel.NotificationListViewModel
import kr.zalnobex.me.idus.v2.presentation.myinfo.notification.viewmodel.NotificationListViewModelFactoryImpl

class NotificationListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: NotificationListViewModel.Factory

    @Inject
    lateinit var logServiceFactory: NotificationListLogService.LogServiceFactory

    /**
     * Inflated without a parent and not attached, then installed as the whole content view in
     * onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<ActivityNotificationListBinding>(
            layoutInflater,
            R.layout.activity_notification_list,
            null,
            false
        )
    }

    private val listAdapter by lazy {
        NotificationListAdapter()
    }

    /**
     * The activity itself is the lifecycle owner that the log service watches for create and
     * resume logging.
     */
    private val logService by lazy {
        logServiceFactory.run {
            NotificationListLogService(this@NotificationListActivity)
        }
    }

    /**
     * Not synchronized, so it must first be read on the main thread, which onCreate does.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.run {
                // The log service is resolved before the use case is taken from the factory
                val service = logService
                // The injected factory must be a NotificationListViewModelFactoryImpl for this
                // cast, since the use case comes from its provider.
                createViewModelFactory(
                    NotificationListViewModel(
                        (this as NotificationListViewModelFactoryImpl).useCaseProvider.get(),
                        service
                    )
                )
            }
        ).get(NotificationListViewModel::class.java)
    }

    /**
     * Created with the activity and added to the recycler view's scroll listeners in onCreate.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        NotificationListScrollListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding becomes the content view before its lifecycle owner and view model are set.
        setContentView(binding.root)

        // Gives the binding a lifecycle owner so that LiveData used in the layout updates the
        // views.
        binding.lifecycleOwner = this@NotificationListActivity
        binding.viewModel = viewModel

        binding.backButton.setOnClickListener { finish() }

        // Delete-all goes straight to the view model; the list then changes through the observers
        // registered below.
        binding.deleteAllButton.setOnClickListener { viewModel.deleteAll() }

        binding.recyclerView.run {
            adapter = listAdapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }

        viewModel.run {
            // Called before any observer is attached.
            initClickThrottle()
            liveEvents.run {
                itemsEvent().observe(
                    this@NotificationListActivity,
                    ItemsObserver(this@NotificationListActivity)
                )
                viewEvent.observe(
                    this@NotificationListActivity,
                    y0_2()
                )
                loadingEvent.observe(
                    this@NotificationListActivity,
                    LoadingObserver(this@NotificationListActivity)
                )
            }

            // Runs last, so the item, view and loading observers are already in place when the
            // first load starts.
            loadHeader()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
