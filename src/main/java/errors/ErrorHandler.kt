package errors

/** This package's name for [handler.ErrorHandler], the class that the build uses. */
typealias ErrorHandler = handler.ErrorHandler
