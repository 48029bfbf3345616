package kr.zalnobex.me.idus.presentation.myinfo.main

/** This package's name for [kr.zalnobex.me.idus.v2.presentation.myinfo.main.MenuEnums], the class that the build uses. */
typealias MenuEnums = kr.zalnobex.me.idus.v2.presentation.myinfo.main.MenuEnums
