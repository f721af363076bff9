package com.jalvobex.mobile.model.entities.merger.filters;

import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.KeywordsFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.UpdateDateFilter;

/**
 * Completes loaded filters (for example from a saved search) with the configuration defaults,
 * one part at a time. Each merged part is a copy of the default part, with the loaded selection
 * put back when there is one. With no default part, the loaded part is left as it is.
 */
public class FilterMerger {

    public static void mergeRadius(Filters loaded, Filters defaults) {
        if (loaded == null || defaults == null || defaults.getRadiusSearch() == null) {
            return;
        }
        RadiusSearchFilter merged = new RadiusSearchFilter(defaults.getRadiusSearch());
        if (loaded.getRadiusSearch() != null && loaded.getRadiusSearch().getSel() != null) {
            merged.setSel(loaded.getRadiusSearch().getSel());
        }
        loaded.setRadiusSearch(merged);
    }

    public static void mergeUpdatedDate(Filters loaded, Filters defaults) {
        if (loaded == null || defaults == null || defaults.getUpdateDate() == null) {
            return;
        }
        UpdateDateFilter merged = new UpdateDateFilter(defaults.getUpdateDate());
        if (loaded.getUpdateDate() != null && loaded.getUpdateDate().getSel() != null) {
            merged.setSel(loaded.getUpdateDate().getSel());
        }
        loaded.setUpdateDate(merged);
    }

    /**
     * Makes sure the loaded filters have a keywords part. The loaded keywords are kept, and the
     * default maximum fills a missing one. Without either, an empty keywords filter is set.
     */
    public static void initKeywordfilter(Filters loaded, Filters defaults) {
        if (loaded == null) {
            return;
        }
        KeywordsFilter defaultKeywords = defaults != null ? defaults.getKeywords() : null;
        if (loaded.getKeywords() == null) {
            loaded.setKeywords(defaultKeywords != null ? new KeywordsFilter(defaultKeywords) : new KeywordsFilter());
        } else if (loaded.getKeywords().getMaxElems() == null && defaultKeywords != null) {
            loaded.getKeywords().setMaxElems(defaultKeywords.getMaxElems());
        }
    }
}
