/*
 * Shows the product step of a survey: a list of products built from category ids passed in the
 * fragment's arguments. Its view model fetches the products and emits states, and handleEvent uses
 * them to fill the list or switch steps. Every move away from the step goes through moveTo, which
 * submits a changed, non-empty selection first and otherwise switches directly. Steps are swapped
 * inside R.id.fragment_survey of the parent fragment manager. The activity-scoped SurveyViewModel
 * records which step is current.
 */
package app.survey2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentSurveyProductBinding
import app.ui.magazine.dpToPx
import home.survey.SurveyViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import app.observer2.ObserverDispatcher
import product.detail.adapter.ProductListItemFactory
import app.context.IdProvider
import app.ui.spacing.VerticalSpacingDecoration
import app.survey.tracking.SurveyStepTracker
import survey.move.SurveyMoveAction
import survey.product.SurveyProductViewModel
import survey.category.ui.SurveyCategoryFragment
import app.survey.ui.SurveyKeywordFragment
import factory.viewModelFactoryOf

class SurveyFragment : BaseFragment() {

    lateinit var binding: FragmentSurveyProductBinding

    /**
     * Must be injected before the lazy view models below are first read, since they call these
     * factories.
     */
    @Inject
    lateinit var categoryViewModelFactory: SurveyStepTracker.Factory

    @Inject
    lateinit var viewModelFactory: SurveyProductViewModel.Factory

    /**
     * Holds the product list's items, which are replaced as a whole on each MoveList state.
     */
    private val adapter = ProductListItemFactory(5)

    // Shared with the other survey steps through the hosting activity.
    private val surveyViewModel: SurveyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SurveyViewModel::class.java)
    }

    /**
     * Read once from the "category_ids" argument. It is null when the fragment has no arguments or
     * no such list, and then no products are fetched.
     */
    private val surveyItems: ArrayList<Int>? by lazy { surveyItemsOf(this) as ArrayList<Int>? }

    private val userGroupId: Int? by lazy { IdProvider(6, this)() as Int? }

    private val categoryViewModel: SurveyStepTracker by lazy { categoryViewModelFactory.create(this) }

    private val productViewModel: SurveyProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The product model takes the shared survey model and the tracker, but is stored in this
        // fragment's own ViewModelStore.
        val factory = viewModelFactoryOf(viewModelFactory.create(surveyViewModel, categoryViewModel))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(SurveyProductViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view lifecycle is the binding's owner, so bound data stops updating the view once
        // the view is destroyed, even while the fragment lives on.
        binding = FragmentSurveyProductBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(productViewModel)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initialize runs before any observer is attached and before the fetch at the end of this
        // method.
        productViewModel.initialize()
        binding.rvProductSurvey.run {
            adapter = this@SurveyFragment.adapter

            val spaceTop = context.dpToPx(18f)
            val spaceBottom = context.dpToPx(18f)
            val spacingDecoration = VerticalSpacingDecoration(spaceTop, spaceBottom)
            addItemDecoration(spacingDecoration)
        }

        // The step's own states (sections, moves) come on its entity state stream.
        productViewModel.entityEvents.stateEvent.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEvent(it) } }

        productViewModel.entityEvents.uiEvent.observe(
            this,
            ObserverDispatcher(18, this),
        )

        // Errors of the load and the submit, shown as the category step shows them.
        productViewModel.errorEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { showToast(it.first.message) } }

        // Survey-wide states (the close dialog's retry and update) from the shared survey model, peeked
        // (not consumed) as ViewEventObserver 19 did, so the activity still gets its errors.
        surveyViewModel.entityEvents.stateEvent.observe(this) { event -> event?.content?.let { handleEvent(it) } }

        // Fetching starts only when category ids were passed; without them the list stays empty.
        surveyItems?.let(productViewModel::fetchProducts)
    }

    /**
     * Handles states from both this step's model and the shared survey model; any other event type
     * is ignored.
     */
    fun handleEvent(event: Any) {
        when (event) {
            is SurveyMoveAction.MoveList -> {
                // Clearing first makes the list show exactly the latest MoveList instead of adding
                // to the earlier items.
                adapter.clearItems()
                adapter.addItems(event.list)
            }

            is SurveyMoveAction.Move -> when (event.type) {
                MoveType.PREVIOUS -> showCategoryStep()
                MoveType.NEXT -> showKeywordStep()
                // A close move ends the whole hosting activity, not only this step.
                MoveType.CLOSE -> requireActivity().finish()
            }
            is SurveyMoveAction.Retry -> {
                // Retry repeats the fetch with the same category ids from the arguments.
                surveyItems?.let { productViewModel.fetchProducts(it) }
            }
            is SurveyMoveAction.Update -> moveTo(MoveType.CLOSE)
        }
    }

    /**
     * Submits the changed selection before moving; without changes the step is switched directly.
     */
    fun moveTo(type: MoveType) {
        // A selection counts as changed only if it differs from the initial items and is not
        // empty. For example, clearing every product skips the submit and switches steps directly.
        if (productViewModel.selectedProducts != productViewModel.initialItems && productViewModel.selectedProducts.isNotEmpty()) {
            // The step is not switched here; the move type is handed to the submit instead.
            productViewModel.submitSelection(type)
        } else {
            when (type) {
                MoveType.PREVIOUS -> showCategoryStep()
                MoveType.NEXT -> showKeywordStep()
                // Without changes, closing still goes through the model rather than finishing the
                // activity here.
                MoveType.CLOSE -> productViewModel.requestClose()
            }
        }
    }

    private fun showKeywordStep() {
        // The keyword step is added on top while this one is only hidden, so this instance stays
        // in the manager.
        parentFragmentManager.beginTransaction()
            .hide(this)
            .add(R.id.fragment_survey, SurveyKeywordFragment())
            .commit()

        surveyViewModel.surveyType.set(SurveyType.KEYWORD)
    }

    // Shows the earlier step again, or adds a new category step when none is left.
    private fun showCategoryStep() {
        // The last BaseFragment in the parent manager other than this one is taken as the earlier
        // step.
        val categoryFragment = parentFragmentManager.fragments
            .findLast { it is BaseFragment && it !== this }

        // Going back removes this step in the same transaction, so a later forward move from the
        // category step must create a new one.
        parentFragmentManager.beginTransaction().apply {
            surveyViewModel.visible.set(false)

            if (categoryFragment != null) {
                show(categoryFragment)
            } else {
                // With no earlier step and a null userGroupId, nothing is added, but this step is
                // still removed.
                val userGroupId = userGroupId
                if (userGroupId != null) {
                    add(R.id.fragment_survey, SurveyCategoryFragment().apply {
                        arguments = Bundle().apply {
                            putInt("user_group_id", userGroupId)
                        }
                    })
                }
            }
        }
            .remove(this)
            .commit()

        surveyViewModel.surveyType.set(SurveyType.CATEGORY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back is bound to this fragment's lifecycle and goes through moveTo, so a changed
        // selection is submitted before the category step returns.
        requireActivity().onBackPressedDispatcher.addCallback(this) { moveTo(MoveType.PREVIOUS) } // as the v2 product step's back
    }
}

// Moved from app.screen.actions.ActionDispatcher (kind 12), the one place that built that kind.
private fun surveyItemsOf(target: Any?): Any? =
            (target as SurveyFragment).arguments?.run {
                // The cast throws if the target is not a SurveyFragment; missing arguments give
                // null.
                getIntegerArrayList(
                    "category_ids"
                )
            }
