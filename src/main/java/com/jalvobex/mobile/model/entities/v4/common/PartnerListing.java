package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumUpdateStatus;

import java.io.Serializable;
import java.util.List;

/**
 * Fields shared by the listings of every app. Gson picks the app subtype from the "appId" field,
 * so neither this class nor a subclass may declare a field of that name, and subclasses must not
 * redeclare the fields below.
 */
public class PartnerListing implements Serializable {
    @Expose private String id;
    @Expose private String searchID;
    @Expose private String title;
    @Expose private String description;
    @Expose private String clientName;
    @Expose private String listingURL;
    @Expose private String shareURL;
    @Expose private String imageUrl;
    @Expose private ListingImages imageURLs;
    @Expose private Location location;
    @Expose private Coordinates coordinates;
    @Expose private Boolean isFavorite;
    @Expose private Boolean intermediateDetail;
    @Expose private EnumUpdateStatus updateStatus;
    @Expose private Integer clicks;
    @Expose private Integer daysSinceUpdate;
    @Expose private Double rating;
    @Expose private int shared;
    @Expose private List<Listing> similarListings;

    public PartnerListing() {
    }

    public String getId() {
        return id;
    }

    public String getSearchID() {
        return searchID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getClientName() {
        return clientName;
    }

    public String getListingURL() {
        return listingURL;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ListingImages getImageURLs() {
        return imageURLs;
    }

    public Location getLocation() {
        return location;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Null when the favorite state is unknown.
     */
    public Boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * True when the listing opens in the in-app intermediate detail rather than on the web. Null
     * counts as false for callers.
     */
    public Boolean getIntermediateDetail() {
        return intermediateDetail;
    }

    public EnumUpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public Integer getClicks() {
        return clicks;
    }

    /**
     * Whole days since the listing was last updated: 0 for today, 1 for yesterday.
     */
    public Integer getDaysSinceUpdate() {
        return daysSinceUpdate;
    }

    public Double getRating() {
        return rating;
    }

    /**
     * 1 for a listing the user shared (outbound), 2 for one shared with the user (inbound), 0 when
     * the field is absent.
     */
    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public List<Listing> getSimilarListings() {
        return similarListings;
    }
}
