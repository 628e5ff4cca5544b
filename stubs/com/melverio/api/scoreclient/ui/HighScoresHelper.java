/*
 * Small replacement for the score client library's dialogs (outside code): the dialog that asks
 * the player's name and hands it to the listener; a Back while it is open reaches the activity's
 * OnBackPressedListener.
 */
package com.melverio.api.scoreclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.melverio.api.scoreclient.widget.OnBackPressedListener;
import com.melverio.api.scoreclient.widget.UsernameEdit;

public class HighScoresHelper {
    public static Dialog createInputNameDialog(final Activity activity, final OnSubmitListener listener) {
        final EditText input = new EditText(activity);
        input.setHint(UsernameEdit.getInputHint());
        return new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnSubmit(input.getText().toString());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (activity instanceof OnBackPressedListener) {
                            ((OnBackPressedListener) activity).OnBackPressed();
                        }
                    }
                })
                .create();
    }
}
