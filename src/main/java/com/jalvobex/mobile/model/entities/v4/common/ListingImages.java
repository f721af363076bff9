package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumImageSize;

import java.io.Serializable;
import java.util.List;

/**
 * A listing's photos as one base URL plus the file names; each size lives in its own folder under
 * the base URL.
 */
public class ListingImages implements Serializable {
    @Expose private String baseURL;
    @Expose private List<String> imageFileNames;

    public ListingImages() {
    }

    public List<String> getImageFileNames() {
        return imageFileNames;
    }

    /**
     * Builds baseURL + "/" + size name in lower case + "/" + file name, e.g. "http://h/img",
     * LARGE and "a.jpg" give "http://h/img/large/a.jpg". Returns null when there are no file names
     * or the position is outside the list.
     */
    public String getUrlForImageFileAtPosition(int position, EnumImageSize size) {
        if (imageFileNames == null || position < 0 || position >= imageFileNames.size()) {
            return null;
        }
        return baseURL + "/" + size.name().toLowerCase() + "/" + imageFileNames.get(position);
    }
}
