package com.jalvobex.views.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.R;

import java.util.ArrayList;

/**
 * Binds strings into the layout given by resId, which must contain R.id.text. A row whose flag is
 * true shows the icon at its position at the start of the text.
 */
public class TextRecyclerAdapter extends RecyclerView.Adapter<TextRecyclerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mText;

        public ViewHolder(View v) {
            super(v);
            mText = (TextView) v.findViewById(R.id.text);
        }
    }

    private ArrayList<String> mData;
    private ArrayList<Drawable> mIcons;
    private ArrayList<Boolean> mShowIcons;
    private int mResId;

    public TextRecyclerAdapter(ArrayList<String> data, ArrayList<Drawable> icons, ArrayList<Boolean> showIcons, int resId) {
        mData = data;
        mIcons = icons;
        mShowIcons = showIcons;
        mResId = resId;
    }

    @Override
    public TextRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mText.setText(mData.get(position));
        Drawable icon = null;
        if (mIcons != null && mShowIcons != null && position < mIcons.size() && position < mShowIcons.size()
                && Boolean.TRUE.equals(mShowIcons.get(position))) {
            icon = mIcons.get(position);
        }
        // Set on every bind, so a recycled row loses the icon of the row it showed before.
        viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Replaces the rows, their icons and their flags, so every row is redrawn.
     */
    public void setData(ArrayList<String> data, ArrayList<Drawable> icons, ArrayList<Boolean> showIcons) {
        mData = data;
        mIcons = icons;
        mShowIcons = showIcons;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public String getItem(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mData != null) ? mData.size() : 0;
    }
}
