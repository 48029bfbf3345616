/*
 * Shows the keyword step of a survey as a grid list and moves between survey steps. Its own
 * SurveyKeywordViewModel is built from the activity-scoped SurveyViewModel and a SurveyStep
 * created for this fragment, so the two share survey state. onViewCreated connects LiveData from
 * both view models to handleEffect and navigate, then fetches keywords. navigate first submits a
 * changed keyword selection; otherwise it goes back, finishes with RESULT_OK or updates the show
 * state. Going back swaps this fragment for the last other BaseFragment, or for a new
 * SurveyFragment.
 */
package app.survey.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.FilterListBinding
import app.dispatch.EventObserver
import app.util3.ConsumableEvent as Event
import app.util3.ConsumableEvent
import app.result5.UiEvent
import surveyevent.SurveyParentEvent
import app.state.ViewState
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel
import lifecycle.viewmodel.SurveyStepTracker as SurveyStep
import app.survey2.SurveyFragment
import product.detail.adapter.ProductListItemFactory
import app.ui.magazine.dpToPx
import decoration.GridSpacingItemDecoration
import base.BaseFragment
import home.survey.SurveyViewModel
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import state.BaseState
import survey.SurveyMoveState
import keywordentity.SurveyKeywordAction
import factory.viewModelFactoryOf

class SurveyKeywordFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SurveyKeywordViewModel.ViewModelContract

    @Inject
    lateinit var keywordFactory: SurveyStep.Factory

    lateinit var binding: FilterListBinding

    /**
     * One adapter per fragment instance, kept across view recreation; handleEffect replaces its
     * items.
     */
    private val adapter = ProductListItemFactory(1)

    /**
     * Taken from the activity's provider, so it is shared with anything else that asks that
     * activity for SurveyViewModel.
     */
    private val keywordViewModel: SurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SurveyViewModel::class]
    }

    /**
     * Null when the fragment has no arguments or no "category_ids" list; navigateBack then adds no
     * SurveyFragment.
     */
    private val categoryIds by lazy {
        arguments?.getIntegerArrayList("category_ids")
    }

    /**
     * Reads the injected keywordFactory, so it must not be accessed before injection has run.
     */
    private val surveyArgs: SurveyStep by lazy {
        keywordFactory.create(this)
    }

    @get:JvmName("surveyViewModelValue") // the getter would clash with getSurveyViewModel() below
    private val surveyViewModel: SurveyKeywordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Stored in this fragment's own ViewModelStore, so it lives as long as the fragment and
        // not the activity; its first access needs both injected factories and an attached
        // activity.
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(keywordViewModel, surveyArgs)),
            defaultViewModelCreationExtras
        )[SurveyKeywordViewModel::class]
    }

    private fun getSurveyViewModel(): SurveyKeywordViewModel {
        return surveyViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed. Each back press becomes navigate(PREVIOUS)
        // instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = { onBackPressedStep(this@SurveyKeywordFragment) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterListBinding.inflate(
            inflater,
            container,
            false
        )
        // Without a lifecycle owner the binding would not observe the view model's LiveData.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setItem(getSurveyViewModel())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialization runs before the observers are added and before the keyword fetch.
        getSurveyViewModel().initialize()
        binding.list.run {
            adapter = this@SurveyKeywordFragment.adapter
            // The span count comes from the list's layout manager; the cast requires a
            // GridLayoutManager.
            val count = (this.layoutManager as GridLayoutManager).spanCount
            addItemDecoration(
                GridSpacingItemDecoration(
                    count,
                    this.context.dpToPx(10),
                    false,
                    lastRowBottom = 60
                )
            )
        }
        // getContentIfNotHandled hands each action over once, so an observer that subscribes again
        // does not replay it.
        getSurveyViewModel().viewActions.observe(this) { it.getContentIfNotHandled()?.let { action -> handleEffect(action) } }
        getSurveyViewModel().entityEvents.uiEvent.observe(this) { onSurveyParentEvent(it) }
        getSurveyViewModel().errorEvents.observe(this, EventObserver(3, this))
        // These state events are read through onKeywordStateEvent, which takes the content
        // directly and does not mark it handled.
        keywordViewModel.entityEvents.stateEvent.observe(this) { onKeywordStateEvent(it) }
        getSurveyViewModel().fetchKeywordList()
    }

    fun handleEffect(event: Any) {
        when (event) {
            is SurveyKeywordAction.UpdateKeywordList -> {
                // Clearing first makes each UpdateKeywordList replace the list instead of
                // appending to it.
                adapter.clearItems()
                adapter.addItems(event.items)
            }

            is SurveyKeywordAction.MoveScreen -> {
                when (event.type) {
                    MoveType.PREVIOUS -> navigateBack()
                    MoveType.NEXT -> {
                        // RESULT_OK tells the launching activity that the survey step completed.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }

                    MoveType.CLOSE -> {
                        requireActivity().finish()
                    }
                }
            }

            is SurveyMoveState.StartStep -> {
                // A new step start reloads the keyword list.
                getSurveyViewModel().fetchKeywordList()
            }

            is SurveyMoveState.FinishStep -> {
                // FinishStep goes through navigate, so a changed selection is submitted before
                // closing.
                navigate(MoveType.CLOSE)
            }
        }
    }

    fun navigate(moveType: MoveType) {
        with(getSurveyViewModel()) {
            // Submits only when a keyword is selected and it differs from selectedKeywordId. For
            // example, a selection of 5 with a stored 3 submits, while 5 with 5, or no selection,
            // moves on directly.
            if (findSelectedKeywordId() != selectedKeywordId && findSelectedKeywordId() != null) {
                submitSurveyKeyword(moveType)
            } else {
                when (moveType) {
                    MoveType.PREVIOUS -> navigateBack()
                    MoveType.NEXT -> {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }

                    // A close with nothing to submit updates the show state instead of finishing
                    // the activity.
                    MoveType.CLOSE -> updateSurveyShowState()
                }
            }
        }
    }

    // Returns to the last other survey fragment, or adds the category survey when there is none.
    private fun navigateBack() {
        // Takes the last BaseFragment other than this one in the parent manager's list, or null
        // when there is none.
        with(
            parentFragmentManager.fragments.lastOrNull {
                it is BaseFragment && it != this
            }
        ) {
            val fm = this@SurveyKeywordFragment.parentFragmentManager
            fm.beginTransaction().apply {
                // Clears the shared loading flag before the swap.
                keywordViewModel.loading.set(false)
                if (this@with != null) {
                    show(
                        this@with
                    )
                } else {
                    // With no earlier fragment and no category ids, the transaction only removes
                    // this fragment.
                    val ids = categoryIds
                    if (ids != null) {
                        add(
                            R.id.fragment_survey,
                            SurveyFragment().apply {
                                arguments = Bundle().apply {
                                    putIntegerArrayList("category_ids", ids)
                                }
                            },
                            null
                        )
                    }
                }
                // The removal sits in the same transaction as the show or add, so the swap commits
                // at once.
                remove(this@SurveyKeywordFragment)
            }.commit()
            // The shared survey type returns to PRODUCT after this step is left.
            keywordViewModel.surveyType.set(SurveyType.PRODUCT)
        }
    }

    // Moved from app.dispatch.ViewEventObserver (kind 6), the one place that built that kind.
    private fun onKeywordStateEvent(value: Any?) {
                // A null value or empty content does nothing; otherwise the content must be a
                // BaseState.
                val content = (value as Event<*>?)?.content
                if (content != null) {
                    handleEffect(content as BaseState)
                }
    }

    // Moved from app.observer2.ObserverDispatcher (kind 2), the one place that built that kind.
    private fun onSurveyParentEvent(t: Any?) {
                (t as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let {
                    // Each event is consumed once; any UiEvent not matched below is ignored.
                    val event = it as UiEvent
                    when (event) {
                            is SurveyParentEvent.MovePrevious -> navigate(MoveType.PREVIOUS)
                            is SurveyParentEvent.MoveNext -> navigate(MoveType.NEXT)
                            // The step buttons' clicks (ActionButtonBinding6): Loading is next, Failed previous.
                            is ViewState.Loading -> navigate(MoveType.NEXT)
                            is ViewState.Failed -> navigate(MoveType.PREVIOUS)
                            else -> Unit
                    }
                }
    }

    // Moved from app.datepicker.ResultHandler (kind 15), the one place that built that kind.
    private fun onBackPressedStep(target: Any?): Any {
                val receiver = target as SurveyKeywordFragment
                // The target must be this fragment type, and a back press always navigates to the
                // previous step.
                receiver.navigate(MoveType.PREVIOUS)
        return Unit
    }
}
