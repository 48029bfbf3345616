/*
 * Abstract data binding base for a chip that shows a title and subtitle. It holds the bound
 * CyreNixItemViewModel and leaves to concrete subclasses how setModel stores it and triggers a
 * rebind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cyrenix.CyreNixItemViewModel;

public abstract class BaseChipBinding extends ViewDataBinding {
    public CyreNixItemViewModel model;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public BaseChipBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        // Passes 0 as the superclass's local observable field count.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(CyreNixItemViewModel model);
}
