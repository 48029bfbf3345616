package app.common.callback

/** This package's name for [callback.Callback], the class that the build uses. */
typealias Callback<T1, T2> = callback.Callback<T1, T2>
