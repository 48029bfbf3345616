package app.image.options

/** This package's name for [app.glide.core.Options], the class that the build uses. */
typealias Options = app.glide.core.Options
