/*
 * Reports an action's outcome: success flag, ad id, result code and result text.
 */
package unnamed;

public interface ActionResultCallback
{
    void onResult(boolean success, int adId, int resultCode, String resultContent);
}
