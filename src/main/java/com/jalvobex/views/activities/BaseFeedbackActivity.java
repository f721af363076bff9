package com.jalvobex.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * The user writes an opinion of the app and sends it with an app of their choice.
 */
public abstract class BaseFeedbackActivity extends BaseActionBarActivity {

    protected BaseConfigurationPresenter mConfigurationPresenter;

    protected abstract BaseConfigurationPresenter getConfigurationPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupActionBar();
        final EditText feedbackText = (EditText) findViewById(R.id.edittext_feedback);
        findViewById(R.id.button_feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(feedbackText.getText())) {
                    sendFeedback(feedbackText.getText().toString());
                }
            }
        });
        TrackingUtils.trackScreen(this, "FEEDBACK");
    }

    private void sendFeedback(String feedback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.send_dialog_button)));
            TrackingUtils.trackEvent(this, "FEEDBACK", "SENT", null);
            finish();
        }
    }
}
