package com.jalvobex.mvp.views;

/**
 * View that shows a list of searches.
 */
public interface ListDataView extends MVPView {
}
