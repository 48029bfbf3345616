package bundle

/** This package's name for [bundlediscount.BundleDiscountItem], the class that the build uses. */
typealias BundleDiscountItem = bundlediscount.BundleDiscountItem
