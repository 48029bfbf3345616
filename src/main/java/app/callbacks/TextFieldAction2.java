/*
 * Captures four Strings, an EntityEventListener and a Modifier. On invoke, it calls
 * ArtistHeaderKt.show with them and the given Composer, then returns Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import recompose.ClickableKt;

import app.event3.EntityEventListener;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextFieldAction2 implements Function2 {
   public final String first;
   public final String second;
   public final String third;
   public final String fourth;
   public final EntityEventListener listener;
   public final Modifier modifier;

   public TextFieldAction2(String first, String second, String third, String fourth, EntityEventListener listener, Modifier modifier, int flags) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.listener = listener;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The flags come from updateChangedFlags(1) rather than changedArg, and show receives 0 as
      // its final argument.
      int changed = ClickableKt.updateChangedFlags(1 | 1);
      ArtistHeaderKt.show(this.first, this.second, this.third, this.fourth, this.listener, this.modifier, composer, changed, 0);
      return Unit.INSTANCE;
   }
}
