/*
 * Parcelable set of crop and layout parameters. Two setters change stroke width and rotation, and
 * the remaining getters report sizes, margins, scale, ratio and lock state.
 */
package app.imageedit;

import android.os.Parcelable;

public interface CropParams extends Parcelable {
    void setStrokeWidth(int strokeWidth);
    void setRotation(int rotation);

    int getZ();
    float getOpacity();
    int getMinWidth();
    int getMaxWidth();
    int getTopMargin();
    int getLeftMargin();
    int getPadding();

    int getDepth();
    float getRatio();
    boolean isLocked();

    int getColumnCount();

    float getScale();

    int getWidth();
    int getHeight();
    int getBottomMargin();

}
