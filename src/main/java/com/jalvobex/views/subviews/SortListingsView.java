/*
 * Builds and drives a lazily built, expandable menu of sort options inside a given LinearLayout.
 * The first time onSortClick opens the menu, it creates one TextView per OrderType. Containers,
 * mSortTypes and mSortOptionsTextviews then all share the same index order. The current choice
 * comes from setSelectedOrderTypeById. It must be set before the menu is opened, because
 * setSelectedItem reads it without a null check. Tapping an option collapses the menu and, once
 * the animation ends, reports the matching OrderType to the listener.
 */
package com.jalvobex.views.subviews;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.jalvobex.mobile.model.entities.v4.common.OrderType;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.listeners.OnSortListingsListener;
import com.jalvobex.views.utils.UI.AnimationUtils;

import java.util.ArrayList;

/**
 * SortListingsView is a helper class used for all the methods that interact with the
 * container linear layout used to display the sort options
 */

public class SortListingsView {

    private Context mContext;

    private LinearLayout mSortListContainer;
    private ArrayList<OrderType> mSortTypes;
    private OrderType mSortTypeSelected;
    private OnSortListingsListener mSortListener;
    /**
     * Parallel to mSortTypes: the view at index i shows the type at index i, which lets a clicked
     * view be mapped back to its type.
     */
    private ArrayList<TextView> mSortOptionsTextviews;

    /**
     * Constructor
     * @param context params
     * @param sort list container
     * @param types sort options
     * @param listener facilitate the click events
     */
    public SortListingsView(Context context, LinearLayout sort, ArrayList<OrderType> types, OnSortListingsListener listener) {
        mContext = context;
        mSortListContainer = sort;
        mSortTypes = types;
        mSortListener = listener;
        mSortOptionsTextviews = new ArrayList<>();
    }

    /**
     * Update the selected parameter
     * @param selectedID last sort request
     */
    public void setSelectedOrderTypeById(String selectedID){
        // If IDs repeat, the last matching type wins.
        for (OrderType type: mSortTypes) {
            // An ID with no match leaves the earlier selection in place.
            if (type.getOrderID().compareTo(selectedID) == 0) {
                mSortTypeSelected = type;
            }
        }
    }

    /**
     * Collapse sort menu if is open
     */
    public void collapseIfRequired(){
        if (mSortListContainer.getVisibility() == View.VISIBLE) {
            AnimationUtils.collapse(mSortListContainer, null);
        }
    }

    /**
     * Sort view clicked
     */
    public void onSortClick() {
        // Only GONE counts as closed; an INVISIBLE container takes the collapse branch.
        if (mSortListContainer.getVisibility() == View.GONE) {
            // The items are built only on the first opening, so the container holds exactly these
            // views afterwards and getChildAt can index them like mSortTypes.
            if (mSortListContainer.getChildCount() == 0) {
                addItemsToList();
            }
            setSelectedItem();
            AnimationUtils.expand(mSortListContainer);
        } else {
            AnimationUtils.collapse(mSortListContainer, null);
        }
    }

    /**
     * Enable current sort element selected
     */
    protected void setSelectedItem() {
        for (int index = 0; index < mSortTypes.size(); index++) {
            TextView sortedElement = (TextView) mSortListContainer.getChildAt(index);
            // Every option is first reset to unselected with the regular style, so only the match
            // below ends up bold.
            sortedElement.setSelected(false);
            TextViewCompat.setTextAppearance(sortedElement, R.style.SecondaryTitleStyle);
            if (mSortTypeSelected.getOrderID().equals(mSortTypes.get(index).getOrderID())) {
                sortedElement.setSelected(true);
                TextViewCompat.setTextAppearance(sortedElement, R.style.SecondaryTitleBoldStyle);
            }
        }
    }

    /**
     * Inflates each sort option
     */
    protected void addItemsToList() {
        for (OrderType sortItem: mSortTypes) {
            TextView textViewSortItem = new TextView(mContext);
            setSortTextviewStyle(textViewSortItem);
            // The order name is taken as a string resource name; with no such resource
            // getIdentifier returns 0 and getString then throws Resources.NotFoundException.
            int resId = mContext.getResources().getIdentifier(sortItem.getOrderName(), "string", BaseApplication.PACKAGE_NAME);
            textViewSortItem.setText(mContext.getString(resId));
            textViewSortItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View option) {
                    // The sort request is sent only after the collapse animation finishes, not at
                    // the moment of the tap.
                    AnimationUtils.collapse(mSortListContainer, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Tapping the option that is already selected only closes the menu and
                            // sends no new request. The flag set here is reset by setSelectedItem
                            // the next time the menu opens.
                            if (!option.isSelected()) {
                                option.setSelected(true);
                                // The view's position in the parallel list gives the index of its
                                // OrderType, for example the third view maps to mSortTypes.get(2).
                                int index = mSortOptionsTextviews.indexOf(option);
                                mSortListener.onSortRequest(mSortTypes.get(index));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
            // Adding to both the container and the list in the same loop keeps their indices
            // aligned with mSortTypes.
            mSortListContainer.addView(textViewSortItem);
            mSortOptionsTextviews.add(textViewSortItem);
        }
    }

    /**
     * Style sort textview
     * @param textview option to style
     */
    private void setSortTextviewStyle(TextView textview){
        TextViewCompat.setTextAppearance(textview,  R.style.SecondaryTextLightStyle);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a drawable resource so the option shows
        // standard touch feedback.
        textview.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        textview.setClickable(true);
        textview.setBackgroundResource(outValue.resourceId);
        // The same dimension is used as padding on all four sides; getDimension returns pixels as
        // a float, which the cast truncates.
        textview.setPadding(
                (int)mContext.getResources().getDimension(R.dimen.activity_vertical_margin),
                (int)mContext.getResources().getDimension(R.dimen.activity_vertical_margin),
                (int)mContext.getResources().getDimension(R.dimen.activity_vertical_margin),
                (int)mContext.getResources().getDimension(R.dimen.activity_vertical_margin)
        );
    }

}
