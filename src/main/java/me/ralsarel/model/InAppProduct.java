/*
 * Parse "InAppProduct" record holding monthly and yearly subscription strings. fetchFirst queries
 * the class with no filter or order and passes the first record found, in the background, to the
 * callback.
 */
package me.ralsarel.model;

import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("InAppProduct")
public class InAppProduct extends ParseObject {

    public String getMonthlySubscription() {
        return getString("monthlySubscription");
    }

    public String getYearlySubscription() {
        return getString("yearlySubscription");
    }

    public static void fetchFirst(GetCallback<InAppProduct> cb) {
        ParseQuery<InAppProduct> query = ParseQuery.getQuery(InAppProduct.class);
        query.getFirstInBackground(cb);
    }
}
