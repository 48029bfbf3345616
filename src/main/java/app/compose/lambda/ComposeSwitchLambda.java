/*
 * Replays one of five composable calls with two captured arguments, chosen by index, when a
 * composer invokes it with the Composer as p1 and an int flag as p2. Branches 0, 1 and 3 and the
 * default pass the stored $$changed, with its low bit set, through ClickableKt.updateChangedFlags.
 * Branch 2 uses $$changed as data instead. The second constructor builds the branch 2 form
 * directly from a LazyLayoutItemProvider.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo;
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;

import app.icon.IconContainer;

public final class ComposeSwitchLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int index;
    public final /* synthetic */ Object value1;
    public final /* synthetic */ Object value2;

    /**
     * index must agree with the runtime types of value1 and value2, and a mismatch shows up only
     * as a ClassCastException when invoke runs.
     */
    public /* synthetic */ ComposeSwitchLambda(int changed, int index, Object value1, Object value2) {
        this.index = index;
        this.value1 = value1;
        this.value2 = value2;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                ExhibitionNudgingMessageInfo nudgingMessageInfo = (ExhibitionNudgingMessageInfo) this.value1;
                StateFlow callback = (StateFlow) this.value2;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int i = ClickableKt.updateChangedFlags(this.$$changed | 1);
                ProductDetailComposablesKt.NudgingMessageBox(nudgingMessageInfo, callback, composer, i);
                return Unit.INSTANCE;
            case 1:
                ProvidedValue component = (ProvidedValue) this.value1;
                Function2 content = (Function2) this.value2;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int i2 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                // This is the single-value overload of CompositionLocalProvider, so value1 must be
                // one ProvidedValue and not an array.
                CompositionLocalKt.CompositionLocalProvider(component, content, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.value1;
                Object updateBlock = this.value2;
                Composer composer3 = (Composer) p1;
                ((Number) p2).getClass();
                // The flags are the constant 1 here because $$changed is passed to Item as its
                // first argument, the item index in LazyLayoutItemProvider.Item, with value2 as
                // the key.
                int i3 = ClickableKt.updateChangedFlags(1);
                itemProvider.Item(this.$$changed, updateBlock, composer3, i3);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.ui.text.AnnotatedString text = (androidx.compose.ui.text.AnnotatedString) this.value1;
                // Only the List cast is checked at runtime, so element types surface later inside
                // InlineChildren if they are wrong.
                List tags = (List) this.value2;
                Composer composer4 = (Composer) p1;
                ((Number) p2).intValue();
                int i4 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                AnnotatedStringResolveInlineContentKt.InlineChildren(text, tags, composer4, i4);
                return Unit.INSTANCE;
            // Any index outside 0 to 3 reaches this branch, so value1 must be a Modifier and
            // value2 a ComposableLambdaImpl.
            default:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.value1;
                ComposableLambdaImpl content2 = (ComposableLambdaImpl) this.value2;
                Composer composer5 = (Composer) p1;
                ((Number) p2).getClass();
                int i5 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                IconContainer.Container(modifier, (Function2) content2, composer5, i5);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes index to 2, so invoke always renders the item at position changed of itemProvider,
     * with value2 as its key. changed is stored in $$changed and used as that index, not as change
     * flags.
     */
    public /* synthetic */ ComposeSwitchLambda(LazyLayoutItemProvider itemProvider, int changed, Object value2, int i) {
        this.index = 2;
        this.value1 = itemProvider;
        this.$$changed = changed;
        this.value2 = value2;
    }
}
