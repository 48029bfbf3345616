package resource

/** This package's name for [provider.StringProvider], the class that the build uses. */
typealias StringProvider = provider.StringProvider
