package catalog

/** This package's name for [allclass.ClassItem], the all-classes card that the build uses. */
typealias ClassItem = allclass.ClassItem
