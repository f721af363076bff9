/*
 * Binds and clears the four view fields of a CarsActivity. The constructor looks each view up by
 * ID in the source view as a required view of the given type. unbind sets those fields and the
 * target to null, and once the target is cleared, a second unbind throws IllegalStateException.
 */
package com.jalvobex.cars.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class CarsActivity_ViewBinding<T extends CarsActivity> implements Unbinder {
    protected T target;

    public CarsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.edittext_cars_input, "field 'mSearchEditText'", EditText.class);
        target.mVoiceButton = Utils.findRequiredViewAsType(source, R.id.imagebutton_cars_voice, "field 'mVoiceButton'", ImageButton.class);
        target.mClearButton = Utils.findRequiredViewAsType(source, R.id.imagebutton_cars_clear, "field 'mClearButton'", ImageButton.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.autocomplete_cars_list, "field 'mRecyclerList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEditText = null;
        target.mVoiceButton = null;
        target.mClearButton = null;
        target.mRecyclerList = null;

        this.target = null;
    }
}
