package kr.zalnobex.me.idus.presentation.userinfo.view

import android.widget.Toast

/** How long a message toast (showNFIToastMessage) stays, as the Toast duration. */
enum class NFIDuration(val toastDuration: Int) {
    NORMAL(Toast.LENGTH_SHORT)
}
