/*
 * A two-argument callable dispatched on kind. The first and second fields are captured values, and
 * the call arguments are either a composer plus change flags or two floats. Kind 0 draws a product
 * video preview wrapped for impressions. Kind 1 updates a slider state and records the input. Kind
 * 2 renders a product item. Every other kind returns Unit without doing anything.
 */
package media.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import gesture.SliderState
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.ProductPreviewVideo
import product.detail.preview.ProductDetailImpressionItem
import bradaro.ProductItem
import app.sale.handler.BradaRoProductItemViewModel

internal class PreviewComposeLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?) : Any {
        when(kind) {
            0 -> {
                val binding = first as VideoPreviewViewHolder
                val item = second as ProductDetailImpressionItem
                val composer = p1 as Composer
                val slots = p2 as Int

                // Low flag bits equal to 2 mean unchanged inputs. For example, slots 2 passes
                // false, so the content runs only if the composer still requires it; otherwise
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(slots and 3 != 2, slots and 1)) {
                    Box(Modifier.fillMaxSize()) {
                        ProductPreviewVideo(
                            controller = binding.controller,
                            item = item
                        )
                        ComposeImpressionWrapper(item = item)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val state = first as SliderState
                val output = second as Ref.FloatRef
                val input = p1 as Float
                val fraction = p2 as Float

                // The raw input is copied into output after the update, so the caller can read the
                // latest value.
                state.update(input, fraction)
                output.element = input
                return Unit
            }

            2 -> {
                val viewModel = first as BradaRoProductItemViewModel
                val modifier = second as Modifier
                val composer = p1 as Composer

                (p2 as Int)
                // The received flags are not forwarded; ProductItem always gets
                // updateChangedFlags(1).
                ProductItem(viewModel, modifier, composer, updateChangedFlags(1))
                return Unit
            }

            // The else case does nothing: R8 merged Compose foundation's own text context menu dropdown lambda in there.
            else -> return Unit
        }
    }
}
