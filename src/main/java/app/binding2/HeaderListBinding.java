/*
 * Abstract binding for a header label above a list, with a SectionHeaderModel set by the subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sectionheader.SectionHeaderModel;

public abstract class HeaderListBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final androidx.appcompat.widget.AppCompatTextView headerText;
  public SectionHeaderModel model;
  public HeaderListBinding(View info, androidx.appcompat.widget.AppCompatTextView request, DataBindingComponent from, RecyclerView tally1) {
    // The parameter order differs from the other bindings here: the component arrives third and
    // the root first, and they are reordered for the superclass call.
    super(from,info,0);
    headerText = request;
    list = tally1;
  }
  public abstract void setModel(SectionHeaderModel model);
}
