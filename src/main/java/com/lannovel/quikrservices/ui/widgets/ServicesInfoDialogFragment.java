/*
 * Shows an alert with the "title" and "description" arguments and one button that runs the
 * listener set through setActionListener.
 */
package com.lannovel.quikrservices.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ServicesInfoDialogFragment extends DialogFragment {
    public static final String TAG = "ServicesInfoDialogFragment";
    /**
     * Held only in a field, not in the arguments, so a dialog that the system rebuilds has no
     * listener and its button only closes it.
     */
    private DialogInterface.OnClickListener actionListener;

    public void setActionListener(DialogInterface.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String action = args.getString("action");
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("description"))
                .setPositiveButton(action != null ? action : getString(android.R.string.ok), actionListener)
                .create();
    }
}
