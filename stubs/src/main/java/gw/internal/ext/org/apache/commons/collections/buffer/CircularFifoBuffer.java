// Stand-in for the platform's repackaged commons-collections CircularFifoBuffer: the Maven
// Central one.
package gw.internal.ext.org.apache.commons.collections.buffer;

public class CircularFifoBuffer extends org.apache.commons.collections.buffer.CircularFifoBuffer {
  public CircularFifoBuffer(int size) {
    super(size);
  }
}
