/*
 * Shows the favourites filter options as a bottom sheet dialog. The arguments supply a query
 * string and an optional FilterIntentModel, which feed both a FilterLogService and a
 * FilterListPresenter built from Dagger-injected factories. Injection in onAttach must happen
 * before either lazy property is read. The view binds the presenter, observes its viewEvents and
 * viewActions through FilterResultObserver and CategoryResultObserver, and asks it to load
 * category facets. When the presenter calls onComplete, the sheet's state is set from
 * expandedOnOpen.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view

import util.ActivityUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import decoration.SpaceItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import factory.viewModelFactoryOf
import app.filter.listener.FilterIntentModel
import app.ui.filter.FilterAdapter
import javax.inject.Inject
import k10.CategoryResultObserver
import k10.FilterDialogShowListener
import k10.FilterResultObserver
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogService
import app.filter.presenter.FilterListPresenter
import androidx.fragment.app.DialogFragment
import kr.zalnobex.me.idus.R
import shared.SharedViewModel as FavoriteSharedViewModel // the favourites screens' shared view model
import so.FragmentFavoriteFilterBottomSheetBinding

class FavoriteFilterBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentFavoriteFilterBottomSheetBinding

    /**
     * Read only when the presenter's onComplete runs, so any change made before then still takes
     * effect.
     */
    var expandedOnOpen: Boolean = false

    @Inject
    lateinit var viewModelFactory: FilterListPresenter.FilterListPresenterFactory

    @Inject
    lateinit var logServiceFactory: FilterLogService.Factory

    /**
     * Empty when the arguments or the query_string key are absent.
     */
    private val queryString: String by lazy {
        arguments?.getString("query_string") ?: ""
    }

    /**
     * Null when no filter_intent_model parcel was passed, and it is handed to both the presenter
     * and the log service as it is.
     */
    private val intentModel: FilterIntentModel? by lazy {
        arguments?.getParcelable<FilterIntentModel>("filter_intent_model")
    }

    /**
     * Scoped to this fragment, so the factory is used only when no presenter is stored yet.
     * Reading this property also builds logService.
     */
    val viewModel: FilterListPresenter by lazy {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(
                    queryString = queryString,
                    intentModel = intentModel,
                    logService = logService
                )
            )
        ).get(FilterListPresenter::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance. With
     * NONE, it must be read from one thread only.
     */
    val sharedViewModel: FavoriteSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(FavoriteSharedViewModel::class.java)
    }

    private val logService: FilterLogService by lazy {
        logServiceFactory.let {
            // Gets the same query string and intent model as the presenter, with this fragment as
            // lifecycle owner.
            FilterLogService(filterParams = intentModel, initialFilters = queryString, lifecycleOwner = this)
        }
    }

    /**
     * Created with the fragment, so it outlives any single view and is reattached in
     * onViewCreated.
     */
    val adapter: FilterAdapter = FilterAdapter()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factories are set before anything can read
        // viewModel or logService.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect before onCreateDialog runs, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme) // the same style as the twin sheets
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and
        // setBehaviorState relies on the same type.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.statusBarColor = Color.TRANSPARENT
            setOnShowListener(FilterDialogShowListener(this@FavoriteFilterBottomSheetFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the binding's lifecycle owner lets LiveData used by the layout update the views.
        binding = FragmentFavoriteFilterBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FavoriteFilterBottomSheetFragment
            viewModel = this@FavoriteFilterBottomSheetFragment.viewModel
        }
        viewModel.onComplete = ::setBehaviorState // showFilter: the presenter's handle-click action
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.filterList.adapter = adapter
        // The count check keeps a second spacing decoration off the list if this runs again on the
        // same RecyclerView. Spacing is 12 dp horizontal and none vertical.
        if (binding.filterList.itemDecorationCount == 0) {
            binding.filterList.addItemDecoration(
                SpaceItemDecoration(
                    horizontal = ActivityUtils.dpToPx(requireContext(), 12),
                    vertical = ActivityUtils.dpToPx(requireContext(), 0)
                )
            )
        }

        // Clears the stored filter result before observers attach, so a result left over from an
        // earlier showing is not delivered again.
        // Nothing needs clearing: the presenter's streams are one-shot events, none is delivered twice.

        // Observes with the view lifecycle as owner, not the fragment, so no observer from an
        // earlier view may still be attached.
        viewModel.viewEvents.observe(viewLifecycleOwner, FilterResultObserver(this)) // filterState.filterResult

        viewModel.viewActions.observe(viewLifecycleOwner, CategoryResultObserver(this)) // filterState.categoryResult

        // Runs on every view creation, so a recreated view requests the facets again.
        viewModel.loadCategoryFacets()
    }

    // When the flag is set the sheet is hidden, otherwise it is fully expanded
    private fun setBehaviorState() {
        (dialog as BottomSheetDialog).behavior.state = if (expandedOnOpen) {
            BottomSheetBehavior.STATE_HIDDEN
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
