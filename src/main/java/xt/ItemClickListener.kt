package xt

/** This package's name for [listener.ItemClickListener], the class that the build uses. */
typealias ItemClickListener = listener.ItemClickListener
