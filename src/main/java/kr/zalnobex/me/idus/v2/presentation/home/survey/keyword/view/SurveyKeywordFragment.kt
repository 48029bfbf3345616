/*
 * Hosts the keyword step of the survey: it inflates the bound layout, sets up a grid adapter, and
 * observes the view, data and error events of its own view model plus the shared view model's view
 * events. Navigation goes through moveTo, which first submits the selected keyword when it differs
 * from the saved one and otherwise moves at once. It can go back to the previous step fragment,
 * finish the activity with RESULT_OK on NEXT, or close. The back button is routed into moveTo as
 * PREVIOUS.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import decoration.GridSpacingItemDecoration
import factory.viewModelFactoryOf
import keywordentity.SurveyKeywordEvent
import jb0.SurveyKeywordAdapter
import jb0.SurveyKeywordDataObserver
import jb0.SurveyKeywordErrorObserver
import jb0.SurveyKeywordStateObserver
import jb0.SurveyKeywordViewEventObserver
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.log.SurveyKeywordLogService
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.view.SurveyProductFragment
import nb0.SurveySharedViewModel
import base.BaseFragment
import ok.EntityAction
import so.FragmentSurveyKeywordBinding

class SurveyKeywordFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: FragmentSurveyKeywordBinding
    lateinit var logServiceFactory: SurveyKeywordLogService.Factory
    lateinit var viewModelFactory: SurveyKeywordViewModel.ViewModelContract
    private val sharedViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SurveySharedViewModel::class.java)
    }
    /**
     * Null when the fragment has no arguments or no list under category_ids, and read only to
     * rebuild the product step.
     */
    private val categoryIds by lazy { arguments?.getIntegerArrayList("category_ids") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyKeywordBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            // This is the first read of the lazy viewModel, which also creates logService from
            // viewLifecycleOwner, so neither may be read before the view is being created.
            viewModel = this@SurveyKeywordFragment.viewModel
        }
        return binding.root
    }

    private val logService by lazy { logServiceFactory.create(viewLifecycleOwner) }
    private val viewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
            factory = viewModelFactoryOf(
                viewModelFactory.create(
                    sharedViewModel,
                    logService
                )
            )
        ).get(SurveyKeywordViewModel::class.java)
    }

    private val adapter = SurveyKeywordAdapter()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initialize()
        binding.rvCategory.apply {
            adapter = this@SurveyKeywordFragment.adapter
            // The span count comes from the layout's manager, so the RecyclerView must use a
            // GridLayoutManager or this cast throws.
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = (layoutManager as GridLayoutManager).spanCount,
                    spacing = context.dp(10)
                )
            )
        }
        viewModel.eventHub.viewEvents().observe(this, SurveyKeywordViewEventObserver(this))
        viewModel.eventHub.dataEvents.observe(this, SurveyKeywordDataObserver(this))
        viewModel.eventHub.errorEvents.observe(this, SurveyKeywordErrorObserver(this))
        sharedViewModel.eventHub.viewEvents().observe(this, SurveyKeywordStateObserver(this))

        viewModel.fetchKeywordList()
    }

    fun moveTo(type: MoveType) {
        viewModel.apply {
            // Submits when a keyword is selected and differs from selectedKeywordId, for example
            // saved 4 and selected 7, and with nothing selected or the same id it navigates
            // without saving.
            if (findSelectedKeywordId() != selectedKeywordId && findSelectedKeywordId() != null)
                submitSurveyKeyword(type)
            else {
                when (type) {
                    MoveType.PREVIOUS -> navigateBack()
                    MoveType.NEXT -> {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                    // CLOSE here goes through the view model's show-state update instead of
                    // finishing at once.
                    MoveType.CLOSE -> updateSurveyShowState()
                    else -> Unit
                }
            }
        }
    }

    private fun navigateBack() {
        // Looks for the most recently added BaseFragment other than this one and treats it as the
        // previous step.
        val previousFragment = parentFragmentManager.fragments.asReversed()
            .find { it is BaseFragment && it != this }
        parentFragmentManager.commit {
            // Runs while the transaction is being built, before it commits.
            sharedViewModel.isLoading.set(false)
            if (previousFragment != null) {
                show(previousFragment)
            } else {
                // No earlier step in the stack: recreate the product step from the category ids
                categoryIds?.let { ids ->
                    add(R.id.fragment_survey, SurveyProductFragment().apply {
                        arguments = Bundle().apply { putIntegerArrayList("category_ids", ids) }
                    })
                }
            }
            // This fragment is removed in both branches, even when there is no previous fragment
            // and no category ids.
            remove(this@SurveyKeywordFragment)
        }
        // The shared step type moves back to PRODUCT in every case.
        sharedViewModel.currentType.set(SurveyType.PRODUCT)
    }

    fun handleViewEvent(event: EntityAction) =
        when (event) {
            is SurveyKeywordEvent.Keywords -> adapter.apply {
                clear()
                submitList(event.keywords)
            }
            is SurveyKeywordEvent.Move -> {
                when (event.type) {
                    MoveType.PREVIOUS -> navigateBack()
                    MoveType.NEXT -> {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                    // A Move event with CLOSE finishes at once, while the Close event below goes
                    // through moveTo, which may save the keyword first.
                    MoveType.CLOSE -> requireActivity().finish()
                    else -> Unit
                }
            }
            is SurveyKeywordEvent.FetchKeywords -> viewModel.fetchKeywordList()
            is SurveyKeywordEvent.Close -> moveTo(MoveType.CLOSE)
            else -> Unit
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it stops catching back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { moveTo(MoveType.PREVIOUS) }
    }
}
