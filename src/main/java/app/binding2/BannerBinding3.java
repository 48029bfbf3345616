/*
 * Abstract binding that holds a ComposeView and a DralaZaSection banner; subclasses implement
 * setBanner to apply the section to the bound view.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.lambda.DralaZaSection;

public abstract class BannerBinding3 extends ViewDataBinding {
    public DralaZaSection banner;
    public final ComposeView composeView;

    public BannerBinding3(DataBindingComponent f, View view, ComposeView composeView) {
        // Zero means no local observable field slots are reserved.
        super(f, view, 0);
        this.composeView = composeView;
    }

    public abstract void setBanner(DralaZaSection banner);

}
