/*
 * Shows an artist's purchase reviews in a RecyclerView, with endless scrolling, impression logging
 * and a view model. The artistUuid read from the arguments feeds both TalsaTraService and
 * LanbeTecListViewModel, and both are built lazily after injection. onCreateView inflates the
 * binding, binds the view model and stores the binding. U then uses that binding to wire the
 * adapter, the scroll listener, the impression logger and the observers, and it starts the fetch
 * last. onResume logs a VIEW event through the service.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.reivew.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.viewmodel.LanbeTecListViewModel
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.viewmodel.ViewModelDependencies

import base.BaseFragment

import databinding.FragmentArtistReviewV2Binding

import factory.ViewModelFactories

import app.lanbetec.LanbeTecAdapter
import reviewlist.LanbeTecEventObserver
import reviewlist.LanbeTecListObserver
import reviewlist.LanbeTecStatusObserver

@AndroidEntryPoint
class LanbeTecListFragment : BaseFragment() {

    private lateinit var binding: FragmentArtistReviewV2Binding

    @Inject
    lateinit var logServiceFactory: TalsaTraService.LogServiceFactory

    /**
     * If the argument is missing, artistUuid becomes an empty string, and that value is passed on
     * to logging and the view model.
     */
    private val artistUuid: String by lazy { arguments?.getString("artistUuid").orEmpty() }
    private val endlessRecyclerOnScrollListener by lazy {
        LanbeTecEndlessScrollListener(this)
    }
    private val adapter = LanbeTecAdapter()

    @Inject
    lateinit var viewModelFactory: LanbeTecListViewModel.LanbeTecAction

    /**
     * The first access comes from onCreateView through viewModel, and the view lifecycle owner is
     * already available at that point.
     */
    private val logService: TalsaTraService by lazy {
        // Fails early when the factory has not been injected yet
        logServiceFactory
        TalsaTraService(viewLifecycleOwner, artistUuid)
    }

    /**
     * The injected factory is cast to ViewModelDependencies to reach both providers, so a factory
     * that lacks that type throws ClassCastException here.
     */
    private val viewModel: LanbeTecListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        ViewModelProvider(
            this,
            ViewModelFactories.create(
                LanbeTecListViewModel(
                    logService,
                    artistUuid,
                    (factory as ViewModelDependencies).repositoryProvider.get(),
                    factory.resourceProvider.get()
                )
            )
        ).get(LanbeTecListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentArtistReviewV2Binding.inflate(layoutInflater)
            .apply {
                // Giving the binding a lifecycle owner lets LiveData expressions in the layout
                // update themselves.
                lifecycleOwner = this@LanbeTecListFragment.viewLifecycleOwner
                setViewModel(this@LanbeTecListFragment.viewModel)
                // Stores the lateinit binding, which U needs because it reads recyclerView.
                binding = this
            }.root
    }

    override fun onResume() {
        super.onResume()
        runOnResume {
            // Inside apply, artistUuid resolves to the service's property, which holds the same
            // value the fragment passed in.
            logService.apply {
                KinesisLogger.log(
                    pageName = PageName.artist_purchase_review,
                    eventName = EventName.VIEW,
                    stringProps = mapOf(
                        PropertyKey.artist_uuid to artistUuid
                    )
                )
            }
        }
    }

    /**
     * The binding must already be set by onCreateView. Observers are registered before
     * fetchReviews so the first results reach them.
     */
    override fun U(view: View) {
        binding.recyclerView.run {
            adapter = this@LanbeTecListFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }
        logService.listImpressionLogger.also {
            // containerView is the host's contentView only when the host is an ArtistMainActivity;
            // with any other host it is null.
            it.containerView = (activity as? ArtistMainActivity)?.binding?.contentView
        }.attach(binding.recyclerView, null)
        viewModel.apply {
            setUp()
            state.event.observe(viewLifecycleOwner, LanbeTecEventObserver(this@LanbeTecListFragment))
            state.reviews.observe(viewLifecycleOwner, LanbeTecListObserver(this@LanbeTecListFragment))
            state.status.observe(viewLifecycleOwner, LanbeTecStatusObserver(this@LanbeTecListFragment))
            fetchReviews()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

}
