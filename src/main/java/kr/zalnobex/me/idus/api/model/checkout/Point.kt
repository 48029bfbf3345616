/*
 * Holds three nullable integer counts read from "available", "used" and "have".
 */
package kr.zalnobex.me.idus.api.model.checkout

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class Point(

		@f_2(name = "available")
		val available: Int?,

		@f_2(name = "used")
		val used: Int?,

		@f_2(name = "have")
		val have: Int?
)
