package qe

/** This package's name for [resource.Resource], the class that the build uses. */
typealias Resource<T> = resource.Resource<T>
