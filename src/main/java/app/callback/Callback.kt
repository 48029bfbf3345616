package app.callback

/** This package's name for [functions.Callback], the class that the build uses. */
typealias Callback = functions.Callback
