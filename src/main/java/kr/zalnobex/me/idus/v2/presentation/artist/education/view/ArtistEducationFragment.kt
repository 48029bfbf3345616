/*
 * Shows an artist's classes in a grid list backed by a view model, logs a page view on each
 * resume, and applies favorite changes posted on the event bus. The view model and log service are
 * built lazily from injected factories and the "artistUuid" argument. onCreateView binds the view
 * model to the layout. onViewCreated then configures the grid, initializes the view model,
 * attaches observers and requests the class load. Both bus subscriptions start when the fragment
 * is constructed and are disposed in J.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.education.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cm.FavoriteResearchChangedOfflineClass
import base.BaseFragment
import app.logging2.AppLog as Logger
import hu.GridSpacingItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import jz.ArtistEducationAdapter
import jz.ArtistEducationSpanSizeLookup
import app.observer.EventObserver
import jz.ItemsObserver
import jz.LoadingObserver
import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.v2.presentation.artist.education.log.ArtistEducationLogService
import kr.zalnobex.me.idus.v2.presentation.artist.education.viewmodel.ArtistEducationViewModel
import kr.zalnobex.me.idus.v2.presentation.artist.education.viewmodel.ArtistEducationViewModelFactory
import sale.bus.EventBus
import vp.FavoriteResearchChanged
import vq.ViewModelInitializers
import wv.ArtistEducationBinding

class ArtistEducationFragment : BaseFragment() {

    lateinit var binding: ArtistEducationBinding
    /**
     * A missing argument or bundle yields an empty string rather than null; the view model and the
     * log service both receive this value.
     */
    private val artistUuid by lazy { arguments?.getString("artistUuid").orEmpty() }
    /**
     * Subscribes as soon as the fragment instance is created, and delivers each event on the main
     * thread.
     */
    private val onlineClassFavoriteDisposable = EventBus.bind(FavoriteResearchChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            viewModel.toggleFavorite(it.artistId)
        }, { e -> Logger.error(e) })
    private val offlineClassFavoriteDisposable = EventBus.bind(FavoriteResearchChangedOfflineClass::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            viewModel.toggleFavorite(it.artistId)
        }, { e -> Logger.error(e) })

    lateinit var viewModelFactory: ArtistEducationViewModel.Callbacks
    /**
     * An unsynchronized lazy is enough because every access here runs on the main thread,
     * including the bus callbacks observed there.
     */
    private val viewModel: ArtistEducationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Throws ClassCastException if the injected Callbacks is not this factory type.
        val factory = viewModelFactory as ArtistEducationViewModelFactory
        // Reading logService here means logServiceFactory must be set before the view model is
        // first used.
        ViewModelProvider(
            this,
            ViewModelInitializers.create(
                ArtistEducationViewModel(
                    artistUuid = artistUuid,
                    artistEducationLogService = logService,
                    openOffLineClassUseCase = factory.openOffLineClassUseCase.get(),
                    openOnLineClassUseCase = factory.openOnLineClassUseCase.get()
                )
            )
        ).get(ArtistEducationViewModel::class.java)
    }

    lateinit var logServiceFactory: ArtistEducationLogService.LogMarker
    private val logService by lazy {
        logServiceFactory.getLogMarker(this, artistUuid)
    }

    private val adapter = ArtistEducationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets binding expressions follow LiveData updates on the view
        // model.
        binding = ArtistEducationBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sendPageLog {
            logService.sendClassListView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // The column count comes from the grid's span count, and the margin is 8dp, or 0 when no
        // activity is attached; header and empty rows are matched by enum ordinal, so reordering
        // ArtistEducationViewType changes which rows are treated specially.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                columnCount =
                (recyclerView.layoutManager as GridLayoutManager).spanCount,
                marginSizePx = activity?.let { DimensionUtils.dpToPx(it, 8) } ?: 0,
                emptyType = ArtistEducationViewType.ARTIST_EDUCATION_EMPTY.ordinal,
                headerType = ArtistEducationViewType.ARTIST_EDUCATION_HEADER.ordinal
            )
        )

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = ArtistEducationSpanSizeLookup(this, layoutManager)

        // Runs before the observers attach and before loadClasses.
        viewModel.initialize()

        // Observe viewModel
        viewModel.state.items.observe(this, ItemsObserver(this))
        viewModel.state.events().observe(this, EventObserver(this))
        viewModel.state.loading.observe(this, LoadingObserver(this))

        // Scroll the list back to the top
        k4_2.z(this) {
            binding.recyclerView.g0(DEFAULT_POSITION)
            // Focus is requested on a later main-thread pass instead of immediately after the
            // scroll call.
            binding.recyclerView.post {
                binding.recyclerView.requestFocus()
            }
        }

        // Called last, so the first results reach observers that are already attached.
        viewModel.loadClasses()
    }

    override fun J() {
        super.J()

        // After disposal, favorite changes from either bus event type no longer reach the view
        // model.
        onlineClassFavoriteDisposable.dispose()
        offlineClassFavoriteDisposable.dispose()
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
