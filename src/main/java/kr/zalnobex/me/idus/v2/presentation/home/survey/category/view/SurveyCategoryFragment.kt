/*
 * Fragment for the survey's category step. It builds its view model from the activity-scoped
 * shared survey view model and a log service, observes live data through observer classes given
 * this fragment, and handles CategoryEvent values in handleEvent. Moving between steps swaps
 * fragments inside R.id.fragment_survey and sets sharedViewModel.currentType. When the selection
 * differs from the initial one and is not empty, navigate passes the move to updateSurveyCategory
 * instead of moving directly.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.category.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import displaycategory.CategoryEvent
import databinding.FragmentSurveyCategoryBinding
import decoration.GridSpacingItemDecoration
import event.EntityAction
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.log.SurveyCategoryLogService
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.viewmodel.SurveyCategoryViewModel
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.view.SurveyProductFragment
import kr.zalnobex.me.idus.v2.presentation.home.survey.user.view.SurveyUserGroupFragment
import factory.viewModelFactoryOf
import surveycategory.CategoriesObserver
import surveycategory.HeaderObserver
import surveycategory.NetworkStateObserver
import surveycategory.SurveyCategoryAdapter
import surveycategory.SurveyStepObserver
import surveyshared.SurveySharedViewModel

class SurveyCategoryFragment : BaseFragment() {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: SurveyCategoryViewModel.Factory

    @Inject
    lateinit var logServiceFactory: SurveyCategoryLogService.LogServiceFactory

    /**
     * Scoped to the activity, so the same instance is shared with the other survey step fragments
     * in this activity.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SurveySharedViewModel::class.java)
    }

    /**
     * Building the view model reads logService, which needs viewLifecycleOwner, so its first
     * access must not come before onCreateView.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(sharedViewModel, logService)))
            .get(SurveyCategoryViewModel::class.java)
    }

    private val adapter = SurveyCategoryAdapter()

    private lateinit var binding: FragmentSurveyCategoryBinding

    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when there are no
     * arguments.
     */
    private val userGroupId: Int? by lazy {
        arguments?.getInt("user_group_id")
    }

    private val logService by lazy {
        logServiceFactory.create(viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyCategoryBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SurveyCategoryFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadInitialData()
        with(binding.rvCategory) {
            adapter = this@SurveyCategoryFragment.adapter
            // Assumes the layout gives the list a GridLayoutManager. The spacing uses its span
            // count and 10dp.
            addItemDecoration(GridSpacingItemDecoration((layoutManager as GridLayoutManager).spanCount, context.dpToPx(10)))
        }
        viewModel.viewData.categoryLiveData.observe(this, CategoriesObserver(this))
        viewModel.viewData.headerLiveData.observe(this, HeaderObserver(this))
        viewModel.viewData.networkState.observe(this, NetworkStateObserver(this))
        sharedViewModel.viewData.stepState.observe(this, SurveyStepObserver(this))

        // Categories load only when arguments exist. LoadCategories events repeat this same call.
        userGroupId?.let { viewModel.loadCategories(it) }
    }

    /**
     * Handles CategoryEvent values. Any other EntityAction matches no branch and does nothing.
     */
    fun handleEvent(event: EntityAction) {
        when (event) {
            is CategoryEvent.Items -> {
                adapter.apply {
                    clear()
                    setItems(event.items)
                }
            }
            is CategoryEvent.Navigate -> {
                // Navigate events move straight away without the selection check that navigate
                // performs.
                when (event.type) {
                    MoveType.PREVIOUS -> {
                        goBack()
                    }
                    MoveType.NEXT -> {
                        showProductStep()
                    }
                    MoveType.CLOSE -> {
                        requireActivity().finish()
                    }
                }
            }
            is CategoryEvent.LoadCategories -> {
                userGroupId?.let { viewModel.loadCategories(it) }
            }
            is CategoryEvent.Close -> {
                // Close goes through navigate, so a changed selection is sent to
                // updateSurveyCategory before closing.
                navigate(MoveType.CLOSE)
            }
        }
    }

    fun navigate(type: MoveType) {
        // != compares lists by their elements in order. Initial [1,2] and selected [1,3] calls
        // updateSurveyCategory. Selected [1,2] or an empty selection moves directly.
        if (viewModel.selectedCategoryIds != viewModel.initialCategoryIds && viewModel.selectedCategoryIds.isNotEmpty()) {
            viewModel.updateSurveyCategory(type)
        } else {
            when (type) {
                MoveType.PREVIOUS -> goBack()
                MoveType.NEXT -> showProductStep()
                // Closing without changes calls updateSurveyShowState instead of finishing the
                // activity here.
                MoveType.CLOSE -> viewModel.updateSurveyShowState()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle. System back goes through navigate(PREVIOUS), so a
        // changed selection is sent first.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigate(MoveType.PREVIOUS)
        }
    }

    /**
     * The product step receives the selected ids under "category_ids".
     */
    private fun showProductStep() {
        val categoryIds = viewModel.selectedCategoryIds
        val fragment = SurveyProductFragment().apply {
            arguments = Bundle().apply {
                putIntegerArrayList("category_ids", categoryIds)
            }
        }
        // Hiding instead of removing keeps this fragment and its state in the manager so it can be
        // shown again.
        parentFragmentManager.beginTransaction().apply {
            hide(this@SurveyCategoryFragment)
            add(R.id.fragment_survey, fragment)
            commit()
        }
        sharedViewModel.currentType.set(SurveyType.PRODUCT)
    }

    private fun goBack() {
        // Picks the most recently added BaseFragment other than this one, normally the hidden
        // earlier step.
        val previousFragment = parentFragmentManager.fragments.findLast {
            it is BaseFragment && it !== this@SurveyCategoryFragment
        }

        parentFragmentManager.beginTransaction().apply {
            // Clears the shared loading flag before the transaction commits.
            sharedViewModel.isLoading.set(false)
            if (previousFragment != null) {
                show(previousFragment)
            } else {
                // When no earlier step exists, a new user group fragment is added in its place.
                add(R.id.fragment_survey, SurveyUserGroupFragment())
            }
            remove(this@SurveyCategoryFragment)
            commit()
        }
        sharedViewModel.currentType.set(SurveyType.USER_GROUP)
    }
}
