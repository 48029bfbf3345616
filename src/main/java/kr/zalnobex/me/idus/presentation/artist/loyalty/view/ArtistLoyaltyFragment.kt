package kr.zalnobex.me.idus.presentation.artist.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import logservice.LogServiceFactory
import sharedviewmodel.ArtistSharedViewModel
import app.artist.loyalty.ArtistLoyaltyViewModel
import eventobservers.ArtistProfileEventObserver
import eventobservers.CommentsObserver
import profileobserver.ProfileLoadObserver
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import base.BaseFragment
import loyaltyfactory.LoyaltyViewModelInitializer
import viewmodelfactory.ViewModelInstanceFactory

class ArtistLoyaltyFragment : BaseFragment() {
    private val artistUuid by lazy {
        // If there is no "artistUuid" argument, an empty string is used and passed on to logging
        // and the view model.
        arguments?.getString("artistUuid") ?: ""
    }

    /**
     * Using the activity's store means every fragment of the same activity gets one shared
     * instance.
     */
    private val sharedViewModel: ArtistSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().run {
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            ).get(ArtistSharedViewModel::class.java)
        }
    }

    lateinit var logServiceFactory: LogServiceFactory

    /**
     * viewLifecycleOwner is read on first access, so logService must not be touched before
     * onCreateView or after the view is destroyed.
     */
    private val logService by lazy {
        logServiceFactory.build(viewLifecycleOwner, artistUuid)
    }

    lateinit var viewModelFactory: LoyaltyViewModelInitializer

    // The view model is built here and then kept in this fragment's ViewModelStore.
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = ViewModelInstanceFactory(
            viewModelFactory.build(
                artistUuid,
                logService,
                sharedViewModel
            )
        )
        ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        ).get(ArtistLoyaltyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree's lifecycle instead of on detach, so it
        // lasts through detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                ArtistLoyaltyScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume logs a VIEW event and refreshes the data. The first resume comes after
        // onViewCreated, so it refreshes again.
        sendLog {
            KinesisLogger.log(
                pageName = PageName.artist_loyalty,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to logService.artistUuid)
            )
        }
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.load()
        // Observers bind to the fragment's lifecycle rather than viewLifecycleOwner, so rebuilding
        // the view adds more observers.
        viewModel.state.profile.observe(this, ProfileLoadObserver(18, this))
        viewModel.state.stampBoard().observe(this, ArtistProfileEventObserver(21, this))
        viewModel.state.coupons.observe(this, CommentsObserver(17, this))
        viewModel.refresh()
    }
}
