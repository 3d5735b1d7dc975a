/*
 * Passes the whole search text to activity.searchAccounts after every edit; the other two
 * callbacks do nothing.
 */
package com.tencent.mobileqq.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Each change of the search text searches again. */
public class PublicAccountListActivity$SearchTextWatcher implements TextWatcher {
    private final PublicAccountListActivity activity;

    public PublicAccountListActivity$SearchTextWatcher(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {
        // The full current text is sent, not only the changed part, so each search starts over.
        this.activity.searchAccounts(s.toString());
    }
}
