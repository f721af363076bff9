/*
 * Feeds a RecyclerView from one list that holds two row kinds: saved searches, whose country id is
 * empty, and recent searches, whose country id is set, each with its own layout and view holder.
 * Row, checkbox, notification icon and save-button clicks are passed to an OnSavedSearchListener.
 * Titles and descriptions come from a BaseSavedSearchesPresenter, and login and notification state
 * come from a BaseLoginPresenter. A flag array that runs parallel to the list backs a
 * multi-selection, which is used for bulk removal with undo and for bulk notification switching.
 * Structural list changes are reported with notify calls, often followed by a Snackbar lifted
 * above a bottom bar.
 */
package com.jalvobex.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnSavedSearchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor leaves mBaseLoginPresenter and mCheckedSearches unset, and only setData assigns
 * them. Saved-search rows read both when bound, so setData must run before such a row binds or is
 * clicked.
 */
public class SavedSearchesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types are decided by country id: an empty id gives SAVED_SEARCH_TYPE and a set id
     * gives LAST_SEARCH_TYPE.
     */
    private static final int LAST_SEARCH_TYPE = 2;
    private static final int SAVED_SEARCH_TYPE = 1;
    /**
     * EMAIL_TYPE and MOBILE_TYPE tell onModifySearchItem which notification changed. They reuse
     * the values 1 and 2, but in this class they are never mixed with the row view types.
     */
    private static final int EMAIL_TYPE = 2;
    public static final int MOBILE_TYPE = 1;

    /**
     * Adapter position of the recent search whose save button was last pressed, or -1 when none.
     * Both removeLastSearch variants reset it to -1.
     */
    private int mModifiedLastSearchPosition = -1;
    private ArrayList<SavedSearch> mSearches;
    private BaseSavedSearchesPresenter mBaseSearchPresenter;
    private BaseLoginPresenter mBaseLoginPresenter;
    private OnSavedSearchListener mSavedSearchListener;
    /**
     * One flag per adapter position, so its length must equal mSearches.size(). It is rebuilt,
     * with every flag cleared, after setData, removal and undo; a saved search added on top moves
     * the flags down one row with their searches.
     */
    private boolean[] mCheckedSearches;
    private Context mContext;
    private View mParent;

    /**
     * Holder for a saved-search row. Its listeners read getAdapterPosition at click time rather
     * than capturing a position, so they stay correct after rows move.
     */
    private class SavedSearchesViewHolder extends RecyclerView.ViewHolder {
        View mSavedSearchesDivider;
        TextView mTextTitleView;
        TextView mTextDescriptionView;
        TextView mNewListingsNumber;
        CheckBox mEditSaveSearchCheckBox;
        ImageView mMobileNotificationsIcon;
        ImageView mEmailNotificationIcon;
        ViewGroup mSavedSearchContainer;

        SavedSearchesViewHolder(View itemView) {
            super(itemView);
            mSavedSearchesDivider = itemView.findViewById(R.id.layout_header_savedsearches);
            mTextTitleView = (TextView) itemView.findViewById(R.id.textview_savedsearch_title);
            mTextDescriptionView = (TextView) itemView.findViewById(R.id.text_description_search);
            mEditSaveSearchCheckBox = (CheckBox) itemView.findViewById(R.id.saved_search_checkbox);
            mMobileNotificationsIcon = (ImageView) itemView.findViewById(R.id.mobile_notification_icon);
            mEmailNotificationIcon = (ImageView) itemView.findViewById(R.id.email_notification_icon);
            mNewListingsNumber = (TextView) itemView.findViewById(R.id.textview_drawer_numberofelements);
            mSavedSearchContainer = (ViewGroup) itemView.findViewById(R.id.layout_savedsearch_container);
            mSavedSearchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets only the position and must look the search up itself, for
                    // example through getSearch.
                    mSavedSearchListener.onSavedSearchClickedItem(getAdapterPosition());
                }
            });

            setUpComponents();
        }

        /**
         * This is called from the constructor and again on every bind, so each bind replaces the
         * three click listeners with fresh ones.
         */
        void setUpComponents() {
            setEditCheckbox();
            setMobileNotificationListener();
            setEmailNotificationListener();
        }

        private void setEditCheckbox() {
            mEditSaveSearchCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored by adapter position, so the position must lie inside
                    // mCheckedSearches. The action mode then reads the flags through
                    // getNumberOfItemsChecked or getSelectedItems.
                    int position = getAdapterPosition();
                    mCheckedSearches[position] = mEditSaveSearchCheckBox.isChecked();
                    startActionMode();
                }
            });
        }

        private void setEmailNotificationListener() {
            mEmailNotificationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Email alerts need only a logged-in user. When no one is logged in, the tap
                    // opens the login or sign-up dialog and changes nothing.
                    if (mBaseLoginPresenter.isUserLogged()) {
                        updateEmailNotificationsStatus();
                    } else {
                        mSavedSearchListener.showLoginSignUpDialog();
                    }
                }
            });
        }

        /**
         * Flips the email flag of the search at this row. It swaps the icon to the new state,
         * shows the matching snackbar and reports the item with EMAIL_TYPE. The icon is set
         * directly rather than through a rebind.
         */
        void updateEmailNotificationsStatus() {
            boolean active;
            SavedSearch savedSearch = mSearches.get(getAdapterPosition());

            // The icon and message follow the new state. For example, if active is true, the off
            // icon and off text are shown and the flag then becomes false.
            active = savedSearch.getEmailNotificationSelected();
            if (active) {
                mEmailNotificationIcon.setImageResource(R.drawable.ic_email_notification_off);
                showNotificationModifiedSnackBar(itemView.getContext().getString(R.string.email_notifications_off));
            } else {
                mEmailNotificationIcon.setImageResource(R.drawable.ic_email_notification_on);
                showNotificationModifiedSnackBar(itemView.getContext().getString(R.string.email_notifications_on));
            }

            savedSearch.setEmailNotificationSelected(!active);
            mSavedSearchListener.onModifySearchItem(savedSearch, EMAIL_TYPE);
        }

        private void setMobileNotificationListener() {
            mMobileNotificationsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SavedSearch savedSearch = mSearches.get(getAdapterPosition());
                    // Mobile alerts depend on the user-wide notification setting rather than on
                    // login. When that setting is off, the activate-notifications dialog is shown
                    // instead.
                    if (mBaseLoginPresenter.getUserNotificationsEnabled()) {
                        updateMobileNotificationsStatus(savedSearch);
                    } else {
                        mSavedSearchListener.showActivateNotificationsDialog();
                    }
                }
            });
        }

        /**
         * Works the same way as the email toggle: the shown state is the opposite of the stored
         * flag, the flag is then inverted, and the change is reported with MOBILE_TYPE.
         */
        void updateMobileNotificationsStatus(SavedSearch savedSearch) {
            boolean active;

            active = savedSearch.getMobileNotificationSelected();
            if(active) {
                mMobileNotificationsIcon.setImageResource(R.drawable.ic_mobile_notification_off);
                showNotificationModifiedSnackBar(itemView.getContext().getString(R.string.mobile_notifications_off));
            } else {
                mMobileNotificationsIcon.setImageResource(R.drawable.ic_mobile_notification_on);
                showNotificationModifiedSnackBar(itemView.getContext().getString(R.string.mobile_notifications_on));
            }

            savedSearch.setMobileNotificationSelected(!active);
            mSavedSearchListener.onModifySearchItem(savedSearch, MOBILE_TYPE);
        }
    }

    /**
     * Holder for a recent-search row. It has no checkbox, so recent rows never take part in the
     * multi-selection flags.
     */
    private class LastSearchesViewHolder extends RecyclerView.ViewHolder {
        View mLastSearchDivider;
        TextView mTextTitleView;
        TextView mTextDescriptionView;
        Button mAddToSavedSearches;
        ViewGroup mLastSearchContainer;

        LastSearchesViewHolder(View itemView) {
            super(itemView);
            mLastSearchDivider = itemView.findViewById(R.id.layout_recentsearch_divider);
            mTextTitleView = (TextView) itemView.findViewById(R.id.textview_recentsearch_title);
            mTextDescriptionView = (TextView) itemView.findViewById(R.id.textview_recentsearch_description);
            mAddToSavedSearches = (Button) itemView.findViewById(R.id.button_recentsearches_savesearch);
            mLastSearchContainer = (ViewGroup) itemView.findViewById(R.id.layout_recentsearch_container);
            mLastSearchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSavedSearchListener.onLastSearchClickedItem(getAdapterPosition());
                }
            });
            mAddToSavedSearches.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is passed so that its adapter position is read at click time.
                    onAddLastSearchToSavedSearch(LastSearchesViewHolder.this);
                }
            });
        }
    }

    /**
     * mContext is taken from the parent view. The same view later anchors every Snackbar this
     * adapter shows.
     */
    public SavedSearchesRecyclerAdapter(View parent, ArrayList<SavedSearch> searches, BaseSavedSearchesPresenter savedSearchesPresenter, OnSavedSearchListener savedSearchListener) {
        mSearches = searches;
        mBaseSearchPresenter = savedSearchesPresenter;
        mSavedSearchListener = savedSearchListener;
        mParent = parent;
        mContext = parent.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // mContext, taken from the parent view in the constructor, is captured again here. The
        // snackbar helpers and the bulk notification messages depend on it.
        mContext = parent.getContext();
        switch (viewType) {
            case LAST_SEARCH_TYPE:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.recycler_item_last_search, parent, false);
                viewHolder = new LastSearchesViewHolder(view);
                break;
            case SAVED_SEARCH_TYPE:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.recycler_item_saved_searches, parent, false);
                viewHolder = new SavedSearchesViewHolder(view);
                break;
            // Any unknown view type, such as the -1 returned for a null entry, falls back to the
            // saved-search layout.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_saved_searches, parent, false);
                viewHolder = new SavedSearchesViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same rule as the divider helpers: an empty country id marks a saved search, and
        // any other value marks a recent search.
        SavedSearch savedSearch = mSearches.get(position);

        if (savedSearch != null) {
            if (TextUtils.isEmpty(savedSearch.getCountryId())) {
                return SAVED_SEARCH_TYPE;
            }
            return LAST_SEARCH_TYPE;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType;
        SavedSearch savedSearch = mSearches.get(position);
        // Dispatch uses the holder's own type rather than recomputing it from the item, so the
        // cast always matches the class that onCreateViewHolder built.
        viewType = holder.getItemViewType();

        switch (viewType) {
            case LAST_SEARCH_TYPE:
                populateRecentSearchItem((LastSearchesViewHolder) holder, position, savedSearch);
                break;
            case SAVED_SEARCH_TYPE:
                populateSavedSearchItem((SavedSearchesViewHolder) holder, position, savedSearch);
                break;
            // This matches the fallback in onCreateViewHolder, where unknown types also get a
            // SavedSearchesViewHolder.
            default:
                populateSavedSearchItem((SavedSearchesViewHolder) holder, position, savedSearch);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested before data arrives.
        return (mSearches == null) ? 0 : mSearches.size();
    }

    /**
     * Replaces the list and both presenters, then rebuilds the check flags with everything
     * cleared, to the new list size. For example, with 5 searches the array becomes five false
     * values. Any earlier selection is lost.
     */
    public void setData(ArrayList<SavedSearch> searches, BaseSavedSearchesPresenter savedSearchesPresenter, BaseLoginPresenter baseLoginPresenter) {
        mSearches = searches;
        mBaseSearchPresenter = savedSearchesPresenter;
        mBaseLoginPresenter = baseLoginPresenter;

        notifyDataSetChanged();
        notifyItemRangeChanged(0, mSearches.size());

        mCheckedSearches = new boolean[mSearches.size()];
    }

    /**
     * Collects the checked positions into a SparseArray keyed by position. That array keeps keys
     * in ascending order, which the undo path relies on. Each entry is then removed by object
     * equality through indexOf and remove.
     */
    public void removeCheckedItems() {
        SparseArray<SavedSearch> removedItems = new SparseArray<>();
        for (int i = 0; i < mCheckedSearches.length; i++) {
            if (mCheckedSearches[i]) {
                removedItems.put(i, mSearches.get(i));
            }
        }

        List<SavedSearch> list = getListFromSparseArray(removedItems);
        for (SavedSearch savedSearch : list) {
            int position = mSearches.indexOf(savedSearch);
            if (mSearches.remove(savedSearch)) {
                // The range change after each removal rebinds the rows that shifted up, so their
                // dividers are re-evaluated.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mSearches.size());
            }
        }

        // The listener gets the removed searches in ascending position order. The snackbar keeps
        // the position-keyed array so undo can put each search back where it was.
        mSavedSearchListener.onRemoveSearchItem(list);
        showItemsRemovedSnackbar(removedItems);

        // Every flag is cleared afterwards, since the old indexes no longer match the shrunken
        // list.
        mCheckedSearches = new boolean[mSearches.size()];
    }

    public void unCheckAllItems() {
        // Only rows whose flag actually changes are rebound, so an unselected list causes no
        // notify calls.
        for (int i = 0; i < mCheckedSearches.length; i++) {
            if (mCheckedSearches[i]) {
                mCheckedSearches[i] = false;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Returns the checked searches in list order. The result is empty when nothing is checked.
     */
    public List<SavedSearch> getSelectedItems() {
        List<SavedSearch> selectedItems = new ArrayList<>();
        for (int i = 0; i < mCheckedSearches.length; i++) {
            if (mCheckedSearches[i]) {
                selectedItems.add(mSearches.get(i));
            }
        }

        return selectedItems;
    }

    /**
     * Counts the set flags. The action mode can use this count for its title or to close when it
     * reaches zero.
     */
    public int getNumberOfItemsChecked() {
        int counter = 0;
        for (boolean mCheckedSearch : mCheckedSearches) {
            if (mCheckedSearch) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Every bind writes the checkbox state from the flag array, so a recycled holder never keeps a
     * tick from another row.
     */
    private void setEditCheckBoxChecked(SavedSearchesViewHolder holder, int position) {
        if (mCheckedSearches[position]) {
            holder.mEditSaveSearchCheckBox.setChecked(true);
        } else {
            holder.mEditSaveSearchCheckBox.setChecked(false);
        }
    }

    /**
     * Sets the mobile flag to active on each checked row that differs. It reports each change with
     * MOBILE_TYPE and shows one snackbar with the count. For example, with three rows checked and
     * one already on, switching on changes 2 rows and shows "2 " followed by the on text.
     */
    public void setAllCheckedMobileNotification(boolean active) {
        int numberOfModifiedAlerts = 0;
        for (int i = 0; i < mSearches.size(); i++) {
            Boolean notificationStatus = mSearches.get(i).getMobileNotificationSelected();
            // A null mobile flag is treated as off, so switching on counts that row and switching
            // off skips it.
            if (notificationStatus == null) {
                notificationStatus = false;
            }
            if ((active != notificationStatus) && mCheckedSearches[i]) {
                mSearches.get(i).setMobileNotificationSelected(active);
                notifyItemChanged(i);
                mSavedSearchListener.onModifySearchItem(mSearches.get(i), MOBILE_TYPE);
                numberOfModifiedAlerts++;
            }
        }

        // The count is shown even when it is zero, and the same message path is used either way.
        String messageSnackBar = active ? numberOfModifiedAlerts + " " +
                mContext.getString(R.string.mobile_notifications_on) : numberOfModifiedAlerts + " " +
                mContext.getString(R.string.mobile_notifications_off);

        showNotificationModifiedSnackBar(messageSnackBar);
    }

    /**
     * Does the same for email. Here the stored flag is compared directly, with no null fallback.
     */
    public void setAllCheckedEmailNotification(boolean active) {
        int numberOfModifiedAlerts = 0;
        for (int i = 0; i < mSearches.size(); i++) {
            if ((mCheckedSearches[i]) && (active != mSearches.get(i).getEmailNotificationSelected())) {
                mSearches.get(i).setEmailNotificationSelected(active);
                notifyItemChanged(i);
                mSavedSearchListener.onModifySearchItem(mSearches.get(i), EMAIL_TYPE);
                numberOfModifiedAlerts++;
            }
        }

        String messageSnackBar = active ?  numberOfModifiedAlerts + " " +
                mContext.getString(R.string.email_notifications_on) : numberOfModifiedAlerts + " " +
                mContext.getString(R.string.email_notifications_off);

        showNotificationModifiedSnackBar(messageSnackBar);
    }

    private void populateSavedSearchItem(SavedSearchesViewHolder holder, int position, SavedSearch savedSearch) {
        String description;

        // Only the first row of the list can show the saved-searches header, and only when that
        // row is a saved search.
        holder.mSavedSearchesDivider.setVisibility(shouldShowSavedSearchesDivider(position) ? View.VISIBLE : View.GONE);
        holder.mTextTitleView.setText(mBaseSearchPresenter.getSavedSearchTitle(savedSearch.getSearchParameters(), savedSearch.getNumberOfResults()));
        description = mBaseSearchPresenter.getSavedSearchDescription(savedSearch.getSearchParameters());
        holder.mTextDescriptionView.setText(description);
        holder.mTextDescriptionView.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
        setNewListingsNumber(holder, savedSearch);
        // When user-wide notifications are disabled, the mobile icon always shows off, whatever
        // flag the search stores.
        if (mBaseLoginPresenter.getUserNotificationsEnabled()) {
            setMobileNotificationIcon(holder, savedSearch.getMobileNotificationSelected());
        } else {
            setMobileNotificationIcon(holder, false);
        }

        setEmailNotificationIcon(holder, savedSearch.getEmailNotificationSelected());
        setEditCheckBoxChecked(holder, position);
        // The listeners are reattached here too, on top of those set in the holder constructor.
        holder.setUpComponents();
    }

    private void populateRecentSearchItem(LastSearchesViewHolder holder, int position, SavedSearch savedSearch) {
        String description;

        holder.mLastSearchDivider.setVisibility(shouldShowLastSearchesDivider(position) ? View.VISIBLE : View.GONE);
        holder.mTextTitleView.setText(mBaseSearchPresenter.getSavedSearchTitle(savedSearch.getSearchParameters(), savedSearch.getNumberOfResults()));
        description = mBaseSearchPresenter.getSavedSearchDescription(savedSearch.getSearchParameters());
        holder.mTextDescriptionView.setText(description);
        holder.mTextDescriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    private boolean shouldShowSavedSearchesDivider(int position) {
        // Position 0 is checked first, so the lookup only happens for the top row.
        return position == 0 && TextUtils.isEmpty(mSearches.get(position).getCountryId());
    }

    private boolean shouldShowLastSearchesDivider(int position) {
        // The recent-searches header shows on a recent row that is first in the list, or whose
        // previous row has a null country id. That previous row marks the boundary with the saved
        // searches above.
        return (position == 0 && !TextUtils.isEmpty(mSearches.get(position).getCountryId())) ||
                mSearches.get(position - 1).getCountryId() == null;
    }

    /**
     * Returns the current list of searches
     *
     * @return current list of searches
     */
    public List<SavedSearch> getList() {
        return mSearches;
    }

    /**
     * Removes one element from the Recent Search list given the position
     *
     * @param position position of the element to remove
     */
    public void removeLastSearch(int position) {
        // The header check runs before the removal, while the neighbours are still at their old
        // positions. For example, if position 3 is a recent search just below a saved search at 2,
        // the row that slides into 3 becomes the first recent one and must be rebound.
        boolean becameHeader = removedLastSearchIsFirstOfItsKind(position);
        mSearches.remove(position);
        // A full refresh is used here with no removal animation. The later notifyItemChanged only
        // matters for the animated variant but is harmless here.
        notifyDataSetChanged();
        mModifiedLastSearchPosition = -1;
        if (becameHeader) {
            notifyItemChanged(position);
        }
    }

    public void removeLastSearchWithAnimation(int position) {
        boolean becameHeader = removedLastSearchIsFirstOfItsKind(position);
        mSearches.remove(position);
        // Only the removed row is animated, so the row that slides into its place would keep a
        // stale divider without the extra change notification.
        notifyItemRemoved(position);
        mModifiedLastSearchPosition = -1;
        if (becameHeader) {
            notifyItemChanged(position);
        }
    }

    private boolean removedLastSearchIsFirstOfItsKind(int position) {
        // The check is true when more than one item remains and either the next row is a recent
        // search or the previous row has a null country id.
        return (mSearches.size() > 1 &&
                ((position + 1 < mSearches.size() && !TextUtils.isEmpty(mSearches.get(position + 1).getCountryId())) || //If next item is a last search
                        (position > 0 && mSearches.get(position - 1).getCountryId() == null)));//If previous is saved search
    }

    public void addNewSavedSearch(SavedSearch savedSearch) {
        // A new saved search always goes on top. The flags are shifted one place so that each
        // existing selection stays with its search.
        mSearches.add(0, savedSearch);
        boolean[] checkedSearches = new boolean[mSearches.size()];
        // The copy moves the old flags to indexes 1..n and leaves index 0 false. For example, old
        // flags [true, false] become [false, true, false].
        System.arraycopy(mCheckedSearches, 0, checkedSearches, 1, mSearches.size() - 1);
        mCheckedSearches = checkedSearches;
        notifyItemInserted(0);
        // The old top row moves to position 1. It is rebound so that
        // shouldShowSavedSearchesDivider hides its header now that it is not first.
        if (mSearches.size() > 1) {
            notifyItemChanged(1);
        }
        createGenericSnackbarOverBottomBar(mContext.getResources().getString(R.string.text_saved_search_saved)).show();
    }

    /**
     * Return one element from the Recent Search list given the position
     *
     * @param position position of the element
     * @return the element located at the specified position
     */
    public SavedSearch getSearch(int position) {
        // Bounds are checked here so a stale position fails with a readable message that includes
        // the valid range.
        if (position < 0 || position >= mSearches.size()) {
            throw new IndexOutOfBoundsException("Position = " + position + " Must be between 0 and " + (mSearches.size() - 1));
        }
        return mSearches.get(position);
    }

    public int getModifiedLastSearchPosition() {
        return mModifiedLastSearchPosition;
    }

    private void onAddLastSearchToSavedSearch(RecyclerView.ViewHolder holder) {
        // The position is kept so the caller can find the recent search later through
        // getModifiedLastSearchPosition once saving completes.
        mModifiedLastSearchPosition = holder.getAdapterPosition();
        mSavedSearchListener.saveSearch(mSearches.get(mModifiedLastSearchPosition));
    }

    private List<SavedSearch> getListFromSparseArray(SparseArray<SavedSearch> sparseArray) {
        List<SavedSearch> arrayList = new ArrayList<>();
        // Values are read by index, so the list follows the ascending key order of the
        // SparseArray.
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.valueAt(i));
        }

        return arrayList;
    }

    private void showItemsRemovedSnackbar(final SparseArray<SavedSearch> ItemsRemoved) {
        createGenericSnackbarOverBottomBar(mContext.getResources().getString(R.string.text_saved_search_removed))
                .setAction(R.string.text_listing_removed_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int key;
                        SavedSearch savedSearch;
                        List<SavedSearch> undoList = new ArrayList<>();
                        // Reinsertion walks the keys in ascending order, which restores the
                        // original layout. For example, removing positions 1 and 3 from
                        // [A,B,C,D,E] leaves [A,C,E]. Inserting B at 1 gives [A,B,C,E], and
                        // inserting D at 3 gives [A,B,C,D,E].
                        for (int j = 0; j < ItemsRemoved.size(); j++) {
                            key = ItemsRemoved.keyAt(j);
                            savedSearch = ItemsRemoved.get(key);
                            undoList.add(ItemsRemoved.get(key));
                            mSearches.add(key, savedSearch);
                            // The insert and the range change use the position found again by
                            // indexOf, so every shifted row below it is rebound.
                            notifyItemInserted(mSearches.indexOf(savedSearch));
                            notifyItemRangeChanged(mSearches.indexOf(savedSearch), mSearches.size());
                        }

                        mSavedSearchListener.onUndoSearchItem(undoList);
                        // Restored searches come back unchecked, because the flags are rebuilt
                        // cleared to the restored size.
                        mCheckedSearches = new boolean[mSearches.size()];
                    }
                })
                .show();
    }

    private void setNewListingsNumber(SavedSearchesViewHolder holder, SavedSearch savedSearch) {
        // Both a null count and zero hide the badge, and any other number is shown as its decimal
        // text.
        if ((savedSearch.getNewListings() == null) || (savedSearch.getNewListings() == 0)) {
            holder.mNewListingsNumber.setVisibility(View.GONE);
        } else {
            holder.mNewListingsNumber.setText(savedSearch.getNewListings().toString());
            holder.mNewListingsNumber.setVisibility(View.VISIBLE);
        }
    }

    private void setEmailNotificationIcon(SavedSearchesViewHolder holder, boolean isOn) {
        if (isOn) {
            holder.mEmailNotificationIcon.setImageResource(R.drawable.ic_email_notification_on);
        } else {
            holder.mEmailNotificationIcon.setImageResource(R.drawable.ic_email_notification_off);
        }
    }

    private void setMobileNotificationIcon(SavedSearchesViewHolder holder, boolean isOn) {
        if (isOn) {
            holder.mMobileNotificationsIcon.setImageResource(R.drawable.ic_mobile_notification_on);
        } else {
            holder.mMobileNotificationsIcon.setImageResource(R.drawable.ic_mobile_notification_off);
        }
    }

    private void showNotificationModifiedSnackBar(String message) {
        createGenericSnackbarOverBottomBar(message).show();
    }

    private void startActionMode() {
        mSavedSearchListener.onStartActionMode(this);
    }

    private Snackbar createGenericSnackbarOverBottomBar(String message) {
        // The snackbar is anchored to the parent view and shown for LENGTH_LONG. The bottom margin
        // lifts it above a bar as tall as the theme's action bar.
        Snackbar snackbar = Snackbar.make(mParent, message, Snackbar.LENGTH_LONG);
        int marginBottom = 0;

        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, the margin stays 0 and the snackbar sits at
        // the bottom edge.
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            marginBottom = TypedValue.complexToDimensionPixelSize(tv.data, mContext.getResources().getDisplayMetrics());
        }

        // The cast needs the snackbar to be hosted by a CoordinatorLayout. With any other host its
        // layout params have a different type and the cast throws ClassCastException.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
        lp.setMargins(0, 0, 0, marginBottom);
        snackbar.getView().setLayoutParams(lp);

        return snackbar;
    }
}
