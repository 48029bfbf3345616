/*
 * Shows a grid of survey categories for one user group, and moves the survey back, forward or
 * closes it. Events from this fragment's view model and from the activity-scoped SurveyViewModel
 * both go through handleEvent, while step-button clicks arrive as ViewState values and go through
 * navigate. navigate submits the selection first when it differs from the saved one and is not
 * empty, passing the move type on with the result. Otherwise it moves at once, and on close it
 * rejects the survey. Each step switch runs on the parent fragment manager in the
 * R.id.fragment_survey container and also sets the shared survey type.
 */
package survey.category.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.home.survey.SurveyCategoryViewModel
import databinding.FragmentSurveyCategoryBinding
import decoration.GridSpacingItemDecoration
import app.survey5.SurveyAction as SurveyCategoryEvent
import api.container.SurveyRejector
import api.container.SurveySubmitter
import factory.createViewModelFactory
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import home.survey.SurveyViewModel
import app.survey2.SurveyFragment
import product.detail.adapter.ProductListItemFactory as BindingListAdapter
import app.survey4.SurveyStepHandler
import app.survey.ui2.SurveyUserGroupFragment
import app.ui.magazine.dpToPx
import app.state.ViewState
import app.util3.ConsumableEvent

class SurveyCategoryFragment : BaseFragment() {
    lateinit var binding: FragmentSurveyCategoryBinding
    @Inject
    lateinit var surveyTrackerFactory: SurveyStepHandler.Factory
    @Inject
    lateinit var viewModelFactory: SurveyCategoryViewModel.Factory
    val adapter: BindingListAdapter = BindingListAdapter(7)
    /**
     * The view model is activity-scoped, so every fragment of the same activity gets this same
     * instance.
     */
    private val surveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SurveyViewModel::class.java]
    }
    /**
     * This is null when no arguments were set. If arguments exist but lack the key, Bundle.getInt
     * returns 0, and loading then runs with id 0.
     */
    private val categoryIdArg by lazy { arguments?.getInt("user_group_id") }
    private val surveyTracker by lazy { surveyTrackerFactory.create(this) }
    /**
     * The factory needs the shared SurveyViewModel and the tracker, so the first access needs the
     * fragment attached and injection already done.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
                this,
                createViewModelFactory(viewModelFactory.create(surveyViewModel, surveyTracker))
        )[SurveyCategoryViewModel::class.java]
    }

    /**
     * The parameter is typed Any because two event streams feed this method; values of any other
     * type fall through the when and do nothing.
     */
    fun handleEvent(surveyEvent: Any) {
        when (surveyEvent) {
            is SurveyCategoryEvent.ShowItems -> {
                // The whole list is replaced rather than appended to.
                adapter.clearItems()
                adapter.addItems(surveyEvent.list)
            }
            is SurveyCategoryEvent.Move -> {
                when(surveyEvent.type) {
                    MoveType.PREVIOUS -> popToPreviousFragment()
                    MoveType.NEXT -> showCategoryFragment()
                    MoveType.CLOSE -> requireActivity().finish()
                }
            }
            is SurveyCategoryEvent.Retry -> {
                // Retry does nothing when no user group id was passed.
                categoryIdArg?.let {
                    viewModel.loadCategories(it)
                }
            }
            is SurveyCategoryEvent.Close -> {
                // Close goes through navigate, so a changed, non-empty selection is still
                // submitted before the survey closes.
                navigate(MoveType.CLOSE)
            }
        }
    }

    fun navigate(moveType: MoveType) {
        with(viewModel) {
            // The selection is submitted only when it changed and is not empty
            if (getSelectedCategoryIds() != savedCategoryIds && getSelectedCategoryIds().isNotEmpty()) {
                // The loading status is set before the request. moveType is handed to
                // onSurveySubmitted together with the result.
                viewState.status.set(NetworkStatus.LOADING)
                (useCase.second as SurveySubmitter).submitSurvey(SurveyResult(categoryIds = getSelectedCategoryIds()), compositeDisposable) {
                    onSurveySubmitted(moveType, it)
                }
            } else {
                // When the selection is unchanged or empty, nothing is submitted. PREVIOUS and
                // NEXT move at once, while CLOSE calls rejectSurvey and leaves the rest to
                // onSurveyRejected.
                when(moveType) {
                    MoveType.PREVIOUS -> popToPreviousFragment()
                    MoveType.NEXT -> showCategoryFragment()
                    MoveType.CLOSE -> {
                        (useCase.third as SurveyRejector).rejectSurvey(compositeDisposable) {
                            onSurveyRejected()
                        }
                    }
                }
            }
        }
    }

    fun showCategoryFragment() {
        // The ids are copied into an ArrayList because putIntegerArrayList takes that type.
        val categoryIds = ArrayList(viewModel.getSelectedCategoryIds())
        SurveyFragment().apply {
            arguments = Bundle().apply {
                putIntegerArrayList("category_ids", categoryIds)
            }
        }.let { next ->
            parentFragmentManager.commit {
                // This fragment is hidden rather than removed, so it stays in the fragment
                // manager's list and a later show() can bring it back.
                hide(this@SurveyCategoryFragment)
                add(R.id.fragment_survey, next)
            }
            surveyViewModel.surveyType.set(SurveyType.PRODUCT)
        }
    }

    fun popToPreviousFragment() {
        // This picks the most recently listed BaseFragment other than this one. It finds none when
        // no other such fragment is in the manager, and the fallback then applies.
        val previousFragment = parentFragmentManager.fragments.findLast {
            it is BaseFragment && it != this
        }

        parentFragmentManager.commit {
            // This runs at once, while the transaction is being built, not when the transaction
            // executes.
            surveyViewModel.visible.set(false)
            previousFragment?.let {
                show(it)
            } ?: add(R.id.fragment_survey, SurveyUserGroupFragment())
            remove(this@SurveyCategoryFragment)
        }
        surveyViewModel.surveyType.set(SurveyType.USER_GROUP)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            popToPreviousFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurveyCategoryBinding.inflate(inflater, container, false)
        // The layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initialize()

        binding.recyclerView.adapter = adapter
        // This reads the span count from the layout manager the layout declares; the cast throws
        // if that manager is not a GridLayoutManager. The spacing is 10 dp, converted to pixels.
        val spanCount = (binding.recyclerView.layoutManager as GridLayoutManager).spanCount
        binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(spanCount, dpToPx(binding.recyclerView.context, 10))
        )

        // getContentIfNotHandled returns each wrapped event only once, so a value that is
        // delivered again to the observer is skipped.
        viewModel.viewEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }
        // Loading shows through the layout's viewState.status; the view model posts no separate loading flag.
        viewModel.errorEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { showToast(it.first.message) } }
        // Events from the shared SurveyViewModel go through the same handler as this view model's
        // events.
        surveyViewModel.entityEvents.stateEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }
        // The step buttons' clicks (ActionButtonBinding6) arrive as the view model's updated entities: Loading is
        // next, Failed previous (as the user-group step reads them).
        viewModel.entityEvents.uiEvent.observe(this) { event ->
            when ((event as ConsumableEvent<*>?)?.getContentIfNotHandled()) {
                is ViewState.Loading -> navigate(MoveType.NEXT)
                is ViewState.Failed -> navigate(MoveType.PREVIOUS)
                else -> Unit
            }
        }

        // Categories load only when a user group id was passed in the arguments.
        categoryIdArg?.let {
            viewModel.loadCategories(it)
        }
    }
}
