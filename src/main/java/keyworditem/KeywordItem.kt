package keyworditem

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
    var isSelected: Boolean,
    val viewModel: BaseViewModel
)
