/*
 * Abstract data-binding base for a SurveyCategory2 row with a title and two more text views, set
 * through an abstract setItem; no observable fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import survey.SurveyCategory2;

public abstract class TextItemBinding4 extends ViewDataBinding {

    public TextItemBinding4(DataBindingComponent bindingComponent, View root,
        TextView titleView,
        AppCompatTextView subtitleView,
        AppCompatTextView descriptionView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    /**
     * The title is typed as a plain TextView, while the other two are AppCompatTextView.
     */
    public final TextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView descriptionView;

    public abstract void setItem(SurveyCategory2 Item);

    public SurveyCategory2 item;

}
