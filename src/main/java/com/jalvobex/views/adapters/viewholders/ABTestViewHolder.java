/*
 * Holds the title and editable value views of one A/B tests row, looked up once in the constructor
 * so that later binds do not search the layout. A value is shown as the text of a Boolean, "true"
 * or "false", and edits reach any TextWatcher the caller adds.
 */
package com.jalvobex.views.adapters.viewholders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.R;

/**
 * Row of the A/B tests list: the test's title and an editable value.
 */
public class ABTestViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitleTextView;
    private EditText mValueEditText;

    public ABTestViewHolder(View itemView) {
        super(itemView);
        mTitleTextView = (TextView) itemView.findViewById(R.id.textview_abtest_title);
        mValueEditText = (EditText) itemView.findViewById(R.id.edittext_abtest_value);
    }

    public void setABTestTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * A null value leaves the field empty.
     */
    public void setABTestValue(Boolean value) {
        mValueEditText.setText(value != null ? String.valueOf(value) : null);
    }

    /**
     * Watchers add up: each call adds one more, and a recycled row keeps every watcher added for
     * the rows it showed before.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        mValueEditText.addTextChangedListener(textWatcher);
    }
}
