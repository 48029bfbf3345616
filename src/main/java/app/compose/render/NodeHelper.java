/*
 * Static one-line wrappers over RenderNode, TextPaint and SSLSockets calls, with some arguments
 * fixed.
 */
package app.compose.render;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.text.TextPaint;

import javax.net.ssl.SSLSocket;

public final class NodeHelper {
    public static int measureRunCursor(TextPaint paint, CharSequence sequence, int contextEnd, int offset) {
        // The context starts at 0, runs are left-to-right, and cursor option 0 is
        // Paint.CURSOR_AFTER.
        return paint.getTextRunCursor(sequence, 0, contextEnd, false, offset, 0);
    }

    public static void resetNodePivot(RenderNode node) {
        node.resetPivot();
    }

    public static void setNodePosition(RenderNode node, int width, int height) {
        // The node is placed at the origin, so width and height become right and bottom.
        node.setPosition(0, 0, width, height);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
