/*
 * Sealed UI event type whose only case carries a selected CatalogItem.
 */
package app.survey.state

import app.base.UiEvent
import catalog.CatalogItem

sealed class SurveyItemState : UiEvent() {
    class SurveyItemSelected(val item: CatalogItem) : SurveyItemState()
}
