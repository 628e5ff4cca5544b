/*
 * Small replacement for the score client library's ad hook (outside code): the game hands one
 * of these to the score screens so they can place an ad in a container.
 */
package com.melverio.api.scoreclient;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

public interface AdInScore extends Serializable {
    void showAdInScore(Activity activity, LinearLayout container);
}
