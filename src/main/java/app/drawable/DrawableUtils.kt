package app.drawable

/** This package's name for [drawables.DrawableUtils], the class that the build uses. */
typealias DrawableUtils = drawables.DrawableUtils
