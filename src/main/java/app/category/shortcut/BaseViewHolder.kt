package app.category.shortcut

/** This package's name for [app.home.realtime.BaseViewHolder], the class that the build uses. */
typealias BaseViewHolder = app.home.realtime.BaseViewHolder
