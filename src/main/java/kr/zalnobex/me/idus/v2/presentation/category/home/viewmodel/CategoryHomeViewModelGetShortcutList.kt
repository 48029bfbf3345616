/*
 * Turns the shortcut response into ShortcutItem entries appended to the view model's shortcuts
 * list. It then sends a Shortcuts event and sets the shortcut flag. A failed call only clears the
 * flag.
 */
package kr.zalnobex.me.idus.v2.presentation.category.home.viewmodel

import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import result.ApiResult
import shortcutitem.ShortcutItem
import uievent.CategoryHomeUiEvent

internal fun CategoryHomeViewModel.handleGetShortcutList(response: ApiResult<ShortCutResponse>) {
    if (response is ApiResult.Success) {
        // position is the response index, missing text fields become empty strings, and every item
        // takes the calculator's width.
        response.data.items?.forEachIndexed { index, shortCut ->
            shortcuts.add(
                ShortcutItem(
                    id = shortCut.id ?: "",
                    displaySetId = shortCut.setId ?: "",
                    position = index,
                    itemWidth = shortcutItemCalculator.itemWidth,
                    name = shortCut.title ?: "",
                    imageUrl = shortCut.imageUrl ?: "",
                    deepLinkUrl = shortCut.landingScheme ?: "",
                    categoryHomeViewModel = this@handleGetShortcutList,
                )
            )
        }

        sendEvent(CategoryHomeUiEvent.Shortcuts(items = shortcuts))

        viewState.shortcutLiveData.set(shortcuts.isNotEmpty())
    } else {
        viewState.shortcutLiveData.set(false)
    }
}
