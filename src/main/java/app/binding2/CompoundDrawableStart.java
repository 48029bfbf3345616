package app.binding2;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import dimens.Dimensions;

/**
 * Puts a drawable at the start of a text view, sized to a square of the given dp.
 */
public final class CompoundDrawableStart {
    private CompoundDrawableStart() {
    }

    /**
     * Loads drawableRes with source's context and sets it, sized sizeDp by sizeDp, as the start
     * compound drawable of target; a drawable that fails to load leaves target unchanged.
     */
    public static void set(TextView source, int drawableRes, TextView target, int sizeDp) {
        Drawable drawable = AppCompatResources.getDrawable(source.getContext(), drawableRes);
        if (drawable != null) {
            int size = Dimensions.toPixelSize(target.getContext(), (float) sizeDp);
            drawable.setBounds(0, 0, size, size);
            target.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
