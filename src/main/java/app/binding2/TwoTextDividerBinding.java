/*
 * Holds a title text, a subtitle text and a divider view along with the PriviLiaLanteVik value
 * they show; subclasses implement setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import h61.PriviLiaLanteVik;

public abstract class TwoTextDividerBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final View divider;
    public PriviLiaLanteVik viewModel;

    public TwoTextDividerBinding(DataBindingComponent component, View view, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
        // No observable slots are reserved, so subclasses cannot register observables.
        super(component, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(PriviLiaLanteVik viewModel);
}
