/*
 * Display model for one friend search result, built from either a network hit or a local contact
 * hit. Each constructor fills a name line (subtitle), a label made of a prefix and a value, match
 * ranges and a displayMode bit set. getHighlightedName and getHighlightedLabel then color search
 * matches through highlightText, and the holder puts the results into its text views. Bit 1 of
 * displayMode enables name highlighting and bit 2 label highlighting, so the default of 3 enables
 * both.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tencent.mobileqq.search.dovsearch.model.engine.DovLocalSearchEngine$DovContactSearchItem;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine$DovNetSearchItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.qphone.base.util.QLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFriendItemHolder$FriendItem extends SearchAdapterItem {
    private String searchKey;
    private String uinText;
    private String contactId;
    private String dovId;
    private CharSequence labelValue;
    private String labelPrefix;
    private CharSequence subtitle;
    private String nameText;
    /**
     * Start and length pairs into nameText. getHighlightedName reads indexes 0 and 1, so these
     * must be non-null arrays of at least two entries whenever bit 1 of displayMode is set.
     */
    private int[] nameMatchRanges;
    private int[] labelMatchRanges;
    private int sourceType;
    public String uin;
    private int displayMode = 3;

    public static String getContactId(SearchFriendItemHolder$FriendItem item) {
        return item.contactId;
    }

    public static String getSearchKey(SearchFriendItemHolder$FriendItem item) {
        return item.searchKey;
    }

    public static String getDovId(SearchFriendItemHolder$FriendItem item) {
        return item.dovId;
    }

    /**
     * A null nick or dovid becomes an empty string, so subtitle and labelValue are not null after
     * this constructor.
     */
    private SearchFriendItemHolder$FriendItem(String nick, String dovid, String uin, String searchKey) {
        super(1);
        this.uinText = uin;
        this.subtitle = nick;
        this.labelValue = dovid;
        this.searchKey = searchKey;
        if (this.subtitle == null) {
            this.subtitle = "";
        }
        if (this.labelValue == null) {
            this.labelValue = "";
        }
    }

    public SearchFriendItemHolder$FriendItem(DovNetSearchEngine$DovNetSearchItem item) {
        // The network hit passes no dovid, so labelValue starts empty. Only a hitType of 2, 3 or 4
        // replaces it with a prefixed identifier; any other hitType leaves labelPrefix null.
        // displayMode 2 means only the label is highlighted.
        this(item.nick, null, item.getUin(), item.getKeywords());
        this.contactId = item.mobilePhone;
        this.dovId = item.nick;
        this.sourceType = item.rank;
        this.uin = item.remark;
        switch (item.hitType) {
            case 2:
                this.labelPrefix = "QQ\u53f7: ";
                this.labelValue = item.qqUin;
                break;
            case 3:
                this.labelPrefix = "\u624b\u673a\u53f7: ";
                this.labelValue = item.mobilePhone;
                break;
            case 4:
                this.labelPrefix = "DOV\u53f7: ";
                this.labelValue = item.dovId;
                break;
        }
        this.displayMode = 2;
    }

    public SearchFriendItemHolder$FriendItem(DovLocalSearchEngine$DovContactSearchItem item) {
        this(item.nick, item.dovId, item.getUin(), item.getKeywords());
        this.contactId = item.mobile;
        this.nameMatchRanges = item.namePositions;
        this.labelMatchRanges = item.spellPositions;
        this.dovId = item.nick;
        this.nameText = item.lowerKeyword + "";
        this.sourceType = 0;
        this.uin = "";
        // When a distinct remark exists, the subtitle becomes the remark followed by the wrapped
        // nick. The wrapped part is matched against itself, so it is colored in full: for remark
        // Bob and nick bobby, only the wrapped bobby after Bob is colored.
        if (!TextUtils.isEmpty(item.nick) && !TextUtils.isEmpty(item.remark) && !item.nick.equals(item.remark)) {
            String remark = "\uff08" + item.nick + "\uff09";
            this.subtitle = highlightText(remark, remark, item.remark, -7829368);
        }
        // searchType picks the label. Types 4 to 6 show only a fixed prefix, with name
        // highlighting. Type 3 shows the DOV id, with label highlighting. Types 7 and 8 show the
        // phone number, or a fixed prefix when there is none, with 8 highlighting the name and 7
        // the label. Other types keep mode 3 and no prefix.
        if (item.searchType == 4 || item.searchType == 5 || item.searchType == 6) {
            this.labelPrefix = "\u6765\u81ea\u6211\u7684\u597d\u53cb";
            this.labelValue = "";
            this.displayMode = 1;
        } else if (item.searchType == 3) {
            this.labelPrefix = "DOV\u53f7: ";
            this.labelValue = item.dovId;
            this.displayMode = 2;
        } else if (item.searchType == 8 || item.searchType == 7) {
            if (TextUtils.isEmpty(item.mobile)) {
                this.labelPrefix = "\u6765\u81ea\u6211\u7684\u901a\u8baf\u5f55";
            } else {
                this.labelPrefix = "\u624b\u673a\u53f7: ";
                this.labelValue = item.mobile;
            }
            if (item.searchType == 8) {
                this.displayMode = 1;
            } else {
                this.displayMode = 2;
            }
        }
    }

    public CharSequence getHighlightedName() {
        CharSequence result;
        if ((this.displayMode & 1) != 0) {
            if (this.subtitle == null) {
                result = "";
            } else {
                result = this.subtitle;
                String searchKey = getNameText().toLowerCase();
                int[] nameRange = this.nameMatchRanges;
                int[] labelRange = this.labelMatchRanges;
                int length = this.nameText.length();
                int color = Color.parseColor("#ffc426");
                // The whole search key is colored first. Each range check that passes then
                // rebuilds the result from the uncolored subtitle and discards earlier coloring,
                // so the last passing check decides what is colored. For example, nameText abcd
                // with nameRange {1,2} colors occurrences of bc.
                result = highlightText(result, searchKey, null, color);
                if (nameRange[0] >= 0 && nameRange[1] > 0 && nameRange[0] + nameRange[1] <= length) {
                    result = highlightText(this.subtitle, this.nameText.substring(nameRange[0], nameRange[0] + nameRange[1]), null, color);
                }
                if (labelRange[0] >= 0 && labelRange[1] > 0 && labelRange[0] + labelRange[1] <= length) {
                    result = highlightText(this.subtitle, this.nameText.substring(labelRange[0], labelRange[0] + labelRange[1]), null, color);
                }
            }
        } else {
            result = this.subtitle;
        }
        return result;
    }

    public CharSequence getHighlightedLabel() {
        if ((this.displayMode & 2) != 0) {
            return highlightText(this.labelValue, getNameText(), this.labelPrefix, Color.parseColor("#ffc426"));
        }
        // Without bit 2, the label is the prefix and value joined with no coloring.
        return this.labelPrefix + this.labelValue;
    }

    public String getUinText() {
        // A uin of 0 or null is stored back as empty; the holder cannot parse that and treats the
        // row as having no uin.
        if ("0".equals(this.uinText) || this.uinText == null) {
            this.uinText = "";
        }
        return this.uinText;
    }

    public String getNameText() {
        if (this.searchKey == null) {
            this.searchKey = "";
        }
        return this.searchKey;
    }

    private static SpannableStringBuilder highlightText(CharSequence original, String what, String prefix, int color) {
        CharSequence original2 = original == null ? "" : original;
        // Matching runs on lowercased copies, so it ignores case, while the spans are placed on
        // the original text at the same offsets.
        SpannableStringBuilder result = new SpannableStringBuilder(original2);
        if (!TextUtils.isEmpty(what)) {
            String orig = original2.toString().toLowerCase();
            // escape regex metacharacters so the text is matched literally
            String highlight = what.toLowerCase().replace("\\", "\\\\").replace("*", "\\*").replace("+", "\\+")
                    .replace("|", "\\|").replace("{", "\\{").replace("}", "\\}").replace("(", "\\(").replace(")", "\\)")
                    .replace("^", "\\^").replace("$", "\\$").replace("[", "\\[").replace("]", "\\]").replace("?", "\\?")
                    .replace(",", "\\,").replace(".", "\\.").replace("&", "\\&");
            try {
                Pattern pattern = Pattern.compile(highlight);
                Matcher mc = pattern.matcher(orig);
                while (mc.find()) {
                    int start = mc.start();
                    int end = mc.end();
                    ForegroundColorSpan foreColor = new ForegroundColorSpan(color);
                    // Every non-overlapping occurrence gets its own span: for original Alice and
                    // what li, the lowercased alice matches at 1 to 3, and that range is colored.
                    result.setSpan(foreColor, start, end, 34);
                }
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.e("SearchFriendItemHolder", 2, e, new Object[0]);
                }
            }
        }
        if (!TextUtils.isEmpty(prefix)) {
            // The prefix is inserted after the spans are set, so they shift with the text: with
            // the prefix "ID: ", the li span above moves to 5 to 7.
            result.insert(0, prefix);
        }
        return result;
    }

    public int getSourceType() {
        return this.sourceType;
    }
}
