// Stand-in for the platform's sum of a list view column.
package gw.api.iterator;

public class IteratorSumResult {
}
