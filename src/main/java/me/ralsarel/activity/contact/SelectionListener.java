/*
 * Receives the current selection as users keyed by integer.
 */
package me.ralsarel.activity.contact;

import com.parse.ParseUser;

import java.util.HashMap;

interface SelectionListener {
    void onSelectionChanged(HashMap<Integer, ParseUser> users);
}
