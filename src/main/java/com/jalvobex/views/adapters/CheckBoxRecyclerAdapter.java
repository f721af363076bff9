/*
 * Shows a list of strings in rows inflated from a layout the caller chooses, setting each row's
 * text from the list. The layout must contain views with the ids text and checkbox, which the
 * ViewHolder looks up.
 */
package com.jalvobex.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.R;

import java.util.ArrayList;

public class CheckBoxRecyclerAdapter extends RecyclerView.Adapter<CheckBoxRecyclerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mText;
        public CheckBox mCheckBox;
        public ViewHolder(View v) {
            super(v);
            mText = (TextView) v.findViewById(R.id.text);
            mCheckBox = (CheckBox) v.findViewById(R.id.checkbox);
        }
    }

    private ArrayList<String> mData;
    private int mResId;

    public CheckBoxRecyclerAdapter(ArrayList<String> data, int resId) {
        mData = data;
        mResId = resId;
    }
    @Override
    public CheckBoxRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final String item = mData.get(position);
        viewHolder.mText.setText(item);
    }

    /**
     * Replaces the list reference and redraws every row. Passing null leaves zero rows, because
     * getItemCount checks for null.
     */
    public void setData(ArrayList<String> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    public String getItem (int position) {
        // Out-of-range positions such as -1 or the list size return null instead of throwing.
        if ((position < 0)||(position >= mData.size())) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return (mData != null) ? mData.size() : 0;
    }
}
