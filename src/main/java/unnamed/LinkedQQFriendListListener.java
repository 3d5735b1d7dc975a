/*
 * Callback interface with a single method; the int alone says how the friend list request ended.
 */
package unnamed;

/**
 * Listener of LinkedQQFriendManager: the linked friend list changed (code 0), or could not be
 * had: 2 the linked account's sign-in ticket is bad, 3 no linked account is bound, 1 any other failure.
 */
public interface LinkedQQFriendListListener
{
  void onGetFriendListDone(int code);
}
