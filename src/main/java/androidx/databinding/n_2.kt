package androidx.databinding

/** This package's name for [androidx.databinding.ViewDataBinding], the class that the build uses. */
typealias n_2 = androidx.databinding.ViewDataBinding
