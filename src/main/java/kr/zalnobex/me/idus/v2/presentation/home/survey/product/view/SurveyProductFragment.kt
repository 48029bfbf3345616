/*
 * Shows the product selection step. It lists products for the category ids in its arguments and
 * observes both its own view model and the activity-scoped SurveyViewModel. Step changes are made
 * by editing the parent fragment manager. Its view model is built from the shared model, injected
 * providers and the log service, so injection must be complete before viewModel is first read in
 * onCreateView. Back presses and close requests go through move, which saves changed selections
 * instead of leaving. Actions from observers arrive through handleEvent, which updates the adapter
 * or navigates.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.product.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.r_2
import databinding.FragmentSurveyProductBinding
import decoration.SpacingItemDecoration
import event.EntityAction
import factory.ViewModelFactories
import fragment.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.survey.category.view.SurveyCategoryFragment
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.view.SurveyKeywordFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.log.SurveyProductLogService
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.viewmodel.SurveyProductViewModel
import kr.zalnobex.me.idus.v2.presentation.home.survey.product.viewmodel.SurveyProductViewModelFactory
import home.survey.SurveyViewModel
import surveyproductaction.SurveyProductAction
import surveyproductview.ActivityStepObserver
import surveyproductview.ProductMessageObserver
import surveyproductview.ProductSelectionObserver
import surveyproductview.ProductStateObserver
import surveyproductview.SurveyProductAdapter

class SurveyProductFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so it outlives this fragment. It holds surveyType and
     * stepBackEnabled, which are updated on every step change.
     */
    private val activityViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SurveyViewModel::class.java)
    }

    /**
     * Null when the arguments or the key are missing; product loading is then skipped.
     */
    private val categoryIdsLazy = lazy { arguments?.getIntegerArrayList(KEY_CATEGORY_IDS) }

    /**
     * newInstance omits the key for a null id, so newInstance(ids, null) makes getInt return 0
     * here, not null.
     */
    private val userGroupIdLazy = lazy { arguments?.getInt(KEY_USER_GROUP_ID) }

    // the injected factory must be set before the log service is created
    private val logServiceLazy = lazy { logServiceFactory.let { SurveyProductLogService(viewLifecycleOwner) } }

    @Inject
    lateinit var logServiceFactory: SurveyProductLogService.Factory

    /**
     * Reads the lateinit viewModelFactory, so it fails if injection has not happened yet. The cast
     * also requires that the injected Marker is a SurveyProductViewModelFactory.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory.let {
            val surveyViewModel = activityViewModelLazy.value
            val logService = logServiceLazy.value
            val providers = it as SurveyProductViewModelFactory
            ViewModelFactories.of(
                SurveyProductViewModel(
                    surveyViewModel,
                    providers.useCaseProvider.get(),
                    providers.secondProvider.get(),
                    logService
                )
            )
        }
        ViewModelProvider(this, factory)[SurveyProductViewModel::class.java]
    }

    /**
     * Every read goes through the lazy; the first read builds the view model and the log service.
     */
    val viewModel get() = viewModelLazy.value

    private lateinit var binding: FragmentSurveyProductBinding

    @Inject
    lateinit var viewModelFactory: SurveyProductViewModel.Marker

    /**
     * Created with the fragment, not the view, so it survives view recreation; handleEvent clears
     * it before refilling.
     */
    private val adapter = SurveyProductAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigning viewModel here is the first access, which triggers view model construction.
        binding = DataBindingUtil.inflate<FragmentSurveyProductBinding>(
            inflater, R.layout.fragment_survey_product, container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SurveyProductFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before the observers are attached and before products are loaded.
        viewModel.initialize()

        binding.recyclerView.run {
            adapter = this@SurveyProductFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    horizontalSpace = r_2.a(this, "context", 18),
                    verticalSpace = r_2.a(this, "context", 18)
                )
            )
        }

        viewModel
            .events
            .first
            .observe(this, ProductStateObserver(this))

        viewModel
            .events
            .dialog
            .observe(this, ProductMessageObserver(this))

        viewModel
            .events
            .third
            .observe(this, ProductSelectionObserver(this))

        // Observing the activity's events lets step-level changes reach this fragment.
        activityViewModelLazy
            .value
            .events
            .first
            .observe(this, ActivityStepObserver(this))

        categoryIdsLazy.value?.let { categoryIds -> viewModel.loadSurveyProducts(categoryIds) }
    }

    private fun move(moveType: MoveType) {
        // Leaving with unsaved changes saves first. For example, with selected {3,5} and confirmed
        // {3}, updateSurveyCategoryProduct(moveType) is called and no navigation happens. With an
        // empty selection it navigates directly, even if confirmed products exist.
        if (viewModel.selectedProducts != viewModel.confirmedProducts && viewModel.selectedProducts.isNotEmpty()) {
            viewModel.updateSurveyCategoryProduct(moveType)
            return
        }
        when (moveType) {
            MoveType.PREVIOUS -> {
                openCategoryStep()
            }
            MoveType.NEXT -> {
                openKeywordStep()
            }
            MoveType.CLOSE -> {
                viewModel.closeSurvey()
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * Named Factory, which is why SurveyActivity calls SurveyProductFragment.Factory.newInstance.
     */
    companion object Factory {
        private const val KEY_CATEGORY_IDS = "category_ids"
        private const val KEY_USER_GROUP_ID = "user_group_id"

        fun newInstance(
            categoryIds: ArrayList<Int>?,
            userGroupId: Int?
        ) = SurveyProductFragment().apply {
            val args = Bundle()
            args.putIntegerArrayList(KEY_CATEGORY_IDS, categoryIds)
            userGroupId?.let { args.putInt(KEY_USER_GROUP_ID, it) }
            arguments = args
        }

        /**
         * A MoveRequested CLOSE finishes the activity directly. CloseRequested instead goes
         * through move, which may save changed selections first and otherwise calls closeSurvey.
         */
        fun handleEvent(fragment: SurveyProductFragment, event: EntityAction) {
            when (event) {
                is SurveyProductAction.ProductsChanged -> {
                    fragment.adapter.clear()
                    fragment.adapter.addAll(event.items)
                }
                is SurveyProductAction.MoveRequested -> {
                    when (event.moveType) {
                        MoveType.PREVIOUS -> {
                            fragment.openCategoryStep()
                        }
                        MoveType.NEXT -> {
                            fragment.openKeywordStep()
                        }
                        MoveType.CLOSE -> {
                            fragment.requireActivity().finish()
                        }
                        else -> { /* do nothing */ }
                    }
                }
                is SurveyProductAction.LoadProducts -> {
                    fragment.categoryIdsLazy.value?.let { categoryIds ->
                        fragment.viewModel.loadSurveyProducts(categoryIds)
                    }
                }
                is SurveyProductAction.CloseRequested -> {
                    fragment.move(MoveType.CLOSE)
                }
                else -> { /* do nothing */ }
            }
        }
    }

    /**
     * Hides this fragment rather than removing it, so it stays in the manager with its state. A
     * later openCategoryStep from the keyword step can then find it.
     */
    private fun openKeywordStep() {
        val surveyKeywordFragment = SurveyKeywordFragment()
        parentFragmentManager
            .beginTransaction()
            .apply {
                hide(this@SurveyProductFragment)
                add(R.id.fragment_survey, surveyKeywordFragment, null)
            }
            .commit()
        activityViewModelLazy.value.surveyType.set(SurveyType.KEYWORD)
    }

    private fun openCategoryStep() {
        // Picks the most recently added other BaseFragment, such as a hidden category fragment, so
        // going back reuses it instead of creating a new one.
        val lastBaseFragment = parentFragmentManager.fragments.lastOrNull { it is BaseFragment && it != this@SurveyProductFragment }
        val transaction = parentFragmentManager.beginTransaction()
        activityViewModelLazy.value.stepBackEnabled.set(false)
        when {
            lastBaseFragment != null -> {
                transaction.show(lastBaseFragment)
            }
            else -> {
                // With no earlier fragment and no user group id, nothing is added and the
                // transaction only removes this fragment.
                userGroupIdLazy.value?.let { userGroupId ->
                    val surveyCategoryFragment = SurveyCategoryFragment()
                    surveyCategoryFragment.arguments = Bundle().apply {
                        putInt(KEY_USER_GROUP_ID, userGroupId)
                    }
                    transaction.add(R.id.fragment_survey, surveyCategoryFragment, null)
                }
            }
        }
        // Unlike openKeywordStep, this removes the fragment, so its selections and view are
        // discarded.
        transaction
            .remove(this@SurveyProductFragment)
            .commit()
        activityViewModelLazy.value.surveyType.set(SurveyType.CATEGORY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. A back press runs move(PREVIOUS), so
        // unsaved selections are saved before going back.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            move(
                moveType = MoveType.PREVIOUS
            )
        }
    }
}
