package com.jalvobex.domain.common.user;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.common.Discarded;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Shared;
import com.jalvobex.mobile.model.entities.v4.common.Sharing;
import com.jalvobex.mobile.model.entities.v4.common.Visited;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps on file what the user did with listings: the ones discarded and visited (by partner
 * listing ID), and the ones shared with the user and by the user.
 */
public class UserListingUseCaseController {

    FilePersistence persistence = new FilePersistence(SingletonCommon.getInstance().getPathToPersist());

    public void addDiscarded(Listing pListing) {
        Discarded discarded = loadDiscarded();
        if (!discarded.getListingIDs().contains(getListingID(pListing))) {
            discarded.getListingIDs().add(getListingID(pListing));
            persistence.storeObject(discarded);
        }
    }

    public void removeDiscarded(Listing pListing) {
        Discarded discarded = loadDiscarded();
        if (discarded.getListingIDs().remove(getListingID(pListing))) {
            persistence.storeObject(discarded);
        }
    }

    public boolean isDiscarded(Listing pListing) {
        return loadDiscarded().getListingIDs().contains(getListingID(pListing));
    }

    public void addVisited(Listing pListing) {
        Visited visited = loadVisited();
        if (!visited.getListingIDs().contains(getListingID(pListing))) {
            visited.getListingIDs().add(getListingID(pListing));
            persistence.storeObject(visited);
        }
    }

    public boolean isVisited(Listing pListing) {
        return loadVisited().getListingIDs().contains(getListingID(pListing));
    }

    /**
     * Adds a listing shared with the user (shared 2), first, unless one with its ID is already kept.
     */
    public void addShared(Listing pListing) {
        pListing.getPartnerListing().setShared(2);
        Shared shared = (Shared) persistence.loadObject(Shared.class);
        if (shared == null) {
            shared = new Shared();
        }
        if (addFirstIfMissing(shared.getListings(), pListing)) {
            persistence.storeObject(shared);
        }
    }

    /**
     * Newest first; empty when none is kept.
     */
    public List<Listing> getSharedListings() {
        Shared shared = (Shared) persistence.loadObject(Shared.class);
        return shared != null ? shared.getListings() : new ArrayList<Listing>();
    }

    /**
     * Adds a listing the user shared (shared 1), first, unless one with its ID is already kept.
     */
    public void addSharing(Listing pListing) {
        pListing.getPartnerListing().setShared(1);
        Sharing sharing = (Sharing) persistence.loadObject(Sharing.class);
        if (sharing == null) {
            sharing = new Sharing();
        }
        if (addFirstIfMissing(sharing.getListings(), pListing)) {
            persistence.storeObject(sharing);
        }
    }

    /**
     * Newest first; empty when none is kept.
     */
    public List<Listing> getSharingListings() {
        Sharing sharing = (Sharing) persistence.loadObject(Sharing.class);
        return sharing != null ? sharing.getListings() : new ArrayList<Listing>();
    }

    private Discarded loadDiscarded() {
        Discarded discarded = (Discarded) persistence.loadObject(Discarded.class);
        return discarded != null ? discarded : new Discarded();
    }

    private Visited loadVisited() {
        Visited visited = (Visited) persistence.loadObject(Visited.class);
        return visited != null ? visited : new Visited();
    }

    private boolean addFirstIfMissing(List<Listing> pListings, Listing pListing) {
        for (Listing listing : pListings) {
            if (getListingID(listing).equals(getListingID(pListing))) {
                return false;
            }
        }
        pListings.add(0, pListing);
        return true;
    }

    /**
     * The listing must have a partner listing.
     */
    private String getListingID(Listing pListing) {
        return pListing.getPartnerListing().getId();
    }
}
