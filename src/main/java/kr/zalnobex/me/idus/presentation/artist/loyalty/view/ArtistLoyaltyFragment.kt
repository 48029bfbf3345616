/*
 * Shows an artist's loyalty screen in Compose for the uuid passed in the arguments. A log service
 * for that uuid and an activity-scoped shared view model go into the loyalty view model's factory,
 * and the built view model is kept in this fragment's store. Both lateinit factories must be set
 * before the view is created, because the lazy log service and view model read them on first use.
 * Each resume logs a view event and reloads the artist.
 */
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
import loyalty.stamp2.StampLogEvent.Factory as LogServiceFactory
import presentation.artist.main.ArtistMainViewModel as ArtistSharedViewModel
import app.artist.loyalty.ArtistLoyaltyViewModel
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import basefragment.BaseFragment
import app.artist.loyalty.ArtistLoyaltyViewModel.Factory as LoyaltyViewModelInitializer
import app.model.ViewModelFactory as ViewModelInstanceFactory

class ArtistLoyaltyFragment : BaseFragment() {
    private val artistUuid by lazy {
        arguments?.getString("artistUuid") ?: ""
    }

    /**
     * Scoped to the activity's store, so fragments of the same activity get one shared instance;
     * NONE means no locking on first access.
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
     * Uses viewLifecycleOwner, so it must first be read while the view exists, or the getter
     * throws.
     */
    private val logService by lazy {
        logServiceFactory.create(viewLifecycleOwner, artistUuid)
    }

    lateinit var viewModelFactory: LoyaltyViewModelInitializer

    // The view model is built here and then kept in this fragment's ViewModelStore.
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = ViewModelInstanceFactory(
            viewModelFactory.create(
                artistUuid,
                logService,
                sharedViewModel
            )
        )
        // get returns any instance already in the store, so the factory only takes effect when
        // none exists yet, for example not after a configuration change.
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
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view leaves the window.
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
        runWhenVisible {
            KinesisLogger.log(
                pageName = PageName.artist_loyalty,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to logService.artistUuid)
            )
        }
        viewModel.loadArtist()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadArtist()
        // Observers bind to the fragment's lifecycle rather than viewLifecycleOwner, so rebuilding
        // the view adds more observers.
        // No state observers: the screen reads the view model's flows in compose.
        viewModel.loadArtist()
    }
}
