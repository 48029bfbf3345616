package io.reactivex.internal.operators.single

/** This package's name for [io.reactivex.internal.operators.single.SingleDoOnError], the class that the build uses. */
typealias a_2<T> = io.reactivex.internal.operators.single.SingleDoOnError<T>
