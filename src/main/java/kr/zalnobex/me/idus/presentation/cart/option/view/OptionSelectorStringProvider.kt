package kr.zalnobex.me.idus.presentation.cart.option.view

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider], the class that the build uses. */
typealias OptionSelectorStringProvider = kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
