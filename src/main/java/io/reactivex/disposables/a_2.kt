package io.reactivex.disposables

/** This package's name for [io.reactivex.disposables.CompositeDisposable], the class that the build uses. */
typealias a_2 = io.reactivex.disposables.CompositeDisposable
