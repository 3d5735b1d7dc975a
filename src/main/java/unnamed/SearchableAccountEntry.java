/*
 * Wraps a PublicAccountInfo with pinyin spelling and initials strings used for matching. Both
 * setters turn null into an empty string, so after construction or either setter, matching code
 * can call string methods on these fields without null checks.
 */
package unnamed;

import com.tencent.mobileqq.data.PublicAccountInfo;

/** A followed account with the pinyin of its name (full spelling and initials) to search by. */
public class SearchableAccountEntry {
    public final PublicAccountInfo accountInfo;
    public String spelling = "";
    public String initials = "";

    public SearchableAccountEntry(PublicAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling == null ? "" : spelling;
    }

    public void setInitials(String initials) {
        this.initials = initials == null ? "" : initials;
    }
}
