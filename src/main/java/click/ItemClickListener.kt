package click

/** This package's name for [listener.ItemClickListener], the click listener that the build uses. */
typealias ItemClickListener = listener.ItemClickListener
