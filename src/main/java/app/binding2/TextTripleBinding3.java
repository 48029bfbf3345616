/*
 * Abstract data-binding base holding three text views and a divider for a PointHistoryItem, which
 * subclasses bind through bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding4.PointHistoryItem;

public abstract class TextTripleBinding3 extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;
    public final View divider;
    public PointHistoryItem viewModel;

    /**
     * The divider comes before the texts in the parameter order although it is stored last, and
     * the binding component comes last. No observed fields are reserved.
     */
    public TextTripleBinding3(View view, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, DataBindingComponent dataBindingComponent) {

        super(dataBindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.divider = divider;
    }

    public abstract void bindViewModel(PointHistoryItem pointHistoryItem);
}
