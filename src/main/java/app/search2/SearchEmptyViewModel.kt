package app.search2

import app.event3.BaseEventViewModel

/**
 * Carries only the base event behaviour.
 */
class SearchEmptyViewModel : BaseEventViewModel()
