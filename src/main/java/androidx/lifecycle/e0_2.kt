package androidx.lifecycle

/** This package's name for [androidx.lifecycle.MutableLiveData], the class that the build uses. */
typealias e0_2<T> = androidx.lifecycle.MutableLiveData<T>
