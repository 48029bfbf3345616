package kotlinutils

/** This package's name for [kotlin.Unit], the class that the build uses. */
typealias Unit = kotlin.Unit
