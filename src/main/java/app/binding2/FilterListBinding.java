/*
 * Abstract binding for the survey keyword step. It exposes the header and footer include bindings,
 * the keyword RecyclerView and a SurveyKeywordViewModel set through setItem, and its super call
 * declares four observable local fields. inflate builds the concrete SurveyStepBindingImpl by hand
 * from findViewById lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel;

public abstract class FilterListBinding extends ViewDataBinding {
   public static final int layoutVersion = 0;
   public SurveyKeywordViewModel item;
   public final ActionButtonsBinding2 headerView;
   public final DiscoveryFilterBinding footer;
   public final RecyclerView list;

   public FilterListBinding(DataBindingComponent bindingComponent, View root, ActionButtonsBinding2 headerView, DiscoveryFilterBinding footer, RecyclerView list) {
      super(bindingComponent, root, 4);
      this.headerView = headerView;
      this.footer = footer;
      this.list = list;
   }

   public abstract void setItem(SurveyKeywordViewModel item);

   /**
    * Inflates fragment_survey_keyword: the step's texts (layout_survey_step_header), the keyword list and the
    * step's buttons (layout_survey_step_footer), each include bound by its own binding.
    */
   public static FilterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached so the method works on the layout's root, not the parent.
      // When attachToParent is true it is added afterwards, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_survey_keyword, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      DataBindingComponent component = DataBindingUtil.getDefaultComponent();
      // Both include roots must be found here, because their own child views are looked up on them
      // next.
      View texts = root.findViewById(R.id.layout_header);
      View buttons = root.findViewById(R.id.footer_layout);
      // The two child bindings are built first because SurveyStepBindingImpl's constructor takes
      // them. All three bindings share the same default component.
      ActionButtonBinding6 buttonsBinding = new ActionButtonBinding6(component, buttons,
            (AppCompatButton) buttons.findViewById(R.id.next_button), (AppCompatButton) buttons.findViewById(R.id.previous_button));
      SurveyBinding3 textsBinding = new SurveyBinding3(component, texts, (TextView) texts.findViewById(R.id.tv_description),
            (AppCompatTextView) texts.findViewById(R.id.tv_subtitle), (AppCompatTextView) texts.findViewById(R.id.tv_title));
      // The keyword list is looked up by id directly on the fragment root.
      return new SurveyStepBindingImpl(component, root, buttonsBinding, textsBinding, (RecyclerView) root.findViewById(R.id.rv_keyword));
   }
}
