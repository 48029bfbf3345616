/*
 * Static wrappers that fix some arguments of platform calls for text cursors, typed asset files,
 * render nodes, insets builders and view transitions.
 */
package app.compose.render;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public final class PlatformApiHelper {
    public static int measureRunCursor(TextPaint paint, CharSequence sequence, int contextEnd, int offset) {
        // Same as the NodeHelper variant except for cursor option 2, which is Paint.CURSOR_BEFORE.
        return paint.getTextRunCursor(sequence, 0, contextEnd, false, offset, 2);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver resolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Requests only image MIME types and passes no cancellation signal; a missing file
        // surfaces as FileNotFoundException.
        return resolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static RenderNode createEdgeEffectNode() {
        // The string is the node's name, not its content.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void clearRotationX(RenderNode node) {
        node.setRotationX(0.0f);
    }
}
