/*
 * Wraps one of five composable calls in a Function2 so a composer can re-invoke it with the same
 * arguments. index picks the call, value1 and value2 hold its two captured arguments, and
 * $$changed holds the caller's change flags. invoke takes the Composer as p1 and an int flag as
 * p2, casts the captured values to the types the chosen branch expects, and calls that composable
 * with flags from ClickableKt.updateChangedFlags. Every branch returns Unit.INSTANCE.
 */
package app.compose.lambda;

import recompose.ClickableKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import app.header.UnitHeaderKt;
import app.header.UnitHeaderViewModel;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo;
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt;

import app.icon.IconContainer;

public final class ComposeDispatchLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int index;
    public final /* synthetic */ Object value1;
    public final /* synthetic */ Object value2;

    /**
     * The constructor only stores its arguments, so one instance always replays the same branch,
     * and index must agree with the runtime types of value1 and value2 or invoke throws
     * ClassCastException.
     */
    public /* synthetic */ ComposeDispatchLambda(int changed, int index, Object value1, Object value2) {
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
                ProvidedValue[] components = (ProvidedValue[]) this.value1;
                Function2 content = (Function2) this.value2;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int i2 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                // This is the array overload of CompositionLocalProvider, so value1 must be a
                // ProvidedValue[] even when it holds one value.
                CompositionLocalKt.CompositionLocalProvider(components, content, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                UnitHeaderViewModel headerViewModel = (UnitHeaderViewModel) this.value1;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.value2;
                Composer composer3 = (Composer) p1;
                ((Number) p2).getClass();
                int i3 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                UnitHeaderKt.UnitHeader(headerViewModel, modifier, composer3, i3, 0);
                return Unit.INSTANCE;
            case 3:
                ComposableLambdaImpl contentLambda = (ComposableLambdaImpl) this.value1;
                Composer composer4 = (Composer) p1;
                ((Number) p2).intValue();
                // Unlike the other branches, the low bit is OR-ed onto the value returned by
                // updateChangedFlags rather than onto $$changed before the call.
                int i4 = ClickableKt.updateChangedFlags(this.$$changed) | 1;
                // value2 is handed over untyped as the lambda's first argument, so its type is
                // whatever contentLambda expects.
                contentLambda.invoke(this.value2, composer4, i4);
                return Unit.INSTANCE;
            // Any index other than 0 to 3, for example 4 or -1, lands here, so value1 must be a
            // Modifier and value2 a ComposableLambdaImpl.
            default:
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.value1;
                ComposableLambdaImpl content2 = (ComposableLambdaImpl) this.value2;
                Composer composer5 = (Composer) p1;
                ((Number) p2).getClass();
                int i5 = ClickableKt.updateChangedFlags(this.$$changed | 1);
                IconContainer.Container(modifier2, (Function2) content2, composer5, i5);
                return Unit.INSTANCE;
        }
    }
}
