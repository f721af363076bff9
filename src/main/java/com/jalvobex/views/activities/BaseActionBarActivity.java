package com.jalvobex.views.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jalvobex.views.R;

/**
 * Activity with an action bar: the window's own, or else the layout's toolbar; its up button
 * goes back.
 */
public abstract class BaseActionBarActivity extends ErrorHandlingActivity {

    protected Toolbar mToolbar;

    /**
     * Call after setContentView.
     */
    protected void setupActionBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // A theme with its own action bar keeps it, and the layout's toolbar is then hidden.
        if (mToolbar != null) {
            if (getSupportActionBar() == null) {
                setSupportActionBar(mToolbar);
            } else {
                mToolbar.setVisibility(View.GONE);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The first screen of the task has nothing to go back to.
            actionBar.setDisplayHomeAsUpEnabled(!isTaskRoot());
        }
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    /**
     * Offers the link, with the subject, to the apps that share text. An empty link shares nothing.
     */
    protected void shareLink(String subject, String link) {
        if (!TextUtils.isEmpty(link)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, link);
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_item_title)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
