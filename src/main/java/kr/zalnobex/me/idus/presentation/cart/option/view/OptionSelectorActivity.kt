package kr.zalnobex.me.idus.presentation.cart.option.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity], the class that the build uses. */
typealias OptionSelectorActivity = kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
