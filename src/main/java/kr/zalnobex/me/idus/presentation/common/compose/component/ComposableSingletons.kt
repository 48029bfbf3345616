package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.compose.foundation.layout.n_2
import androidx.compose.material3.IconKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import db.VoidResult
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.LocalContext
import kr.zalnobex.me.idus.R
import resource.ColorLoader
import resource.PainterLoader

// Composable singleton drawing the tooltip's 16dp information icon.
@JvmField
val tooltipInfoIcon: ComposableLambdaImpl = ComposableLambdaImpl(139031050, object : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.b_2
        // The icon is skipped only when the flags masked with 0xb equal exactly 2 and composer.t()
        // is true; a value of 3 or 10 always draws it.
        if ((changedArg as Number).toInt() and 0xb == 2 && composer.t()) {
            composer.x()
        } else {
            val painter: Painter = PainterLoader.load(2131230946, composer, 0)
            val description: String = composer.consume(LocalContext).getString(R.string.content_description_information)
            val tint: Long = ColorLoader.load(composer, 2131099887)
            IconKt.b(painter, description, n_2.e(androidx.compose.ui.b_2.a_2.a, 16f), tint, composer, 392, 0)
        }
        // Returns the VoidResult singleton because the Function2 contract needs a value.
        return VoidResult.INSTANCE
    }
}, false)
