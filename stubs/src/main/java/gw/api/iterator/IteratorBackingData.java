// Stand-in for the platform's IteratorBackingData.
package gw.api.iterator;

public interface IteratorBackingData<T, F> {
}
