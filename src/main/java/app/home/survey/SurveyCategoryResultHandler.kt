package app.home.survey

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.checkout.option.SelectableOption
import app.survey5.SurveyAction
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyCategory
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Takes the survey category page of [SurveyCategoryViewModel.loadCategories]. A success replaces the
 * category list (a null id becomes 0, a null label empty, a null flag unselected; the option's
 * position holds the category id), shows it and enables Next when something comes preselected; a
 * failure sets the step's status to FAILURE.
 */
class SurveyCategoryResultHandler(val viewModel: SurveyCategoryViewModel) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        val viewState = viewModel.viewState
        when (result) {
            is Result2.Success<*> -> {
                val page = result.value as Items<SurveyCategory>
                viewModel.categoryItems.clear()
                page.items?.mapTo(viewModel.categoryItems) { item ->
                    SelectableOption(item.id ?: 0, item.label.orEmpty(), viewModel, item.isSelected ?: false)
                }
                viewModel.savedCategoryIds.clear()
                viewModel.savedCategoryIds.addAll(viewModel.getSelectedCategoryIds())
                viewModel.sendEvent(SurveyAction.ShowItems(viewModel.categoryItems))
                if (viewModel.categoryItems.any { it.selected }) {
                    (viewState.nextEnabled as ObservableBoolean).set(true)
                }
                (viewState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
            else -> (viewState.status as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
        }
        return Unit
    }
}
