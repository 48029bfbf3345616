package androidx.lifecycle

/** This package's name for [androidx.lifecycle.LifecycleOwner], the class that the build uses. */
typealias x_2 = androidx.lifecycle.LifecycleOwner
