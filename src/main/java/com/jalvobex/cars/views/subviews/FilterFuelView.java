/*
 * Multiple-choice fuel filter panel that keeps a list of Fuel objects and their selected flags in
 * step with the checked items of the shared list widget. setFilterViewValues gives the widget an
 * id-to-name map and the ids already selected, then refreshes the subtitle. Clicks on tagged items
 * copy the checked ids back into the Fuel flags and notify the FilterChangeListener. The Fuel
 * objects are changed in place, so the caller's list sees the new selections.
 */
package com.jalvobex.cars.views.subviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvobex.cars.R;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.subviews.ListMultichoiceView;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FilterFuelView extends ListMultichoiceView {

    private final Context mContext;
    private final FilterChangeListener mListener;
    private List<Fuel> mFuels;

    public FilterFuelView(ViewGroup container, List<Fuel> fuels, FilterChangeListener changeListener) {
        super(container,
                R.layout.filter_fuel,
                R.id.fuels_types_layout,
                R.id.fuel_filter_list,
                R.id.fuel_filter_title,
                container.getContext().getString(R.string.filter_fuel_title),
                R.id.fuel_filter_subtitle,
                R.id.fuel_filter_expand);
        mListener = changeListener;
        mContext = container.getContext();
        //-- Transform init values
        setFilterViewValues(fuels);
    }

    public void setFilterViewValues(List<Fuel> fuels) {
        mFuels = fuels;
        // The map keeps list order; a repeated id keeps its first position and takes the last
        // name. fuels must not be null: the map builder runs first and iterates without a check,
        // so null throws NullPointerException.
        setUpFilter(generateHashMapFuelList(mFuels), generateStringList(mFuels));
        buildSubtitle();
    }

    private List<String> generateStringList(List<Fuel> fuels) {
        List<String> selectedItems = new ArrayList<>();
        if (fuels != null) {
            for (Fuel item : fuels) {
                if (item.isSelected()) {
                    selectedItems.add(item.getId());
                }
            }
        }
        return selectedItems;
    }

    private LinkedHashMap<String, String> generateHashMapFuelList(List<Fuel> fuels) {
        LinkedHashMap<String, String> fuelMap = new LinkedHashMap<>();

        for (Fuel fuel : fuels) {
            fuelMap.put(fuel.getId(), fuel.getName());
        }
        return fuelMap;
    }

    /**
     * Each Fuel is selected exactly when its id is among the checked ids; for fuels a, b, c with a
     * and c checked, only b ends up unselected.
     */
    private void buildSelectedList(ArrayList<String> itemsChecked) {
        for (int x = 0; x < mFuels.size(); x++) {
            if (itemsChecked.contains(mFuels.get(x).getId())) {
                mFuels.get(x).setSelected(true);
            } else {
                mFuels.get(x).setSelected(false);
            }
        }
    }

    private void storeLastOptionSelected(String filterTyle, String optionSelected) {
        PreferencesManager.initializeInstance(mContext);
        PreferencesManager.getInstance().setStringValue(filterTyle, optionSelected);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only tagged views sync the flags and fire the listener; other clicks get just the
        // superclass handling.
        if (v.getTag() != null) {
            buildSelectedList(getItemsChecked());
            mListener.onFilterChanged();
        }
    }

    //-- Add duplicated here to manage the option ALL
    @Override
    protected void buildSubtitle() {
        ArrayList<String> values = new ArrayList<>();
        // An empty fuel list also counts as all selected and shows the all option; otherwise the
        // names of selected fuels follow list order.
        if (areAllFuelsSelected()) {
            values.add(mRootView.getResources().getString(R.string.filter_all_option));
        } else {
            for (Fuel item : mFuels) {
                if (item.isSelected()) {
                    values.add(item.getName());
                }
            }
        }
        setSubtitleText(values);
    }

    public boolean areAllFuelsSelected() {
        for (Fuel fuel : mFuels) {
            if (!fuel.isSelected()) {
                return false;
            }
        }
        return true;
    }
}
