package androidx.databinding

/** This package's name for [androidx.databinding.DataBindingComponent], the class that the build uses. */
typealias f_2 = androidx.databinding.DataBindingComponent
