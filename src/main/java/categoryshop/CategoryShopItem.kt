package categoryshop

/** This package's name for [category.shop2.CategoryShopItem], the class that the build uses. */
typealias CategoryShopItem = category.shop2.CategoryShopItem
