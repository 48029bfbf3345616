package homesection

/** This package's name for [kv.HomeSectionState], the class that the build uses. */
typealias HomeSectionState = kv.HomeSectionState
