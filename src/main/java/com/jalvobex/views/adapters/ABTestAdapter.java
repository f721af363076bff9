/*
 * Lists A/B tests, one row per test with its title and current value, and writes text typed into a
 * row back to remote config. onBindViewHolder fills the row from the ABTest at that position and
 * attaches a TextWatcher. On each change, the watcher looks up the test number from the row's
 * title through RemoteConfigUtils and stores the new text under that number.
 */
package com.jalvobex.views.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.ABTest;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.viewholders.ABTestViewHolder;
import com.jalvobex.views.utils.RemoteConfigUtils;

import java.util.List;

public class ABTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ABTest> mABTestList;
    private Context mContext;

    public ABTestAdapter(List<ABTest> abTestList, Context ctx) {
        mABTestList = abTestList;
        mContext = ctx;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_abtest, parent, false);
        return new ABTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ABTestViewHolder instances.
        final ABTestViewHolder abViewHolder = (ABTestViewHolder) holder;

        abViewHolder.setABTestTitle(mABTestList.get(position).getmABTestTitle());
        abViewHolder.setABTestValue(mABTestList.get(position).ismABTestValue() != null ?
                mABTestList.get(position).ismABTestValue() : null);

        abViewHolder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field keeps the value that was stored
                // last.
                if (s.length() != 0) {

                    // The test is found again from the holder's current adapter position rather
                    // than the bound position, so the edit goes to the test the holder shows at
                    // that moment.
                    int testNumber = RemoteConfigUtils.getTestNumber(mContext, mABTestList.get(abViewHolder.getAdapterPosition()).getmABTestTitle());
                    RemoteConfigUtils.setRemoteConfigValue(mContext, testNumber, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mABTestList.size();
    }
}
