package com.jalvobex.mvp.views;

/**
 * Screen that shows the app menu.
 */
public interface MenuView extends MVPView {
}
