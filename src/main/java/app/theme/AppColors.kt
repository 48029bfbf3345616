package app.theme

/** This package's name for [theme.AppColors], the class that the build uses. */
typealias AppColors = theme.AppColors
