/*
 * Screen where the user picks a car by typing, by voice or by tapping a listed suggestion, and
 * then returns the choice to the caller. Every text change sends the current text to
 * CarsPresenter.requestCars, and the answer comes back through onCarsReceived, which refills the
 * list. In onStart the presenter is registered and the selected country's last cars are listed
 * with a clock icon; onStop unregisters it. Back, the keyboard Done action and a tapped row all
 * end in setDataAndFinish. That method packs the matched or free-text Car into the result under
 * "carsData" and stores it as a last car.
 */
package com.jalvobex.cars.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.CarsPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.views.SearchCarsView;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.views.activities.BaseActionBarActivity;
import com.jalvobex.views.adapters.TextRecyclerAdapter;
import com.jalvobex.views.listeners.RecyclerItemClickListener;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarsActivity extends BaseActionBarActivity implements SearchCarsView, ErrorView,
        RecyclerItemClickListener.OnItemClickListener {
    /**
     * Request code that ties the speech recognizer result back to onActivityResult.
     */
    public static final int REQUEST_VOICE = 9999;
    private CarsPresenter mCarsPresenter;
    @BindView(R.id.edittext_cars_input)
    EditText mSearchEditText;
    @BindView(R.id.imagebutton_cars_voice)
    ImageButton mVoiceButton;
    @BindView(R.id.imagebutton_cars_clear)
    ImageButton mClearButton;
    @BindView(R.id.autocomplete_cars_list)
    RecyclerView mRecyclerList;
    private BaseCountriesPresenter mCountriesPresenter;
    /**
     * Cars currently backing the list rows; getCar matches typed text against it, and it stays
     * null until results or last cars arrive.
     */
    private ArrayList<Car> mCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars);
        setupActionBar();
        ButterKnife.bind(this);
        mCarsPresenter = new CarsPresenter(this, this, CarsApplication.getComponent(this));
        initSearchView();
        // Shows the voice button only if a speech recognizer exists, because the field starts
        // empty.
        showVoice(true);
        initRecyclerView(mRecyclerList, mCarList);
        mVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVoiceClicked();
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditText.setText(null);
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
        // setOnEditorActionListener keeps a single listener, and this call comes last, so its
        // listener is the one in effect on the field.
        setKeyboardSearchButtonListener();
        TrackingUtils.trackScreen(this, "PROFESSIONS");
    }

    @Override
    public void onBackPressed() {
        // Back always sets a result before closing: the typed text as a Car, or RESULT_CANCELED
        // when the field is empty.
        setDataAndFinish();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so registration spans the started state.
        // Last cars are shown on every start, replacing whatever rows were there.
        mCarsPresenter.register();
        showLastCars();
    }

    @Override
    protected void onStop() {
        mCarsPresenter.unregister();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Hides the keyboard before the base class handles the up button.
            Utils.hideSoftKeyboard(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful voice result is handled here; every other result goes to the base
        // class.
        if (requestCode == REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                // Only one result is requested in onVoiceClicked, so the first match is the one
                // used. Setting it into the field fires the text watcher, which starts a new
                // search.
                String searchWrd = matches.get(0);

                if (!TextUtils.isEmpty(searchWrd)) {
                    mSearchEditText.setText(searchWrd);
                }
            }

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCarsReceived(List<Car> cars, StatusResponseTiming statusResponseTiming) {
        // Kept so that getCar can match typed text against these results. The rows get the display
        // names, no icons and one false flag each; for example, three cars give [false, false,
        // false], whereas showLastCars passes true.
        mCarList = (ArrayList<Car>) cars;
        ((TextRecyclerAdapter) mRecyclerList.getAdapter()).setData(getCarsNamesList(mCarList), null,
                new ArrayList<>(Collections.nCopies(mCarList.size(), false)));
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming data) {
        TrackingUtils.trackTimingEvent(this, data);
    }

    @Override
    public void showError(Status status) {
        super.handleError(status);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The name is read from the adapter at the tapped position. An empty name does nothing.
        String name = ((TextRecyclerAdapter) mRecyclerList.getAdapter()).getItem(pos);
        if (!TextUtils.isEmpty(name)) {
            mSearchEditText.setText(name);
            // Stored in preferences under "make_model_display_name" before finishing. The typed
            // name then matches the tapped car in getCar case-insensitively.
            storeLastOptionSelected("make_model_display_name", name);
            setDataAndFinish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Built once, on the first call, from the application's base and app components, then reused.
     */
    protected BaseCountriesPresenter getCountriesPresenter() {
        if (null == mCountriesPresenter) {
            mCountriesPresenter = new CountriesPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mCountriesPresenter;
    }

    public void showLastCars() {
        // Acts only when a country with an ID is selected. A null list from the presenter leaves
        // the rows unchanged.
        if (getCountriesPresenter().getSelectedCountry() != null
                && getCountriesPresenter().getSelectedCountry().getCountryID() != null) {
            ArrayList<Car> carsList = (ArrayList<Car>) mCarsPresenter.getLastCars(
                    getCountriesPresenter().getSelectedCountry().getCountryID());
            if (carsList != null) {
                // The rows get a clock drawable and a true flag each; for example, two last cars
                // give two drawables and [true, true].
                mCarList = carsList;
                ((TextRecyclerAdapter) mRecyclerList.getAdapter()).setData(getCarsNamesList(mCarList),
                        new ArrayList(Collections.nCopies(carsList.size(), getResources().getDrawable(R.drawable.ic_access_time_24dp))),
                        new ArrayList(Collections.nCopies(carsList.size(), true)));
            }
        }
    }

    public void showVoice(boolean visibility) {
        // Shown only when both the caller asks for it and a recognizer activity is installed;
        // otherwise the button is GONE.
        if (visibility && isVoiceAvailable()) {
            mVoiceButton.setVisibility(View.VISIBLE);
        } else {
            mVoiceButton.setVisibility(View.GONE);
        }
    }

    private boolean isVoiceAvailable() {
        // check to see if a recognition activity is present
        PackageManager pm = getPackageManager();
        // Counts activities that can handle ACTION_RECOGNIZE_SPEECH; a count of zero means no
        // voice input.
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return activities.size() != 0;
    }

    private void onVoiceClicked() {
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Display an hint to the user about what he should say.
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.recognize_voice_search));

        // Given an hint to the recognizer about what the user is going to say
        voiceIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

        voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,
                1);

        // The answer comes back to onActivityResult under REQUEST_VOICE.
        startActivityForResult(voiceIntent, REQUEST_VOICE);
    }

    private void initRecyclerView(RecyclerView recyclerView, ArrayList<Car> carList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When onCreate calls this, mCarList is still null, so the adapter starts with a null name
        // list, no icons and an empty flag list.
        recyclerView.setAdapter(new TextRecyclerAdapter(getCarsNamesList(carList), null, new ArrayList(), R.layout.text_view_item));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this));
        // A scroll listener is added so that scrolling the list hides the keyboard.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any scroll state change hides the keyboard, so the list is not covered while
            // browsing.
            Utils.hideSoftKeyboard(CarsActivity.this);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Returns null for a null input. Otherwise it keeps the cars' order, so each row position
     * matches the index in mCarList.
     */
    private ArrayList<String> getCarsNamesList(ArrayList<Car> carList) {
        ArrayList<String> carsNamesList = null;
        if (carList !=  null) {
            carsNamesList = new ArrayList<String>(carList.size());
            for (Car car : carList) {
                carsNamesList.add(car.getDisplayName());
            }
        }
        return carsNamesList;
    }

    /**
     * Returns the first car whose display name equals the trimmed text, ignoring case; for
     * example, " ford focus " matches "Ford Focus". It returns null for empty text, for a null
     * mCarList or when nothing matches.
     */
    private Car getCar(String displayName) {
        Car car = null;
        if (!TextUtils.isEmpty(displayName) && mCarList != null) {
            for (Car carItem : mCarList) {
                if (carItem.getDisplayName().equalsIgnoreCase(displayName.trim())) {
                    car = carItem;
                    break;
                }
            }
        }
        return car;
    }

    /**
     * Text matching a listed car returns that Car; any other text becomes a new Car holding it as
     * free text. It is stored as a last car of the selected country, if there is one.
     */
    private void setDataAndFinish() {
        // Hides the keyboard first, because the activity finishes on every path below.
        Utils.hideSoftKeyboard(this);
        if (!TextUtils.isEmpty((mSearchEditText.getText()))) {
            Car car = getCar(mSearchEditText.getText().toString());
            if (car == null) {
                car = new Car();
                car.setFreeText(mSearchEditText.getText().toString());
            }
            // The car is saved as a last car only when a country is selected.
            if (getCountriesPresenter().getSelectedCountry() != null) {
                mCarsPresenter.addLastCars(car, getCountriesPresenter().getSelectedCountry().getCountryID());
            }
            // The caller reads the chosen Car from the "carsData" extra.
            setResult(Activity.RESULT_OK, new Intent().putExtra("carsData", car));
            TrackingUtils.trackEvent(this, "home_interaction", "CHANGE_MAKE_MODEL", car.getDisplayName());
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    private void initSearchView() {
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return true;
            }
        });
        // Every edit is routed to onTextChanged, which updates the buttons and starts a search.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                CarsActivity.this.onTextChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
    }

    private void onTextChanged(CharSequence charSequence) {
        // Reads the field itself rather than the callback argument. An empty field still triggers
        // a request, with "" as the text.
        CharSequence text = mSearchEditText.getText();
        if (!TextUtils.isEmpty(text)) {
            mClearButton.setVisibility(View.VISIBLE);
            // While there is text, the clear button replaces the voice button; with empty text the
            // voice button returns only if a recognizer is available.
            showVoice(false);
        } else {
            mClearButton.setVisibility(View.GONE);
            showVoice(true);
        }
        mCarsPresenter.requestCars(text.toString());
    }

    private void setKeyboardSearchButtonListener() {
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed and finishes the screen. Other actions return
                // false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setDataAndFinish();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void storeLastOptionSelected(String key, String value) {
        // The preferences singleton is initialized with this context before each use of
        // getInstance.
        PreferencesManager.initializeInstance(getContext());
        PreferencesManager.getInstance().setStringValue(key, value);
    }
}
