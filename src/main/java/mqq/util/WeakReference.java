package mqq.util;

/** The runtime's weak reference (a plain java.lang.ref.WeakReference). */
public class WeakReference<T>
  extends java.lang.ref.WeakReference<T>
{
  public WeakReference(T referent)
  {
    super(referent);
  }
}
