package filter

/** This package's name for [shared.SharedViewModel], the activity-wide view model that the build uses. */
typealias SharedViewModel = shared.SharedViewModel
