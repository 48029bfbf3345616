package com.squareup.moshi

/** This package's name for [com.squareup.moshi.JsonAdapter], the class that the build uses. */
typealias k_2<T> = com.squareup.moshi.JsonAdapter<T>
