/*
 * Ss has an empty body here.
 */
package com.sdk.jslib.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK that MainActivity starts; the SDK itself can't be had here, so this
 * does nothing.
 */
public class JsLib {

    public void Ss(Context context) {
    }
}
