package bundleproduct

/** This package's name for [viewmodel2.SquareImageItemViewModel], the class that the build uses. */
typealias BundleProduct = viewmodel2.SquareImageItemViewModel
