// Stand-in for the platform's lock manager: read/write locks by key in this JVM. A thread keeps the
// locks it takes until releaseLocks() (the stand-in's commit calls it when its messages are made).
package com.elnovio.pl.system.lock;

import gw.pl.persistence.core.Key;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockManager {
  private final Map<Key, ReentrantReadWriteLock> _locks = new ConcurrentHashMap<>();
  private final ThreadLocal<Deque<Lock>> _held = ThreadLocal.withInitial(ArrayDeque::new);

  public void acquireConcurrentReadLock(Key key, String reason) {
    Lock lock = _locks.computeIfAbsent(key, k -> new ReentrantReadWriteLock()).readLock();
    lock.lock();
    _held.get().push(lock);
  }

  public void releaseLocks() {
    Deque<Lock> held = _held.get();
    while (!held.isEmpty()) {
      held.pop().unlock();
    }
  }
}
