package zm

import app.result5.UiEvent

/** Entities the search home's items post to its view model. */
sealed class SearchEntity : UiEvent() {
    /** The delete button of the recent search word searchWord was tapped. */
    class DeleteRecentlySearchWord(val searchWord: String) : SearchEntity()
}
