package com.jalvobex.views.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.AppToShow;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.AboutRecyclerAdapter;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * About the company: its apps that the configuration lists, for the selected country.
 */
public abstract class BaseAboutActivity extends BaseActionBarActivity {

    protected BaseCountriesPresenter mCountriesPresenter;
    protected BaseConfigurationPresenter mConfigurationPresenter;

    protected abstract BaseCountriesPresenter getCountriesPresenter();

    protected abstract BaseConfigurationPresenter getConfigurationPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupActionBar();
        List<AppToShow> apps = getConfigurationPresenter().getAppsToShow();
        Country country = getCountriesPresenter().getSelectedCountry();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AboutRecyclerAdapter(apps != null ? apps : new ArrayList<AppToShow>(), this,
                country != null ? country.getCountryName() : null));
        TrackingUtils.trackScreen(this, "ABOUT");
    }
}
