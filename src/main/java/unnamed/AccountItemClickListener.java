/*
 * A row tap opens the chat screen through SplashActivity for the tapped account, passing uin,
 * uintype and name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.activity.PublicAccountListActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;

/** A tapped account (in the list or in the search results) opens its chat (uintype 1008). */
public class AccountItemClickListener implements AdapterView$OnItemClickListener {
    final PublicAccountListActivity activity;

    public AccountItemClickListener(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = ((android.widget.AdapterView<?>) parent).getItemAtPosition(position);
        // Items that are not a SearchableAccountEntry, including null items, are ignored.
        if (!(item instanceof SearchableAccountEntry)) {
            return;
        }
        SearchableAccountEntry entry = (SearchableAccountEntry) item;
        // AIOUtils.setOpenAIOIntent prepares the intent for the chat screen, with null as its
        // second argument, before the account extras are added.
        Intent intent = AIOUtils.setOpenAIOIntent(new Intent(this.activity, SplashActivity.class), null);
        intent.putExtra("uin", entry.accountInfo.uin);
        intent.putExtra("uintype", 1008);
        intent.putExtra("uinname", entry.accountInfo.name);
        this.activity.startActivity(intent);
    }
}
