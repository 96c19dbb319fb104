/*
 * Holds an ordered list of filter entries; the index each entry stores comes from the caller and
 * is not tied to its list position.
 */
package me.ralsarel.activity.preview;

import java.util.ArrayList;
import java.util.List;

public class FilterCatalog {
  public List<FilterItem> filters = new ArrayList<FilterItem>();

  public void addFilter(String name, FilterType type, int index) {
    filters.add(new FilterItem(name, type, index));
  }
}
