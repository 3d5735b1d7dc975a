/*
 * Gives weak references equality based on the referent's identity, with identityHashCode to match.
 */
package mqq.util;

/**
 * The runtime's weak reference: two references are equal when they hold the same object, so a
 * new reference to an object finds the one already kept in a collection.
 */
public class WeakReference<T>
  extends java.lang.ref.WeakReference<T>
{
  public WeakReference(T referent)
  {
    super(referent);
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WeakReference)) {
      return false;
    }
    Object referent = get();
    // A cleared reference equals only itself and hashes to 0, so two cleared references never
    // match.
    return referent != null && referent == ((WeakReference<?>) o).get();
  }

  @Override
  public int hashCode()
  {
    Object referent = get();
    return referent == null ? 0 : System.identityHashCode(referent);
  }
}
