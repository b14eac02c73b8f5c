/*
 * Asks for name, mobile and email on the booking user-details layout with the locality field
 * hidden. It stores them through UserUtils and finishes with RESULT_OK. Leaving any other way
 * keeps the default cancelled result.
 */
package com.lannovel.quikrservices.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.UserUtils;

public class ContactInfoCollectionActivity extends BaseJsonActivity {
    private EditText name;
    private EditText mobile;
    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_book_now_user_details);
        findViewById(R.id.locality).setVisibility(View.GONE);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String nameText = name.getText().toString().trim();
        String mobileText = mobile.getText().toString().trim();
        if (nameText.isEmpty()) {
            name.setError(getString(R.string.services_booknow_name_error));
            return;
        }
        // Stricter than the booking form: the trimmed text must be exactly ten digits.
        // "9876543210" passes, while "98765 43210" or an eleven-digit number is rejected.
        if (!mobileText.matches("[0-9]{10}")) {
            mobile.setError(getString(R.string.services_contact_mobile_error));
            return;
        }
        // Email is saved trimmed and unchecked, and may be empty.
        UserUtils.setUserContactInfo(nameText, mobileText, email.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }
}
