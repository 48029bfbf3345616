package fold

/**
 * The list item that marks where a detail list folds: the folded items are put back in front of
 * the last anchor when the list expands.
 */
class FoldAnchorItem
