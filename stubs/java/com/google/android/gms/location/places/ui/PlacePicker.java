// Stand-in for Google Play services' PlacePicker: the code only creates its IntentBuilder.
package com.google.android.gms.location.places.ui;

public class PlacePicker {

    public static class IntentBuilder {
    }
}
