// Stand-in for the platform's repackaged commons-collections LRUMap: the Maven Central one.
package gw.internal.ext.org.apache.commons.collections.map;

public class LRUMap extends org.apache.commons.collections.map.LRUMap {
  public LRUMap(int maxSize) {
    super(maxSize);
  }
}
