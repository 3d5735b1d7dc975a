package unnamed;

import android.view.View;

import com.tencent.mobileqq.hotchat.PttMsgAdapter;

/**
 * Forwards clicks on a message row to the adapter's item listener along with the row's ViewHolder.
 * If no listener is registered, the click does nothing.
 */
public class PttItemClickListener implements View.OnClickListener {
    final PttMsgAdapter adapter;
    final PttMsgAdapter.ViewHolder holder;

    public PttItemClickListener(PttMsgAdapter adapter, PttMsgAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClicked(holder);
        }
    }
}
