package com.jalvobex.cars.views.subviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvobex.cars.R;
import com.jalvobex.cars.views.listeners.CarFilterChangeListener;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.listeners.ToolbarFilterChangeListener;
import com.jalvobex.views.subviews.BaseToolbarFiltersView;
import com.jalvobex.views.subviews.LocationFilterView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that manages the filters in the toolbar, and assign the values of the toolbar view
 * to the actual {@link FilterCars} object.
 */

public class ToolBarFiltersCarsView extends BaseToolbarFiltersView {

    /**
     * Kept in the same order as the radio buttons: entry 0 labels firstFuel and entry 1 labels
     * secondFuel. Entries past index 1 get no button.
     */
    private List<Fuel> mAvailableFuels;

    @BindView(R.id.edittext_toolbarfilters_car)
    EditText mCarEditText;

    @BindView(R.id.imageview_toolbarfilters_clearcar)
    ImageView clearCarButton;

    private CarFilterChangeListener mCarChangeListener;
    private RadioGroup.OnCheckedChangeListener mCheckListener;

    @BindView(R.id.radiogroup_fuelselector)
    SegmentedGroup mFuelRadioGroup;

    @BindView(R.id.radiobutton_search_all_fuels)
    RadioButton allFuels;

    @BindView(R.id.radiobutton_search_first)
    RadioButton firstFuel;

    @BindView(R.id.radiobutton_search_second)
    RadioButton secondFuel;

    public ToolBarFiltersCarsView(View toolbarFiltersView, ToolbarFilterChangeListener toolbarFilterChangeListener,
                                  LocationFilterView locationFilterView, CarFilterChangeListener carFilterChangeListener,
                                  OnRedesignListener onRedesignListener) {

        super(toolbarFiltersView, toolbarFilterChangeListener, onRedesignListener);

        this.mLocationFilterView = locationFilterView;
        this.mCarChangeListener = carFilterChangeListener;

        mAvailableFuels = new ArrayList<>();

        // Must run before setCarClearButtonListener, because clearCarButton is only assigned by
        // this binding.
        ButterKnife.bind(this, toolbarFiltersView);

        setCarClearButtonListener();
    }

    /**
     * Sets the {@link Filters} object held by this view.
     *
     * @param filters Filter object to set.
     */
    @Override
    public void setFilters(Filters filters) {
        mFilters = filters;
    }


    /**
     * Set the text for the shown last selected car in the toolbar edit text.
     *
     * @param car selected {@link Car}.
     */
    public void setSelectedCar(Car car) {

        // A null car or an empty display name keeps whatever text the field already shows and only
        // hides the clear button.
        if (car != null) {
            String selectedCar = car.getDisplayName();
            if (!TextUtils.isEmpty(selectedCar)) {
                mCarEditText.setText(selectedCar);
                clearCarButton.setVisibility(View.VISIBLE);
            } else {
                clearCarButton.setVisibility(View.GONE);
            }
        } else {
            clearCarButton.setVisibility(View.GONE);
        }

        // Runs on every call. setOnClickListener replaces the previous click listener, so repeated
        // calls do not stack listeners.
        setCarEditTextListener();
    }

    public void updateSelectedCarEditText(Car car) {
        if (car != null && !TextUtils.isEmpty(car.getDisplayName())) {
            mCarEditText.setText(car.getDisplayName());
            clearCarButton.setVisibility(View.VISIBLE);
        } else {
            // The clear button visibility is left unchanged on this path.
            mCarEditText.setText(null);
        }
    }

    /**
     * Set the fuel type segmented radio group, setting the initial values and the button listener.
     *
     * @param context For getting string or color resources.
     * @param filters Filters object containing all the info for configuring the view.
     */
    public void setFuelTypeSelector(@NonNull Context context, FilterCars filters) {

        // Returning here leaves mAvailableFuels holding the fuels from the previous call.
        if (fuelsEmpty(filters)) {
            hideFuelTypeSelector();
            return;
        }

        if (mAvailableFuels == null) {
            // A new list holding the same Fuel objects, so later changes to the filters list do
            // not reorder or resize this one.
            mAvailableFuels = new ArrayList<>(filters.getFuels());
        } else {
            mAvailableFuels.clear();
            mAvailableFuels.addAll(filters.getFuels());
        }

        // Shown again after an earlier call without fuels hid them.
        mToolbarFiltersContainer.findViewById(R.id.textview_toolbarfilters_fuellabel).setVisibility(View.VISIBLE);
        mFuelRadioGroup.setVisibility(View.VISIBLE);
        mFuelRadioGroup.setTintColor(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.primary_dark));

        // Set fuel names on radio items
        setFuelTypeRadioGroupItems(mAvailableFuels);

