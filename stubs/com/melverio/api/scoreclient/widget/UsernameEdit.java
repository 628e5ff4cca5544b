/*
 * Small replacement for the score client library's name field (outside code): it shows the
 * player's stored name, or the input hint while there is none, asks its activity for the name
 * dialog (id 1111) when tapped, and changes the stored name.
 */
package com.melverio.api.scoreclient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class UsernameEdit extends TextView {
    private static final String PREFS = "scoreclient";
    private static final String KEY = "username";
    /** The id under which the activity supplies the name dialog. */
    public static final int INPUT_NAME_DIALOG = 1111;
    private static String inputHint = "";

    public UsernameEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint(inputHint);
        setText(prefs().getString(KEY, ""));
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).showDialog(INPUT_NAME_DIALOG);
                }
            }
        });
    }

    public static void setInputHint(String hint) {
        inputHint = hint;
    }

    public static String getInputHint() {
        return inputHint;
    }

    /** A blank name is refused; otherwise it is stored and shown. */
    public boolean changeUserName(String name) {
        if (name.trim().isEmpty()) {
            return false;
        }
        prefs().edit().putString(KEY, name.trim()).apply();
        setText(name.trim());
        return true;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
