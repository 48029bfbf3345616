package searchshared

import app.event3.BaseEventViewModel

/**
 * Scoped to the search activity; the result screen dispatches its SearchNavigationActions here
 * (dispatch, of the base event behaviour).
 */
class SearchNavigationViewModel : BaseEventViewModel()
