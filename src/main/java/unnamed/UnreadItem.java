package unnamed;

/** The item of the activity feed list's Unread row. */
public class UnreadItem {}
