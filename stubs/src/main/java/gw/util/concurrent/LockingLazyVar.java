// Stand-in for the platform's lazy value: init() runs once, on the first get(), under a lock.
package gw.util.concurrent;

public abstract class LockingLazyVar<T> {
  private volatile boolean _initialized;
  private T _value;

  protected abstract T init();

  /** A lazy value made by the given initializer. */
  public static <T> LockingLazyVar<T> make(LazyVarInit<T> init) {
    return new LockingLazyVar<T>() {
      @Override
      protected T init() {
        return init.init();
      }
    };
  }

  /** Forgets the value; the next get() initializes it again. */
  public void clear() {
    synchronized (this) {
      _initialized = false;
      _value = null;
    }
  }

  /** Makes the value of a lazy var. */
  public interface LazyVarInit<T> {
    T init();
  }

  public T get() {
    if (!_initialized) {
      synchronized (this) {
        if (!_initialized) {
          _value = init();
          _initialized = true;
        }
      }
    }
    return _value;
  }
}
