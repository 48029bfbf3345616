package xl

/** This package's name for [resource.StringResourceProvider], the class that the build uses. */
typealias StringResourceProvider = resource.StringResourceProvider
