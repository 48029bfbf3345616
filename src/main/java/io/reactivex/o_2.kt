package io.reactivex

/** This package's name for [io.reactivex.Single], the class that the build uses. */
typealias o_2<T> = io.reactivex.Single<T>
