// Stand-in for the eXelate SDK's ExelateReporter: no audience reporting here; the data goes nowhere.
package com.exelate.sdk;

import android.content.Context;

import java.util.Map;

public class ExelateReporter {

    /**
     * @param listener the caller passes null; its type in the real SDK is not known here
     */
    public static void report(Context context, Map<String, String> data, Object listener) {
    }
}