        // Installed after the button texts are set, so labelling the buttons never reaches the
        // listener.
        setFuelCheckedChangedListener();
    }

    /**
     * Currently set only for cars.
     *
     * @param filters Filter object containing all the info for configuring the view.
     * @return true if the Filter object is null or contains no fuels.
     */
    public boolean fuelsEmpty(FilterCars filters) {
        return filters == null || filters.getFuels() == null || filters.getFuels().isEmpty();
    }

    /**
     * Hide the fuel type selector in the toolbar.
     */
    public void hideFuelTypeSelector() {
        mToolbarFiltersContainer.findViewById(R.id.textview_toolbarfilters_fuellabel).setVisibility(View.GONE);
        mFuelRadioGroup.setVisibility(View.GONE);
    }

    /**
     * Set the selected fuel view element that matches the id of the {@link Fuel} sent as
     * parameter.
     *
     * @param fuel Selected fuel.
     */
    public void setSelectedFuel(@NonNull Fuel fuel) {

        String selectedFuelId = fuel.getId();
        if (!TextUtils.isEmpty(selectedFuelId)) {

            // Only the first two available fuels can be matched. Any other id leaves the radio
            // state as it is.
            if (mAvailableFuels.size() > 0 && mAvailableFuels.get(0).getId().equals(selectedFuelId)) {
                setCheckedTriggeringListener(firstFuel, true);
                setCheckedTriggeringListener(allFuels, false);
                setCheckedTriggeringListener(secondFuel, false);
            } else if (mAvailableFuels.size() > 1 && mAvailableFuels.get(1).getId().equals(selectedFuelId)) {
                setCheckedTriggeringListener(secondFuel, true);
                setCheckedTriggeringListener(allFuels, false);
                setCheckedTriggeringListener(firstFuel, false);
            }
        }
    }

    /**
     * Reset the selected fuel view item.
     */
    public void setAllFuels() {

        // Clearing all three buttons first means only allFuels ends up checked.
        resetSelectedFuelViewItems();

        setCheckedTriggeringListener(allFuels, true);
    }

    /**
     * Resets the items to all not selected.
     */
    public void resetSelectedFuelViewItems() {

        setCheckedTriggeringListener(allFuels, false);

        setCheckedTriggeringListener(firstFuel, false);

        setCheckedTriggeringListener(secondFuel, false);
    }

    /**
     * Uselful for avoiding triggering the fuel selection listener, for instance when setting default values
     * that should not trigger a search response
     *
     * @param selectedItem current selected radio button
     * @param checked      value to set
     */
    private void setCheckedWithOutTriggeringListener(RadioButton selectedItem, boolean checked) {
        // The listener is detached during the change so this update never runs onCheckedChanged.
        // It is re-attached afterwards, which is null if setFuelTypeSelector has not run yet.
        mFuelRadioGroup.setOnCheckedChangeListener(null);
        selectedItem.setChecked(checked);
        mFuelRadioGroup.setOnCheckedChangeListener(mCheckListener);
    }

    /**
     * This method triggers the listener
     *
     * @param selectedItem radio button to update
     * @param checked      value to set
     */
    private void setCheckedTriggeringListener(RadioButton selectedItem, boolean checked) {
        selectedItem.setChecked(checked);
        // Re-attaches mCheckListener, so a listener cleared elsewhere is restored here too.
        mFuelRadioGroup.setOnCheckedChangeListener(mCheckListener);
    }

    /**
     * Set all the fuel items to be shown in the view, the button should match the index in the available fuels
     * list except the first which is always "All"
     *
     * @param fuels list of fuels to set as radio button texts.
     */
    private void setFuelTypeRadioGroupItems(List<Fuel> fuels) {
        // Null entries and missing positions leave the current button text unchanged. With a
        // single fuel there is no second one to offer, so its button is hidden.
        if (fuels.size() > 0 && fuels.get(0) != null) {
            firstFuel.setText(fuels.get(0).getName());
        }
        if (fuels.size() > 1 && fuels.get(1) != null) {
            secondFuel.setText(fuels.get(1).getName());
        }
        secondFuel.setVisibility(fuels.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void setFuelCheckedChangedListener() {

        mCheckListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The child position is mapped onto the buttons: 0 is allFuels, 1 is firstFuel, 2
                // is secondFuel. For example, checking secondFuel gives index 2, which picks
                // mAvailableFuels.get(1).
                View radioButton = mFuelRadioGroup.findViewById(checkedId);
                // When no button is checked, no child matches and indexOfChild returns -1. That
                // case falls into the "all fuels" branch below.
                int index = mFuelRadioGroup.indexOfChild(radioButton);

                if (getFilters() != null) {
                    // This list is changed in place and then written back with setFuels.
                    List<Fuel> allFuelList = ((FilterCars) getFilters()).getFuels();
                    if (index > 0) { //All fuels (index = 0) or chosen fuel
                        // Copy of the chosen fuel
                        Fuel selectedFuel = new Fuel(mAvailableFuels.get(index - 1));
                        selectedFuel.setSelected(true);
                        setSelectedFuelInList(allFuelList, selectedFuel);
                        setSelectedFuel(selectedFuel);
                    } else {
                        unselectAllFuelsInList(allFuelList);
                        resetSelectedFuelViewItems();
                        // Checked without the listener so that this handler is not entered again
                        // for allFuels.
                        setCheckedWithOutTriggeringListener(allFuels, true);
                    }
                    ((FilterCars) getFilters()).setFuels(allFuelList);
                }

                // Notify listener
                mToolbarFilterChangeListener.onToolbarFilterChanged();
            }
        };

        mFuelRadioGroup.setOnCheckedChangeListener(mCheckListener);
    }

    // Unselects all the Fuel types from the list sent as parameter.
    private void unselectAllFuelsInList(List<Fuel> allFuelList) {
        for (Fuel fuel : allFuelList) {
            fuel.setSelected(false);
        }
    }

    // Set the fuel that has the same id as the one sent as parameter.
    private void setSelectedFuelInList(List<Fuel> allFuelList, Fuel selectedFuel) {
        for (Fuel fuel : allFuelList) {
            fuel.setSelected(false);
            // Every fuel whose id matches is selected, so duplicate ids all end up selected. All
            // other fuels are cleared.
            if (fuel.getId().compareTo(selectedFuel.getId()) == 0) {
                fuel.setSelected(true);
            }
        }
    }

    private void setCarEditTextListener() {
        mCarEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCarChangeListener.onEditSelectedCar();
            }
        });
    }

    private void setCarClearButtonListener() {
        clearCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared and the button hidden before the listener is told, so the
                // view already shows no car when onClearCarClicked runs.
                mCarEditText.setText(null);
                clearCarButton.setVisibility(View.GONE);
                mCarChangeListener.onClearCarClicked();
            }
        });
    }
}
