// Stand-in for the platform's sort order of a list view's backing data.
package gw.api.iterator;

public class IteratorBackingDataSorting {
}
