/*
 * Feeds an image carousel with one page per image URL, loaded through the universal image loader,
 * plus a trailing map page when coordinates are given. getItemCount adds that extra slot only for
 * non-null coordinates. onBindViewHolder switches each holder between image and map, since holders
 * are reused across positions.
 */
package com.jalvobex.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.viewholders.ImageViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    private List<String> mImageUrls;
    private Coordinates mCoordinates;
    private Context mContext;

    public ImageAdapter(List<String> imageUrls, Coordinates coordinates, Context context) {
        mImageUrls = imageUrls;
        mCoordinates = coordinates;
        mContext = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_detail_images_carousel, parent, false);
        return new ImageViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // With three URLs and coordinates, positions 0 to 2 show images with the map hidden, and
        // position 3 equals the URL count and shows the map.
        if (holder != null && position < mImageUrls.size() && mImageUrls.get(position) != null) {
            ImageLoader.getInstance().displayImage(mImageUrls.get(position), holder.mListingImage);
            holder.setMapVisibility(false);
        } else if (mCoordinates != null && holder != null && (position == mImageUrls.size())) {
            // The extra item after the images shows the map
            holder.loadMap(mContext, mCoordinates);
            holder.setMapVisibility(true);
        }
    }

    @Override
    public int getItemCount() {
        return (mCoordinates == null ? mImageUrls.size() : mImageUrls.size() + 1);
    }
}
