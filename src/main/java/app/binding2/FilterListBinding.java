package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel;

/**
 * Binding for a list with an included header binding and an included footer binding.
 */
public abstract class FilterListBinding extends ViewDataBinding {
   public static final int layoutVersion = 0;
   public SurveyKeywordViewModel item;
   public final ActionButtonsBinding2 headerView;
   public final TextItemBinding4 footer;
   public final RecyclerView list;

   public FilterListBinding(DataBindingComponent bindingComponent, View root, ActionButtonsBinding2 headerView, TextItemBinding4 footer, RecyclerView list) {
      // The 4 is the number of observable local fields this binding tracks.
      super(bindingComponent, root, 4);
      this.headerView = headerView;
      this.footer = footer;
      this.list = list;
   }

   public abstract void setItem(SurveyKeywordViewModel item);
}
