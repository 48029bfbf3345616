package app.coupon2

/** This package's name for [androidx.compose.runtime.Composer], the class that the build uses. */
typealias Composer = androidx.compose.runtime.Composer
