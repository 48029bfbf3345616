package reporting

/** This package's name for [reporter.ErrorReporter], the class that the build uses. */
typealias ErrorReporter<T> = reporter.ErrorReporter<T>
