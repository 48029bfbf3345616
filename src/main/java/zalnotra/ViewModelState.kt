package zalnotra

import app.filter.TemplateState

/**
 * One row of the gift shop list. The list adapter creates the row's holder from [viewType] (the
 * ordinal of the list's view type enum), the differ matches rows by [itemId], and the view model
 * finds, reloads and replaces rows by the [template] they were built from (null for rows that
 * stand for no template yet).
 */
interface ViewModelState {
    val viewType: Int
    val itemId: String
    val template: TemplateState?
}
