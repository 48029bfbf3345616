package sort

/**
 * The use cases of the sort sheet: the [repository] that loads the sort options.
 */
class SortUseCaseGroup(val repository: SortListRepository)
