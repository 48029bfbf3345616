package common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

/** The compose color of the color resource [id], resolved against [context] (and its theme). */
fun colorOf(context: Context, @ColorRes id: Int): Color = Color(ContextCompat.getColor(context, id))
