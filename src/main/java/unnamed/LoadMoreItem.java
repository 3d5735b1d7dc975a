package unnamed;

/** The item of the activity feed list's LoadMore row. */
public class LoadMoreItem {}
