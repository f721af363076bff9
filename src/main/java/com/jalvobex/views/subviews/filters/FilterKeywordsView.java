/*
 * Puts the keywords layout into the container and listens for the editor's confirm action on its
 * text field. A confirmed word is trimmed and passed to addKeyword, and the listener is told only
 * when the word was added. setFilterViewValues changes which filter later words go into but leaves
 * the field as it is. resignFocus drops the field's focus and hides the keyboard.
 */
package com.jalvobex.views.subviews.filters;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvobex.mobile.model.entities.v4.common.filter.KeywordsFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.listeners.OnTextViewListener;

import java.util.ArrayList;

/**
 * Input for the keywords filter. A word typed and confirmed is added to the filter's selection
 * and reported as a change; the selected keywords themselves are shown as filter tags.
 */
public class FilterKeywordsView implements OnTextViewListener {

    private EditText mKeywordEditText;
    private KeywordsFilter mKeywordsFilter;

    public FilterKeywordsView(ViewGroup container, KeywordsFilter keywordsFilter, final FilterChangeListener listener) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.filter_keywords, container, false);
        container.addView(view);
        mKeywordEditText = (EditText) view.findViewById(R.id.edittext_keywords);
        mKeywordsFilter = keywordsFilter;

        mKeywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id sent for an Enter key press. Other actions return
                // false and get their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    if (addKeyword(v.getText().toString().trim())) {
                        listener.onFilterChanged();
                    }
                    // The field is cleared even when the word is rejected, so a duplicate or
                    // over-limit word disappears without any change being reported.
                    v.setText(null);
                    return true;
                }
                return false;
            }
        });
    }

    public void setFilterViewValues(KeywordsFilter keywordsFilter) {
        mKeywordsFilter = keywordsFilter;
    }

    @Override
    public void resignFocus() {
        mKeywordEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) mKeywordEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(mKeywordEditText.getWindowToken(), 0);
    }

    /**
     * An empty word, one already selected, or one past the filter's maximum number of keywords is
     * not added. A selection cleared to null starts again empty.
     */
    private boolean addKeyword(String keyword) {
        if (mKeywordsFilter.getElemsSel() == null) {
            mKeywordsFilter.setElemsSel(new ArrayList<String>());
        }
        if (TextUtils.isEmpty(keyword) || mKeywordsFilter.getElemsSel().contains(keyword)) {
            return false;
        }
        // A null maximum means no limit; with a maximum of 3 and 3 selected, a fourth word is
        // rejected.
        if (mKeywordsFilter.getMaxElems() != null && mKeywordsFilter.getElemsSel().size() >= mKeywordsFilter.getMaxElems()) {
            return false;
        }
        // The word goes straight into the filter's own list, so whoever holds the filter sees the
        // change.
        mKeywordsFilter.getElemsSel().add(keyword);
        return true;
    }
}
