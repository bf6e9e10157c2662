/*
 * Dialog telling the user a connection failed; the layout is inflated in onCreate, and its single
 * OK button only dismisses the dialog.
 */
package com.evtatec.nebo.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evtatec.nebo.common.R;

public class NoInternetDialog extends Dialog {

    public NoInternetDialog(Activity activity) {
        super(activity);
        setTitle(R.string.cannot_connect_title);
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_connection);
        // The cast assumes dialog_no_connection contains a Button with this id; otherwise
        // findViewById gives null or the cast fails.
        Button ok = (Button) findViewById(R.id.buttonNoConnectionOK);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoInternetDialog.this.dismiss();
            }
        });
    }
}
