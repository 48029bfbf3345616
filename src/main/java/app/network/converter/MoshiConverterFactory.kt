package app.network.converter

/** This package's name for [retrofit2.converter.moshi.MoshiConverterFactory], the class that the build uses. */
typealias MoshiConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory
