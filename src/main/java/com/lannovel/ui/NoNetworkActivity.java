/*
 * Shows the no-network layout. Its retry button finishes with RESULT_OK, so the caller can tell a
 * retry from a back press, which leaves the default cancelled result.
 */
package com.lannovel.ui;

import android.os.Bundle;
import android.view.View;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;

public class NoNetworkActivity extends BaseJsonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
