package unnamed;

/** Marks the call of SelectionSpec's constructor made for SelectionSpecHolder. */
public class SelectionSpecToken {}
