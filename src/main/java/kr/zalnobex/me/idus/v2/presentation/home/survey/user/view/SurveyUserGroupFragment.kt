/*
 * Shows the first survey step, a grid of user groups to pick from, and then moves on to the
 * category step or leaves. The fragment builds its own SurveyUserGroupViewModel from the
 * activity-scoped SurveyViewModel and a log service bound to the view lifecycle. It then observes
 * events from both models, and handleEvent maps SurveyUserGroupEffect values to adapter updates,
 * navigation, reloads or closing. Leaving through navigate first saves a changed selection, and
 * only moves directly when nothing needs saving.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.user.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import javax.inject.Inject

import factory.ViewModelFactories

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.view.SurveyCategoryFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.user.log.SurveyUserGroupLogService
import kr.zalnobex.me.idus.v2.presentation.home.survey.user.viewmodel.SurveyUserGroupViewModel

import shared.SharedEvent

import home.survey.SurveyViewModel

import base.BaseFragment

import decoration.GridSpacingItemDecoration

import event.EntityAction

import extension.dp

import databinding.SurveyUserGroupBinding

import effect.SurveyUserGroupEffect

import usergroup.CloseObserver
import usergroup.ListObserver
import usergroup.SelectedObserver
import usergroup.SharedListObserver
import usergroup.SharedSelectedObserver
import usergroup.SurveyUserGroupAdapter

import adapter.BaseListAdapter

class SurveyUserGroupFragment : BaseFragment() {

    companion object {

        internal const val DEFAULT_VALUE = 0

        /**
         * Effects not listed here are ignored, and so are Navigate move types other than NEXT,
         * PREVIOUS and CLOSE. Navigate skips the save check in navigate, so NEXT goes straight to
         * the category step, while PREVIOUS and CLOSE both finish the activity.
         */
        internal fun handleEvent(fragment: SurveyUserGroupFragment, event: EntityAction) {
            when (event) {
                is SurveyUserGroupEffect.ShowGroups -> {
                    (fragment.adapter as BaseListAdapter).apply {
                        clear()
                        setItems(event.items)
                    }
                }
                is SurveyUserGroupEffect.Navigate -> {
                    when (event.moveType) {
                        MoveType.NEXT -> fragment.navigateToCategory()
                        MoveType.PREVIOUS,
                        MoveType.CLOSE -> fragment.requireActivity().finish()
                        else -> return
                    }
                }
                is SurveyUserGroupEffect.Refresh -> {
                    fragment.viewModel.loadSurveyUserGroups()
                }
                is SurveyUserGroupEffect.Close -> {
                    // Close goes through navigate, so a changed selection is saved before the
                    // survey is hidden.
                    fragment.navigate(MoveType.CLOSE)
                }
                else -> return
            }
        }
    }

    lateinit var binding: SurveyUserGroupBinding
    private val adapter = SurveyUserGroupAdapter()
    /**
     * Unsynchronized lazy, so it must only be read on the main thread. requireActivity throws if
     * the fragment is not yet attached.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SurveyViewModel::class.java)
    }

    @Inject
    lateinit var logServiceFactory: SurveyUserGroupLogService.LogServiceFactory
    /**
     * First read in onCreateView, through viewModel, so the service binds to the view lifecycle of
     * that moment. The injected factory must already be set by then.
     */
    private val logService by lazy {
        logServiceFactory.create(viewLifecycleOwner)
    }

    @Inject
    lateinit var viewModelFactory: SurveyUserGroupViewModel.Factory
    /**
     * The ViewModelProvider scopes the model to this fragment and returns one it already holds.
     * The factory arguments are still evaluated on this first access.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(sharedViewModel, logService))
        ).get(SurveyUserGroupViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SurveyUserGroupBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Lets data binding observe LiveData against the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SurveyUserGroupFragment.viewModel
            // Kept so that onViewCreated can reach recyclerView.
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initialize()

        binding.recyclerView.apply {
            adapter = this@SurveyUserGroupFragment.adapter
            // The cast needs the layout to give recyclerView a GridLayoutManager, or it throws
            // ClassCastException. The span count is read from that manager so the decoration
            // spaces the same columns.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            // 10 dp converted to pixels for the current display density.
            val spacing = context.dp(dpValue = 10)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, false, false, 60))
        }

        viewModel.events.list().observe(this, ListObserver(fragment = this))
        viewModel.events.selected.observe(this, SelectedObserver(fragment = this))
        viewModel.events.close.observe(this, CloseObserver(fragment = this))

        sharedViewModel.events.list().observe(this, SharedListObserver(fragment = this))
        sharedViewModel.events.selected.observe(this, SharedSelectedObserver(fragment = this))

        // Runs only after every observer above is registered.
        viewModel.loadSurveyUserGroups()
    }

    /**
     * A save happens only when a selection exists and it differs from selectedId. For example,
     * selectedId 3 with findSelectedId 5 calls updateSurveyUserGroup(type), while 5 and 5, or a
     * null selection, moves at once. Without a save, CLOSE hides the survey through the view model
     * instead of finishing the activity.
     */
    internal fun navigate(type: MoveType) {
        // A changed selection is saved before leaving this step
        if (viewModel.findSelectedId() != viewModel.selectedId
            && viewModel.findSelectedId() != null
        ) {
            viewModel.updateSurveyUserGroup(type)
        } else {
            when (type) {
                MoveType.NEXT -> navigateToCategory()
                MoveType.PREVIOUS -> requireActivity().finish()
                MoveType.CLOSE -> viewModel.hideSurvey()
                else -> return
            }
        }
    }

    /**
     * Does nothing when no group is selected. Otherwise it swaps this fragment for a
     * SurveyCategoryFragment in R.id.fragment_survey, passing the id under user_group_id as an
     * Int.
     */
    private fun navigateToCategory() {
        viewModel.findSelectedId()?.toInt()?.let { id ->
            val fragment = SurveyCategoryFragment().apply {
                arguments = Bundle().apply { putInt("user_group_id", id) }
            }
            parentFragmentManager.beginTransaction().apply {
                remove(this@SurveyUserGroupFragment)
                add(R.id.fragment_survey, fragment)
                // commit is asynchronous, so surveyType below changes before the swap has actually
                // run.
                commit()
            }
            sharedViewModel.surveyType.value = SurveyType.CATEGORY
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment owns this callback, so it is active only while the fragment is started and
        // is removed when the fragment is destroyed. Back is handed to the shared model as a
        // USER_GROUP event instead of popping anything.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sharedViewModel.postEvent(SharedEvent.Back(SurveyType.USER_GROUP))
        }
    }
}
