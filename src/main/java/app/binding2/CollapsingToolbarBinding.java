/*
 * Declares the binding for activity_survey: a CollapsingToolbarLayout, a FrameLayout, a toolbar
 * with its title and an included ProgressBinding. The view references are final; only the
 * SurveyViewModel can change, through the setViewModel the implementing class provides.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import home.survey.SurveyViewModel;

import kr.zalnobex.me.idus.R;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
    public static final int sVersion = 0;

    /**
     * Null until a setter assigns a model.
     */
    public SurveyViewModel viewModel;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final FrameLayout frame;

    /**
     * An included layout's binding, not a View.
     */
    public final ProgressBinding appBar;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public CollapsingToolbarBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            CollapsingToolbarLayout collapsingToolbar,
            FrameLayout frame,
            ProgressBinding appBar,
            Toolbar toolbar,
            AppCompatTextView titleText
    ) {
        // Reserves 2 observable slots for the implementing class.
        super(bindingComponent, rootView, 2);
        this.collapsingToolbar = collapsingToolbar;
        this.frame = frame;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SurveyViewModel paramSurveyViewModel);

    /** Inflates activity_survey, the survey screen. */
    public static CollapsingToolbarBinding inflate(LayoutInflater inflater) {
        // inflateInternal inflates the layout with no parent and without attaching, then builds
        // the binding class tied to that layout; the caller must attach the returned root.
        return ViewDataBinding.<CollapsingToolbarBinding>inflateInternal(inflater, R.layout.activity_survey, null, false, DataBindingUtil.getDefaultComponent());
    }
}
