/*
 * Abstract binding base for a toolbar row that holds left and right icons, an actions layout, and
 * primary and secondary text views. A subclass implements setItem to bind a LabeledText, which is
 * kept in callback.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.text.LabeledText;

public abstract class ToolbarBinding7 extends ViewDataBinding {
    public final LinearLayoutCompat actionsLayout;
    public final AppCompatImageView leftIconView;
    public LabeledText callback;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatImageView rightIconView;

    public ToolbarBinding7(DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // This base reserves no observable local fields.
        super(dataBindingComponent, view, 0);
        // The constructor takes the left icon, right icon, actions layout, primary text and
        // secondary text in that order.
        this.leftIconView = appCompatImageView;
        this.rightIconView = appCompatImageView2;
        this.actionsLayout = linearLayoutCompat;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
    }

    public abstract void setItem(LabeledText labeledText);
}
