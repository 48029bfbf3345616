package designsystem

/** The badge text sizes (xLarge..small, primary and secondary) are the app's text styles. */
typealias BadgeSizes = theme.AppColors
