/*
 * Connects the toolbar filter fields of a ToolBarFiltersCarsView to the widgets found by id in a
 * source view, and releases those references again. The constructor fills all six fields at once;
 * unbind nulls them and then the held target, so each binding can be unbound only once.
 */
package com.jalvobex.cars.views.subviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ToolBarFiltersCarsView_ViewBinding<T extends ToolBarFiltersCarsView> implements Unbinder {
  protected T target;

  public ToolBarFiltersCarsView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source with the given class; the quoted text names the
    // field in the error raised when it does not.
    target.mCarEditText = Utils.findRequiredViewAsType(source, R.id.edittext_toolbarfilters_car, "field 'mCarEditText'", EditText.class);
    target.clearCarButton = Utils.findRequiredViewAsType(source, R.id.imageview_toolbarfilters_clearcar, "field 'clearCarButton'", ImageView.class);
    target.mFuelRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup_fuelselector, "field 'mFuelRadioGroup'", SegmentedGroup.class);
    target.allFuels = Utils.findRequiredViewAsType(source, R.id.radiobutton_search_all_fuels, "field 'allFuels'", RadioButton.class);
    target.firstFuel = Utils.findRequiredViewAsType(source, R.id.radiobutton_search_first, "field 'firstFuel'", RadioButton.class);
    target.secondFuel = Utils.findRequiredViewAsType(source, R.id.radiobutton_search_second, "field 'secondFuel'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarEditText = null;
    target.clearCarButton = null;
    target.mFuelRadioGroup = null;
    target.allFuels = null;
    target.firstFuel = null;
    target.secondFuel = null;

    this.target = null;
  }
}
