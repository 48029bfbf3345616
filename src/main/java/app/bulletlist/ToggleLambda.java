/*
 * Replays a PullToRefreshKtKt.PullToRefresh call with a stored flag, callback, modifier and
 * content lambda, forcing the call through the stored changed word.
 */
package app.bulletlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
   public final boolean enabled;
   public final Function0 onToggle;
   public final Modifier modifier;
   public final ComposableLambdaImpl content;
   public final int changed;

   public ToggleLambda(boolean enabled, Function0 onToggle, Modifier modifier, ComposableLambdaImpl content, int changed) {
      this.enabled = enabled;
      this.onToggle = onToggle;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // content is stored as a ComposableLambdaImpl but passed through a Function3 cast; onToggle
      // goes in as PullToRefresh's callback argument.
      PullToRefreshKtKt.PullToRefresh(this.enabled, this.onToggle, this.modifier, (kotlin.jvm.functions.Function3) this.content, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
