/*
 * Thin static wrappers over platform and java.util calls: a system pointer icon of type 1000,
 * Optional unwrapping to null when empty, and Consumer and CompletableFuture callbacks.
 */
package app.dispatch2;

import android.content.Context;
import android.view.PointerIcon;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class CompatUtils {
   public static PointerIcon getSystemPointerIcon(Context context) {
      return PointerIcon.getSystemIcon(context, 1000);
   }

   public static Object unwrapOptional(Optional optional) {
      return optional.orElse(null);
   }

   public static void acceptString(String item, Consumer consumer) {
      consumer.accept(item);
   }

   public static void onFutureComplete(CompletableFuture future, Consumer callback) {
      // thenAccept runs the callback only when the future completes normally; an exceptional
      // completion skips it.
      future.thenAccept(callback);
   }
}
