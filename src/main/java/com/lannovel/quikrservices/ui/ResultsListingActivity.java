package com.lannovel.quikrservices.ui;

import com.lannovel.quikrservices.instaconnect.activity.search.SearchProcessing;

/**
 * Stand-in for the results of a request, which lie outside the services screens: like the search
 * stand-in, it shows the request it is handed.
 */
public class ResultsListingActivity extends SearchProcessing {
}
