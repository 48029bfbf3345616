/*
 * A transparent-themed Dialog that shows the inflated binding's root. Neither the back key nor a
 * touch outside it can dismiss it.
 */
package ui.sync

import android.app.Dialog
import android.content.Context
import app.binding2.AdBinding2
import kr.zalnobex.me.idus.R

class ContactsSyncViewModel(context: Context) : Dialog(context, R.style.DialogTheme_Transparent) {

    val binding: AdBinding2 = AdBinding2.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
