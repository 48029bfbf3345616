/*
 * EglConfigAttributes builds an attribute list for choosing an EGL config and records the fixed
 * color and depth sizes it asks for. A static helper reads one attribute of a chosen config.
 */
package app.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigAttributes {
    public final int[] attributes;
    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int alphaSize;
    public final int depthSize;

    public EglConfigAttributes() {
        // Holds six key and value pairs (12 entries) followed by a terminator at index 12.
        int[] attributes = new int[13];

        attributes[0] = 12324;
        attributes[1] = 8;

        attributes[2] = 12323;
        attributes[3] = 8;

        attributes[4] = 12322;
        attributes[5] = 8;

        attributes[6] = 12321;
        attributes[7] = 8;

        attributes[8] = 12325;
        attributes[9] = 0;

        attributes[10] = 12326;
        attributes[11] = 0;

        attributes[12] = 12344;

        // Same list with the renderable type (ES 2) and the Android recordable flag added before EGL_NONE.
        int[] adjustedAttributes = new int[17];
        // Copying only indices 0 to 11 drops the old terminator so two more pairs fit at 12 to 15;
        // 12 + 4 + 1 gives 17 entries.
        System.arraycopy(attributes, 0, adjustedAttributes, 0, 12);
        adjustedAttributes[12] = 12352;
        adjustedAttributes[13] = 4;
        adjustedAttributes[14] = 12610;
        adjustedAttributes[15] = 1;
        adjustedAttributes[16] = 12344;
        this.attributes = adjustedAttributes;
        // These sizes are literals, not read from the array, so changing one does not change the
        // other.
        this.redSize = 8;
        this.greenSize = 8;
        this.blueSize = 8;
        this.alphaSize = 8;
        this.depthSize = 0;
    }

    public static int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        // A failed query returns 0, which cannot be told apart from an attribute whose real value
        // is 0.
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }
        return 0;
    }
}
