/*
 * Factory returning a new, unconfigured LineBreakConfig.Builder for text layout code.
 */
package app.dispatch2;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigs {
   public static LineBreakConfig.Builder newBuilder() {
      return new LineBreakConfig.Builder();
   }
}
