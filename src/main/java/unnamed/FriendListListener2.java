package unnamed;

/**
 * Listener of LinkedQQFriendManager: the linked QQ friend list changed (code 0), or could not be
 * had: 2 the QQ sign-in ticket is bad, 3 no QQ account is bound, 1 any other failure.
 */
public interface FriendListListener2
{
  void onGetFriendListDone(int code);
}
