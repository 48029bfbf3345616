package com.squareup.moshi

/** This package's name for [com.squareup.moshi.Moshi], the class that the build uses. */
typealias o_2 = com.squareup.moshi.Moshi
