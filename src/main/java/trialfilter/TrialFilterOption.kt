package trialfilter

/**
 * One option of the trial activity filter: the filter code [value], its display [label] and whether
 * it is the selected filter (app.draw.ComposeUtils.toFilterOptions builds these from the
 * ListFilterOptionResponse list).
 */
class TrialFilterOption(
    val value: String,
    val label: String,
    val selected: Boolean,
)
