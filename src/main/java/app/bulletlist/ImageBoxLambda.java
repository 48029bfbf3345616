/*
 * Serves as one of two composable bodies, chosen by kind. Kind 0 replays an ImageBox call with a
 * stored modifier and color. Kind 1 emits layout itself: when the stored long differs from the
 * unspecified marker, it builds one layout node around t1.d_2.b content; otherwise it calls
 * t1.d_2.b directly with the modifier. Kind 1 reads its own changed word from invoke's second
 * argument and may skip all work.
 */
package app.bulletlist;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageBoxLambda implements Function2 {
   /**
    * 0 from the three-argument constructor and 1 from the two-argument one; invoke's switch uses
    * it to pick a branch.
    */
   public final int kind;
   public final Modifier modifier;
   public final long color;

   /**
    * The flags argument is not stored; the kind-0 branch always uses updateChangedFlags(1).
    */
   public ImageBoxLambda(Modifier modifier, long color, int flags) {
      this.kind = 0;
      this.modifier = modifier;
      this.color = color;
   }

   /**
    * The long is kept in color, though the kind-1 branch treats it as a packed size.
    */
   public ImageBoxLambda(long color, Modifier modifier) {
      this.kind = 1;
      this.color = color;
      this.modifier = modifier;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      // Unboxed only in the kind-1 branch; kind 0 never reads the second argument.
      Integer changed = (Integer)changedArg;
      switch (kind) {
         case 0: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ImageBoxKt.ImageBox(this.modifier, this.color, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int changedValue = changed;
            // If the low two bits are exactly 2 and the force bit is clear, nothing changed, so
            // the body may be skipped. For example, a changed word of 2 takes the skip path, while
            // 3 or 6 runs the body.
            if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
               long size = this.color;
               Modifier modifier = this.modifier;
               // 9205357640488583168L is the packed unspecified size
               if (size != 9205357640488583168L) {
                  // The two branches use distinct replace-group keys, so switching between sized
                  // and unsized content replaces the slots instead of reusing mismatched ones.
                  composer.startReplaceGroup(-1244013944);
                  Modifier sizedModifier = k1.x1_2.e(modifier, s4.h_2.b(size), s4.h_2.a(size), 0.0F, 0.0F, 12);
                  v3.w_2 measurePolicy = k1.j.d(x2.c_2.a_2.b, false);
                  long keyHash = composer.getCompoundKeyHash();
                  // Folds the 64-bit key hash into an int by XOR-ing its upper and lower halves;
                  // for example, 0x0000000100000002 gives 1 ^ 2 = 3.
                  int compositeKeyHash = (int)(keyHash ^ keyHash >>> 32);
                  j2.r1_2 localMap = composer.getCurrentCompositionLocalMap();
                  Modifier materialized = ComposedModifierKt.materializeModifier(composer, sizedModifier);
                  ComposeUiNode.Companion.getClass();
                  Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                  if (composer.getApplier() == null) {
                     aa0.b_2.I();
                     throw null;
                  }
                  // A node is created only while inserting; otherwise the existing node is reused,
                  // so the setters below run on both paths.
                  composer.startReusableNode();
                  if (composer.getInserting()) {
                     composer.createNode(factory);
                  } else {
                     composer.useNode();
                  }
                  // The measure policy, composition locals, key hash and modifier are applied
                  // after the node exists and before its children are emitted.
                  aa0.b_2.R(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                  aa0.b_2.R(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                  aa0.b_2.H(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                  aa0.b_2.O(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                  aa0.b_2.R(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                  // Child content is emitted inside the node, and endNode must follow it, or the
                  // node and replace groups stay unbalanced.
                  t1.d_2.b(0, 1, null, composer);
                  composer.endNode();
                  composer.endReplaceGroup();
               } else {
                  // Without a size, no wrapping node is created and the modifier goes straight to
                  // the content call.
                  composer.startReplaceGroup(-1243644858);
                  t1.d_2.b(0, 0, modifier, composer);
                  composer.endReplaceGroup();
               }
            } else {
               // Skipping still has to close the current group, so skipToGroupEnd keeps the
               // composer's group structure consistent.
               composer.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
