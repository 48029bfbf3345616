package keyworditem

import app.session.SessionInfo
import base.BaseViewModel

/**
 * One keyword of the survey keyword list: [label] is the keyword, [displayName] the text shown for
 * it, and [isSelected] whether the user picked it; [viewModel] is the list's view model, which
 * keeps at most one keyword selected.
 */
class KeywordItem(
    val id: Int,
    val label: String,
    val displayName: String,
    isSelected: Boolean,
    val viewModel: BaseViewModel
) : SessionInfo(id, label, displayName, isSelected, viewModel) {
    /** Whether the user picked it: the row's binding (ColoredTextBinding3) shows it as the session's active flag. */
    var isSelected: Boolean
        get() = active
        set(value) {
            active = value
        }
}
