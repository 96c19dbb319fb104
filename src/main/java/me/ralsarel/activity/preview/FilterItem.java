/*
 * A plain holder pairing a filter's display name and type with an index.
 */
package me.ralsarel.activity.preview;

public class FilterItem {
  public int index;
  public FilterType type;
  public String name;

  public FilterItem(String name, FilterType type, int index) {
    this.name = name;
    this.type = type;
    this.index = index;
  }
}
