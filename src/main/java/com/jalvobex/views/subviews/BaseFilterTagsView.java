/*
 * Shows the active search filters as removable tag chips inside a container view, kept in step
 * with a Filters object. buildFilterTag is the entry point: for keywords, radius and update date
 * it either adds or updates chips, or removes every chip of that type. Each chip view is
 * identified by its view tag. That tag is the filter type string alone, or the type followed by "
 * - " and a key, and every lookup and removal goes through findViewByTag on those strings. Tapping
 * a chip's button reports its tag string to the listener and removes that chip.
 */
package com.jalvobex.views.subviews;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnFilterTagsListener;
import com.jalvobex.views.utils.BaseFilterUtils;
import com.jalvobex.views.utils.UI.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFilterTagsView {

    protected ViewGroup mLayoutContainer;
    private OnFilterTagsListener mListener;
    private LayoutTransition mTransition;

    public BaseFilterTagsView(ViewGroup layoutContainer, OnFilterTagsListener listener) {
        mLayoutContainer = layoutContainer;
        // One transition is created per instance and attached to the container before
        // AnimationUtils configures it in setupAnimation, so chip insertions and removals are
        // animated.
        mTransition = new LayoutTransition();
        mLayoutContainer.setLayoutTransition(mTransition);
        mListener = listener;
        setupAnimation();
    }

    private void setupAnimation() {
        AnimationUtils.setupTagsAnimations(mTransition, mLayoutContainer, mListener);
    }

    /**
     * A null filters returns at once and leaves every existing chip as it was. isMapView is passed
     * on as showOnlyIfFilled, and forceHiddenRadius removes the radius chip even when a radius
     * filter is set.
     */
    public void buildFilterTag(Context context, Filters mFilters, Country country, boolean isMapView, boolean forceHiddenRadius) {
        if (mFilters == null) {
            return;
        }

        // Keyword chips are built only when at least one keyword is selected; otherwise every chip
        // whose tag is the KEYWORDS type string, or starts with it plus " - ", is removed.
        if (mFilters.getKeywords() != null && mFilters.getKeywords().getElemsSel() != null && !mFilters.getKeywords().getElemsSel().isEmpty()) {
            addFilterTagMap(BaseFilterUtils.getKeywordsDescriptionAsMap(mFilters), mLayoutContainer, EnumFilterTypes.KEYWORDS, isMapView);
        } else {
            removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.KEYWORDS));
        }

        if (mFilters.getRadiusSearch() != null && !forceHiddenRadius) {
            addFilterTag(BaseFilterUtils.getRadiusDescription(mFilters, context, country), mLayoutContainer, EnumFilterTypes.RADIUS, isMapView);
        } else {
            removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.RADIUS));
        }

        // The update-date chip needs the filter, its value list and a selection all to be present;
        // any one missing removes the chip.
        if (mFilters.getUpdateDate() != null && mFilters.getUpdateDate().getUpdateDateValues() != null && mFilters.getUpdateDate().getSel() != null) {
            addFilterTag(BaseFilterUtils.getUpdateDateDescription(mFilters, context), mLayoutContainer, EnumFilterTypes.UPDATE_DATE, isMapView);
        } else {
            removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.UPDATE_DATE));
        }
    }

    /*add tags from a map<key, value>*/
    protected void addFilterTagMap(HashMap<String, String> tagsList, ViewGroup viewTagContainer, EnumFilterTypes typeOfTag, boolean showOnlyIfFilled) {
        // A null or empty map falls through to the empty-text path of addTagToView, which removes
        // every chip of this type.
        if (tagsList == null || tagsList.size() == 0) {
            addFilterTag("", viewTagContainer, typeOfTag, showOnlyIfFilled);
        } else {
            // Stale chips are removed first, so after the loop the chips of this type match the
            // map's keys. HashMap iteration order is unspecified, so new chips are not appended in
            // any fixed order.
            removeFilterTagsNotInMap(tagsList, viewTagContainer, typeOfTag);
            for (Map.Entry<String, String> tag : tagsList.entrySet()) {
                addFilterTag(tag.getKey(), tag.getValue(), viewTagContainer, typeOfTag, showOnlyIfFilled);
            }
        }
    }

    /*add a tag from a key and a value (to show only the value on screen)*/
    protected void addFilterTag(String tag, CharSequence filterTagText, ViewGroup viewTagContainer, EnumFilterTypes typeOfTag, boolean showOnlyIfFilled) {
        // The key only names the chip view and the value is the text shown; for example KEYWORDS
        // with key "k1" gives the tag "KEYWORDS - k1".
        addTagToView(getTag(typeOfTag, tag), filterTagText, viewTagContainer, typeOfTag, showOnlyIfFilled);
    }

    /*add a single tag (to show only the value without key)*/
    protected void addFilterTag(CharSequence filterTagText, ViewGroup viewTagContainer, EnumFilterTypes typeOfTag, boolean showOnlyIfFilled) {
        addTagToView(getTag(typeOfTag, ""), filterTagText, viewTagContainer, typeOfTag, showOnlyIfFilled);
    }

    private void removeFilterTagsNotInMap(HashMap<String, String> tagsList, ViewGroup viewTagContainer, EnumFilterTypes typeOfTag) {
        ArrayList<View> filterTagsLayout = findViewByTag(viewTagContainer, String.valueOf(typeOfTag));
        for (View tagLayout : filterTagsLayout) {
            String[] splitTag = ((String) tagLayout.getTag()).split(" - ");
            // A bare-type tag has no key and is always removed here. A keyed tag is removed only
            // when its key is missing from the map; for example the map {k1} keeps "KEYWORDS - k1"
            // and drops "KEYWORDS - k2".
            if (splitTag.length == 1 || (splitTag.length > 1 && !tagsList.containsKey(splitTag[1]))) {
                removeFilterTag(viewTagContainer, (String) tagLayout.getTag());
            }
        }
    }

    /*put a given tag in the given ViewGroup*/
    private void addTagToView(String tag, CharSequence filterTagText, final ViewGroup viewTagContainer, EnumFilterTypes typeOfTag, boolean showOnlyIfFilled) {
        // Null or empty text removes all chips of the whole type, not only the one for this key.
        if (!TextUtils.isEmpty(filterTagText)) {
            View filterTagLayout;
            final String tagText = tag;

            // An existing chip with the same tag is reused and only its text changes, so repeated
            // calls with the same key do not add duplicates.
            ArrayList<View> filterTagsLayout = findViewByTag(viewTagContainer, tagText);
            if (filterTagsLayout == null || filterTagsLayout.size() == 0) {
                // Inflated without a parent; the wrap-content params given to addView supply its
                // layout size.
                filterTagLayout = LayoutInflater.from(viewTagContainer.getContext()).inflate(R.layout.filter_tag_view, null);
                filterTagLayout.setTag(tagText);

                viewTagContainer.addView(filterTagLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ImageButton excludeFilter = (ImageButton) filterTagLayout.findViewById(R.id.filter_tag_button);
                final View finalFilterTagLayout = filterTagLayout;
                // The handler captures this chip's tag and view, so it reports and removes just
                // this chip without another lookup.
                excludeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onRemoveFilter(tagText);
                        viewTagContainer.removeView(finalFilterTagLayout);
                    }
                });
            } else {
                filterTagLayout = filterTagsLayout.get(0);
            }

            ((TextView) filterTagLayout.findViewById(R.id.filter_tag_text)).setText(filterTagText);

            // filterTagsLayout is the lookup result from before any inflation. With
            // showOnlyIfFilled true, a newly created chip leaves the container's visibility and
            // height unchanged. The container is shown and resized only when an existing chip is
            // updated, or on any call with showOnlyIfFilled false.
            if (!showOnlyIfFilled || (filterTagsLayout != null && filterTagsLayout.size() > 0)) {
                viewTagContainer.setVisibility(View.VISIBLE);
                // Measuring with UNSPECIFIED specs yields the container's full natural height,
                // which is then fixed into its layout params so the container grows to fit its
                // chips.
                viewTagContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                viewTagContainer.getLayoutParams().height = viewTagContainer.getMeasuredHeight();
            }

        } else
            removeFilterTag(viewTagContainer, String.valueOf(typeOfTag));
    }

    private String getTag(EnumFilterTypes tagToShow, CharSequence tagSufix) {
        String tag = String.valueOf(tagToShow);
        // For example, RADIUS with an empty suffix stays "RADIUS", and KEYWORDS with "wood"
        // becomes "KEYWORDS - wood".
        if (!TextUtils.isEmpty(tagSufix))
            tag += " - " + tagSufix;
        return tag;
    }

    protected void removeFilterTag(ViewGroup viewTagContainer, String tag) {
        // The lookup also matches by prefix, so passing a bare type string removes all of that
        // type's keyed chips as well.
        ArrayList<View> filterTagsLayout = findViewByTag(viewTagContainer, tag);
        if (filterTagsLayout != null && filterTagsLayout.size() > 0) {
            for (View filterTagLayout : filterTagsLayout) {
                viewTagContainer.removeView(filterTagLayout);
            }
        }
    }

    /**
     * Children with a null tag are skipped. An exact match ends the scan and yields that view
     * alone. Otherwise every child whose tag starts with the given string and " - " is collected,
     * so "KEYWORDS" finds "KEYWORDS - k1" and "KEYWORDS - k2", while "KEYWORDS - k1" does not find
     * "KEYWORDS - k10".
     */
    private ArrayList<View> findViewByTag(ViewGroup viewTagContainer, String tag) {

        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < viewTagContainer.getChildCount(); i++) {
            if (viewTagContainer.getChildAt(i).getTag() == null) {
                continue;
            }
            if (viewTagContainer.getChildAt(i).getTag().equals(tag)) {
                views.add(viewTagContainer.getChildAt(i));
                break;
            }
            if (String.valueOf(viewTagContainer.getChildAt(i).getTag()).startsWith(tag + " - ")) {
                views.add(viewTagContainer.getChildAt(i));
            }
        }
        return views;
    }

}
