package kr.zalnobex.me.idus.presentation.gift.shop.viewmodel

import app.util.Result2

/** Receives the result of a gift shop request; the result handlers send it Failure on an error. */
interface ZalnoTraCallback : (Result2<*>) -> Unit
