package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import survey.SurveyCategory2;

/**
 * Base binding of a survey category row: description, subtitle and title texts, plus the bound
 * category.
 */
public abstract class DiscoveryFilterBinding extends ViewDataBinding {
    public final TextView descriptionView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    protected SurveyCategory2 item;

    protected DiscoveryFilterBinding(DataBindingComponent bindingComponent, View view, TextView descriptionView, AppCompatTextView subtitleView, AppCompatTextView titleView) {
        super(bindingComponent, view, 0);
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setItem(SurveyCategory2 item);
}
