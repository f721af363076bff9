/*
 * Builds a collapsible checklist from key/value pairs, with an extra first row meaning no
 * preference that is kept exclusive of the other rows. The constructor inflates the given layout
 * into the root and wires both the arrow button and the subtitle to toggle the list. setUpFilter
 * fills the rows, each tagged with its key. Taps toggle a row and then fix the no-preference row.
 * Collapsing asks the subclass for a summary in the subtitle through buildSubtitle, and
 * getItemsChecked reads the checked keys back by walking the row views.
 */
package com.jalvobex.views.subviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvobex.views.R;
import com.jalvobex.views.utils.UI.AnimationUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ListMultichoiceView implements View.OnClickListener {

    /**
     * Key of the no-preference row. Rows are compared to it by reference, which matches because
     * setUpFilter tags that row with this same constant.
     */
    final private static String INDIFFERENT_ID = "-1";
    protected LinearLayout mListLayout;
    protected ImageButton mButton;
    protected ViewGroup mViewLayout;
    protected ViewGroup mRootView;
    protected TextView mSubtitle;
    private TextView mTitle;

    public ListMultichoiceView(ViewGroup rootView, int rootViewId, int viewLayoutId, int filterLayoutId,
                               int titleTextViewId, String title,
                               int subtitleTextViewId, int buttonId) {
        mRootView = rootView;
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // Attached to rootView, so the ids below are looked up among the newly inflated children.
        inflater.inflate(rootViewId, rootView, true);

        mViewLayout =  (ViewGroup) rootView.findViewById(viewLayoutId);
        mButton = (ImageButton) rootView.findViewById(buttonId);
        mListLayout = (LinearLayout) rootView.findViewById(filterLayoutId);
        mSubtitle = (TextView) rootView.findViewById(subtitleTextViewId);
        mTitle = (TextView) rootView.findViewById(titleTextViewId);

        mTitle.setText(title);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseExtendList();
            }
        });

        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseExtendList();
            }
        });
    }

    public void setViewsVisibility(int visibility) {
        mViewLayout.setVisibility(visibility);
        mTitle.setVisibility(visibility);
        mButton.setVisibility(visibility);
        mSubtitle.setVisibility(visibility);
    }

    public void setUpFilter(LinkedHashMap<String,String> itemsMap, List<String> selectedItemsList){
        mListLayout.removeAllViews();
        // The no-preference row is checked only when nothing is selected. Item rows follow in the
        // map's insertion order and are checked when their key is in the selected list.
        buildCheckedView(selectedItemsList.size() == 0, INDIFFERENT_ID, mRootView.getResources().getString(R.string.filter_empty_option));
        for (Map.Entry<String, String> entry : itemsMap.entrySet()) {
            String itemKey = entry.getKey();
            String itemValue = entry.getValue();
            buildCheckedView(selectedItemsList.contains(itemKey),itemKey,itemValue);
        }
    }

    private void buildCheckedView(boolean containsItem, String itemKey, String itemValue) {
        LayoutInflater inflater = (LayoutInflater)mRootView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against mRootView only for layout params, then added to mListLayout.
        View vi = inflater.inflate(R.layout.simple_list_item_multiple_choice,mRootView, false);
            CheckedTextView rowText = (CheckedTextView) vi.findViewById(R.id.checked_textView);
            rowText.setText(itemValue);
            rowText.setTag(itemKey);
            rowText.setChecked(containsItem);
            rowText.setOnClickListener(this);

        mListLayout.addView(vi);
    }

    /*Expand or collapse the list with the items*/
    private void collapseExtendList(){
        if(mListLayout.getVisibility()==View.GONE) { //Expand && hide subtitle && change button arrow point
            AnimationUtils.expandView(mListLayout);
            AnimationUtils.animateView180degrees(mButton, 0);
            mSubtitle.setVisibility(View.GONE);
        }
        else{ //Collapse && show subtitle && change button arrow point
            // The subtitle is rebuilt before collapsing so that it shows the current choice when
            // it fades in.
            buildSubtitle();
            AnimationUtils.collapse(mListLayout);
            AnimationUtils.fadeIn(mSubtitle);
            AnimationUtils.animateView180degrees(mButton, 180);
        }
    }

    protected abstract void buildSubtitle();

    protected void setSubtitleText(ArrayList<String> valuesChecked) {
        if(valuesChecked.size()>0)
            mSubtitle.setText(TextUtils.join(", ", valuesChecked));
        else
            mSubtitle.setText(mRootView.getResources().getString(R.string.filter_empty_option));
    }

    protected ArrayList<String> getItemsChecked() {
        ArrayList<String> itemsChecked = new ArrayList<String>();
        // Keys come back in view order, and include INDIFFERENT_ID when the no-preference row is
        // checked.
        getCheckedSubviews(mListLayout, itemsChecked);
        return itemsChecked;
    }

    private void getCheckedSubviews(ViewGroup rootView, ArrayList<String> valuesChecked){
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof CheckedTextView) {
                CheckedTextView checkableView = (CheckedTextView) rootView.getChildAt(i);
                if(checkableView.isChecked() && rootView.getChildAt(i).getTag()!=null) {
                    valuesChecked.add((String)(rootView.getChildAt(i).getTag()));
                }
            } else if (rootView.getChildCount() > 0) {
                getCheckedSubviews((ViewGroup) rootView.getChildAt(i),
                        valuesChecked);
            }
        }
    }

    private void checkIndifferentSubview(ViewGroup rootView, boolean check){
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof CheckedTextView) {
                if(rootView.getChildAt(i).getTag()==INDIFFERENT_ID) {
                    CheckedTextView checkableView = (CheckedTextView) rootView.getChildAt(i);
                    checkableView.setChecked(check);
                }
            } else if (rootView.getChildCount() > 0) {
                checkIndifferentSubview((ViewGroup) rootView.getChildAt(i),check);
            }
        }

    }

    private void checkSubviews(ViewGroup rootView, boolean check) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof CheckedTextView) {
                if(rootView.getChildAt(i).getTag()!=INDIFFERENT_ID) {
                    CheckedTextView checkableView = (CheckedTextView) rootView.getChildAt(i);
                    checkableView.setChecked(check);
                }
            } else if (rootView.getChildCount() > 0) {
                checkSubviews((ViewGroup) rootView.getChildAt(i),check);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(v instanceof CheckedTextView) {
            CheckedTextView currentCheckView = (CheckedTextView)v;
                currentCheckView.setChecked(!currentCheckView.isChecked());

            ArrayList<String> valuesChecked = getItemsChecked();
            // For example, with no-preference checked, tapping item "a" gives ["-1","a"], so
            // no-preference is unchecked. Unchecking "a" again gives an empty list, so
            // no-preference is rechecked and all items are cleared. Tapping the no-preference row
            // always reaches the else branch, so it ends up checked and every item is cleared.
            if (v.getTag()!=INDIFFERENT_ID && valuesChecked.size() > 0) {
                checkIndifferentSubview(mListLayout, false);
            } else {
                checkIndifferentSubview(mListLayout, true);
                checkSubviews(mListLayout, false);
            }
        }
    }
}
