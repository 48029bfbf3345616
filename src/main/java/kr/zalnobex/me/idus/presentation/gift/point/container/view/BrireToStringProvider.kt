/*
 * Supplies one fixed message, the phone number registration failure text: getString returns that
 * resource whatever code it is given.
 */
package kr.zalnobex.me.idus.presentation.gift.point.container.view

import android.content.Context

import kr.zalnobex.me.idus.R

import title.TitleProvider

class BrireToStringProvider(
  val context: Context
) : TitleProvider {
  enum class Code {
    FAIL_REGISTER_PHONE_NUMBER
  }

  override fun getString(code: Int): String = context.getString(R.string.id_281_regPhoneNumFail2)
}
