/*
 * Built per id by AppRuntime, which calls onDestroy when the runtime ends.
 */
package mqq.manager;

/** A per-account service kept by the runtime; destroyed with it. */
public interface Manager
{
  void onDestroy();
}
