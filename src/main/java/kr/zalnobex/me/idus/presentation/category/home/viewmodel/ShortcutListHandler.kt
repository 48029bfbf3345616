/*
 * Builds ShortCutItem entries from a shortcut response, appends them to viewModel.shortcuts and
 * then posts that whole list as UI state. Observable c reflects whether the list is non-empty. Any
 * result that is not Success only clears c.
 */
package kr.zalnobex.me.idus.presentation.category.home.viewmodel

import androidx.databinding.ObservableBoolean
import state.CategoryHomeUiState
import shortcut.ShortCutItem
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import resource.Resource
import functions.Function1

internal class ShortcutListHandler(private val viewModel: CategoryHomeViewModel) : Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        if (p1 is Resource.Success) {
            // The data must be a ShortCutResponse or the cast throws; when shortCuts is null
            // nothing is appended.
            val response = (p1.data as ShortCutResponse).shortCuts
            response?.let {
                // index is the position in this response, not in the accumulated list, so entries
                // from an earlier call can repeat the same indices.
                it.forEachIndexed { index, shortCut ->
                    viewModel.shortcuts.add(
                        ShortCutItem(
                            shortCut.title.orEmpty(),
                            shortCut.subtitle.orEmpty(),
                            index,
                            viewModel.repository.screenName,
                            shortCut.imageUrl.orEmpty(),
                            shortCut.linkUrl.orEmpty(),
                            shortCut.badge.orEmpty(),
                            viewModel
                        )
                    )
                }
            }
            // The state and c come from the view model's list, so a null response still posts the
            // earlier entries.
            val shortcuts = viewModel.shortcuts

            viewModel.postState(CategoryHomeUiState.Shortcuts(shortcuts))
            (viewModel.observables.c as ObservableBoolean).set(shortcuts.isNotEmpty())
        } else {
            (viewModel.observables.c as ObservableBoolean).set(false)
        }
    }
}
