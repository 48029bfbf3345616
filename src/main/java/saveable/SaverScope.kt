package saveable

/** This package's name for [androidx.compose.runtime.saveable.SaverScope], the class that the build uses. */
typealias SaverScope = androidx.compose.runtime.saveable.SaverScope
