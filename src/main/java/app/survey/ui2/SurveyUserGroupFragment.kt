/*
 * Shows the user-group step of a survey as a grid and moves the user on from it. The
 * fragment-scoped SurveyUserGroupViewModel is built from the activity-scoped SurveyViewModel and a
 * tracker. States from the activity view model reach handleEvent, and navigate chooses between
 * moving at once and first saving a changed selection.
 */
package app.survey.ui2

import adapters.ViewItemCache
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.binding2.DiscoveryBinding
import decoration.GridSpacingItemDecoration
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import app.factory3.ArgFunction
import app.observer.StateObserver
import app.observer.ViewStateObserver
import survey.category.ui.SurveyCategoryFragment
import app.survey.state.SurveyMoveState
import home.survey.SurveyViewModel
import app.survey3.SurveyTracker
import app.ui.dispatch.TypedObserver
import uievent.UiEvent
import survey2.SurveyUserGroupViewModel
import factory.ViewModelFactories
import app.result5.BaseState
import app.util3.ConsumableEvent

/**
 * 자세한 구현 내용은 [SurveyViewModel] 및 [SurveyUserGroupViewModel] 참조
 */
class SurveyUserGroupFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, because the lazy factory below calls create
     * on it.
     */
    lateinit var viewModelFactory: SurveyUserGroupViewModel.Factory

    /**
     * Created lazily on first access, which here is setHandler in onCreateView; the factory
     * receives parentViewModel and the tracker.
     */
    private val viewModel: SurveyUserGroupViewModel by viewModels<SurveyUserGroupViewModel> {
        ViewModelFactories.of(
            viewModelFactory.create(parentViewModel, surveyTracker as SurveyTracker)
        )
    }
    /**
     * Scoped to the activity, so every fragment of that activity that asks for it sees the same
     * SurveyViewModel instance.
     */
    val parentViewModel: SurveyViewModel by activityViewModels<SurveyViewModel>()

    lateinit var parentViewModelFactory: SurveyTracker.Factory

    private val surveyTracker by lazy(ArgFunction(13, this))

    private lateinit var binding: DiscoveryBinding

    private val adapter: ViewItemCache = ViewItemCache(5)

    /**
     * SurveyList replaces all adapter items, and SurveyMove acts directly without navigate's save
     * check. SurveyStart refetches, and SurveyFinish goes through navigate with CLOSE. Any other
     * value is ignored.
     */
    fun handleEvent(event: Any) {
        when (event) {
            is SurveyMoveState.SurveyList -> {
                with(adapter) {
                    clearItems()
                    addItems(event.items)
                }
            }

            is SurveyMoveState.SurveyMove -> {
                when (event.type) {
                    MoveType.PREVIOUS -> {
                        requireActivity().finish()
                    }

                    MoveType.NEXT -> {
                        openCategorySurvey()
                    }

                    MoveType.CLOSE -> {
                        requireActivity().finish()
                    }
                }
            }

            is SurveyMoveState.SurveyStart -> {
                viewModel.fetchUserGroups()
            }

            is SurveyMoveState.SurveyFinish -> {
                navigate(type = MoveType.CLOSE)
            }
        }
    }

    /**
     * Example: with 3 selected and lastSelectedId 3, or with nothing selected, it moves at once;
     * with 5 selected against 3 it calls saveUserGroup(type) and does not move here.
     */
    fun navigate(type: MoveType) {
        // 선택한 사용자 그룹이 바뀌지 않았으면 저장 없이 바로 이동한다
        if (viewModel.getSelectedId() == viewModel.lastSelectedId || viewModel.getSelectedId() == null) {
            when (type) {
                MoveType.PREVIOUS -> {
                    requireActivity().finish()
                }

                MoveType.NEXT -> {
                    openCategorySurvey()
                }

                MoveType.CLOSE -> {
                    viewModel.finishSurvey()
                }
            }
            return
        }

        viewModel.saveUserGroup(type)
    }

    private fun openCategorySurvey() {
        // Without a selected id nothing happens, so NEXT with no selection stays on this screen.
        val userGroupId = viewModel.getSelectedId() ?: return

        val fragment = SurveyCategoryFragment().apply {
            arguments = Bundle().apply {
                putInt("user_group_id", userGroupId)
            }
        }

        // Replaces this fragment with the category step in the fragment_survey container, passing
        // the id under user_group_id.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .add(R.id.fragment_survey, fragment)
            .commit()

        // Set after commit is scheduled, so the activity view model records the category step as
        // current.
        parentViewModel.surveyType.set(SurveyType.CATEGORY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so back presses go to
        // navigate(PREVIOUS) only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) { navigate(type = MoveType.PREVIOUS) }
    }

    override fun onCreateView(
        inflator: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DiscoveryBinding.inflate(
                inflator,
                container,
                false
            ).apply {
                lifecycleOwner = viewLifecycleOwner
                setHandler(this@SurveyUserGroupFragment.viewModel)
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialize runs before the list setup, the observers and the first fetch below.
        viewModel.initialize()

        binding.listView.run {
            adapter = this@SurveyUserGroupFragment.adapter

            // Assumes the layout gives listView a GridLayoutManager; its span count and 10 dp
            // converted to pixels set the grid spacing.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            val spacing = DimensionUtils.dpToPx(context, 10)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
        }

        viewModel.entityEvents.stateEvent.observe(this, ViewStateObserver(18, this))
        viewModel.entityEvents.uiEvent.observe(this, StateObserver(19, this))
        // This view model's errors come on stateEvent.

        parentViewModel.entityEvents.stateEvent.observe(this) { onUserGroupState(it) }
        parentViewModel.entityEvents.uiEvent.observe(this, TypedObserver(1, this))

        viewModel.fetchUserGroups()
    }

    // The parent view model's states, handed to handleEvent.
    private fun onUserGroupState(value: Any?) {
        // Returns early when the event or its content is null; any other content is cast to
        // BaseState before handleEvent.
        val observed = value as ConsumableEvent<*>?
        val content = observed?.content ?: return
        val event = content as BaseState
        this.handleEvent(event)
    }
}
