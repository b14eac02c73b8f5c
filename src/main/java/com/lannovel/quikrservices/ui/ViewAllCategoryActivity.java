/*
 * Lists the titles of the WidgetTitleItem categories passed in the "all_categories" extra, in
 * their given order, as plain rows without tap handling.
 */
package com.lannovel.quikrservices.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lannovel.old.BaseJsonActivity;
import com.lannovel.quikrservices.component.contract.WidgetTitleItem;

import java.util.ArrayList;
import java.util.List;

public class ViewAllCategoryActivity extends BaseJsonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = new ArrayList<>();
        // The extra must be present, because the loop below iterates the returned list directly.
        ArrayList<WidgetTitleItem> categories = getIntent().getParcelableArrayListExtra("all_categories");
        for (WidgetTitleItem category : categories) {
            titles.add(category.getTitle());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(list);
    }
}
