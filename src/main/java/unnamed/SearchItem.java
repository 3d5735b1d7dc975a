package unnamed;

/** The item of the activity feed list's Search row. */
public class SearchItem {}
