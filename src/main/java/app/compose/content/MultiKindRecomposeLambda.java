/*
 * Serves as one recompose lambda for four unrelated composables: kind chooses the target, and
 * subject and attachment are cast to whatever that target expects. Each branch sets bit 0 of
 * changedFlags, adjusts it with updateChangedFlags and returns Unit, so only the call differs. The
 * kind given at construction must match the types passed in, because a mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import product.packaging.PackagingImageItemViewModel;
import product.packaging.ProductPackagingKt;
import app.player.PlaybackController;
import ui.home.recommend.RecommendComposablesKt;
import app.media3.VideoItemViewModel;
import viralmodel.ViralEntry;

public final class MultiKindRecomposeLambda implements Function2 {
    public final int kind;           // selects which composable is recomposed
    public final Object subject;
    public final androidx.compose.ui.Modifier modifier;
    public final Object attachment;
    public final int changedFlags;

    /**
     * This constructor takes attachment then subject, while the Object-typed constructor below
     * takes subject then attachment. Switching constructors without reordering the arguments
     * silently exchanges the two fields.
     */
    public MultiKindRecomposeLambda(int changedFlags, int kind, androidx.compose.ui.Modifier modifier, co.b_2 attachment, Object subject) {
        this.kind = kind;
        this.subject = subject;
        this.modifier = modifier;
        this.attachment = attachment;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        ((Integer) i).intValue();
        switch (kind) {
            case 0 -> {
                int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.material3.l_2.a((PopupState) subject, modifier, (ComposableLambdaImpl) attachment, cmp, localChanged);
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Kind 1 passes attachment before modifier, unlike kinds 0 and 2, which put
                // modifier second.
                RecommendComposablesKt.RecommendVideoItem((VideoItemViewModel) subject, (PlaybackController) attachment, modifier, cmp, localChanged);
                return kotlin.Unit.INSTANCE;
            }
            case 2 -> {
                int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProductPackagingKt.packagingImageItem((PackagingImageItemViewModel) subject, modifier, (kotlin.jvm.functions.Function1) attachment, cmp, localChanged);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here; for example, kind 3 and kind -1 both
            // render ProductImage.
            default -> {
                int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here the attachment must be a Function0, while kind 2 needs an kotlin.jvm.functions.Function1.
                app.viral.ui.DralaZaViewsKt.ProductImage((ViralEntry) subject, (Function0) attachment, modifier, cmp, localChanged, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Assigns the same fields as the first constructor, but takes subject before attachment and
     * does not narrow attachment's type.
     */
    public MultiKindRecomposeLambda(int changedFlags, int kind, androidx.compose.ui.Modifier modifier, Object subject,
                                    Object attachment) {
        this.kind = kind;
        this.subject = subject;
        this.attachment = attachment;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
