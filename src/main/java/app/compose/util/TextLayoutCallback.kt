package app.compose.util

import androidx.compose.ui.text.e_2

interface TextLayoutCallback {

    /**
     * Implementations receive only the e_2 value, so any other state must be held by the
     * implementing object.
     */
    fun onLayout(result: e_2)
}
