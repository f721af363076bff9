/*
 * Wires the search form's views in onViewCreated and holds the listener only between onAttach and
 * onDetach, so every handler here works only while the fragment is attached. The fuel list comes
 * from the listener and is shared with FilterFuelView, and that same list goes with each search,
 * filter-open and count request. A new result count is asked for on resume, on clearing the car,
 * and whenever FilterFuelView reports a change through onFilterChanged. A recognized voice phrase
 * comes back through onActivityResult and is sent as a text search.
 */
package com.jalvobex.cars.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvobex.cars.R;
import com.jalvobex.cars.views.activities.CarsActivity;
import com.jalvobex.cars.views.listeners.OnCarsSearchListener;
import com.jalvobex.cars.views.subviews.FilterFuelView;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.homes.PropertyTypeGroup;
import com.jalvobex.views.fragments.BaseFragment;
import com.jalvobex.views.listeners.FilterChangeListener;

import java.util.ArrayList;

/**
 * The car search form: make and model, fuels, and the buttons that search, search by voice, open
 * the filters or the last searches. The host activity does the work through OnCarsSearchListener.
 */
public class SearchFragment extends BaseFragment implements FilterChangeListener {

    /**
     * Set in onAttach and cleared in onDetach; the click handlers and onFilterChanged dereference
     * it without a check.
     */
    private OnCarsSearchListener mListener;
    private TextView mCarText;
    /**
     * May be null when the listener has no fuels; the fuel view is then not built, but null is
     * still passed to the search, filters and count calls.
     */
    private ArrayList<Fuel> mFuels;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails early with ClassCastException if the host does not implement OnCarsSearchListener.
        mListener = (OnCarsSearchListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCarText = (TextView) view.findViewById(R.id.textview_search_car);
        mCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCarsPressed();
            }
        });
        view.findViewById(R.id.imagebutton_search_clearcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener drops the car first, then the label is blanked and a fresh count is
                // requested, so the count reflects the cleared car.
                mListener.emptyCar();
                setCarText("");
                onFilterChanged();
            }
        });
        // The fuel view writes the choices into these Fuel objects, which every action then passes on.
        mFuels = mListener.getSelectedFuels();
        if (mFuels != null) {
            new FilterFuelView((ViewGroup) view.findViewById(R.id.linearlayout_search_fuels), mFuels, this);
        }
        view.findViewById(R.id.button_search_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPerformSearch(mFuels);
            }
        });
        view.findViewById(R.id.button_search_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOpenFilters(mFuels);
            }
        });
        // Built once and reused by both the availability check and the click; EXTRA_MAX_RESULTS of
        // 1 asks the recognizer for a single phrase.
        final Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.recognize_voice_search))
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        View voiceButton = view.findViewById(R.id.imagebutton_search_voice);
        // Shown only if some activity can recognize speech.
        voiceButton.setVisibility(getContext().getPackageManager().queryIntentActivities(voiceIntent, 0).isEmpty()
                ? View.GONE : View.VISIBLE);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to this fragment's onActivityResult under the same
                // REQUEST_VOICE code.
                startActivityForResult(voiceIntent, CarsActivity.REQUEST_VOICE);
            }
        });
        view.findViewById(R.id.button_search_lastsearches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOpenLastSearches();
            }
        });
    }

    /**
     * The count on the search button follows the car and place chosen meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        onFilterChanged();
    }

    /**
     * The first phrase recognized is searched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CarsActivity.REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // A null list, an empty list or an empty first phrase starts no search.
            if (matches != null && !matches.isEmpty() && !TextUtils.isEmpty(matches.get(0))) {
                // This is the text overload of onPerformSearch, unlike the fuel-list overload used
                // by the submit button.
                mListener.onPerformSearch(matches.get(0));
            }
        }
    }

    /**
     * mCarText is set in onViewCreated, so calling this before the view exists throws
     * NullPointerException.
     */
    public void setCarText(String text) {
        mCarText.setText(text);
    }

    @Override
    public void onFilterChanged() {
        // Sends the current fuel list, possibly null, so the count matches what a search would
        // use.
        mListener.requestNumberOfResults(mFuels);
    }

    @Override
    public void onFilterChanged(PropertyTypeGroup groupType) {
        // Cars have no property types
    }
}
