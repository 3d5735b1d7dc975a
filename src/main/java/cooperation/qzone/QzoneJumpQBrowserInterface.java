package cooperation.qzone;

/** Marks a blog-side screen whose pages open in the app's QQBrowserActivity. */
public interface QzoneJumpQBrowserInterface
{
}
