/*
 * A multi-select screen: a vertical list of every candidate item sits above a horizontal strip of
 * the items selected so far. initData reads the intent and fills the selected list and the
 * matching selected-item map. These two collections are the shared state that the row adapter, the
 * grid adapter and the helper runnables reach through the static accessors. Every change goes
 * through onItemRemoved, which refreshes both adapters, resizes and scrolls the strip, and updates
 * the send button. The title button returns RESULT_OK and the send button returns code 1002; both
 * put the selected list under "select_rc".
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.qim.R;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.ArrayList;

import unnamed.ShareGroupStripScrollRunnable;
import unnamed.GridItemClickListener;
import unnamed.PostLayoutRunnable;
import unnamed.SpacingDecoration;

/**
 * 多选界面
 */
public class StoryShareGroupMultiSelectionActivity extends IphoneTitleBarActivity
        implements View.OnClickListener, IDataChange {
    private TextView confirmButton;
    private TextView sendToLabel, hintView;
    private boolean isVideo;// 当前界面是否显示视频内容
    /**
     * Kept in step with selectedItems: seeded from the intent in initData, then updated together
     * with the list by the row adapter.
     */
    private StoryMultiSelectController$SelectedItemMap selectedItemMap = new StoryMultiSelectController$SelectedItemMap();
    /**
     * Comes from StoryMultiSelectController.getListByHash and is handed to the row adapter as its
     * data.
     */
    private ArrayList allItems;
    private ArrayList selectedItems;
    protected float density;
    
    private GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private RecyclerView recyclerView;

    private StoryShareGroupMultiSelectionActivity$StoryShareGroupSelectItemAdapter selectItemAdapter;
    private CustomHorizontalScrollView scrollView;
    
    private String thumbPath;
    private View bottomBar;
    private Button sendButton;
    
    BlurContext blurContext;
    
    @Override
    protected boolean doOnCreate(Bundle paramBundle) {
        boolean res = super.doOnCreate(paramBundle);
        setContentView(R.layout.activity_multi_share_story);
        View root = findViewById(R.id.root);
        // When immersive mode is supported, the root is padded by the status-bar height so its
        // content starts below the status bar.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                root.setFitsSystemWindows(true);
            }
            root.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
        }
        initData();
        initViews();

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacingDecoration decoration = new SpacingDecoration(this);
        recyclerView.addItemDecoration(decoration);

        selectItemAdapter = new StoryShareGroupMultiSelectionActivity$StoryShareGroupSelectItemAdapter(this, allItems);
        recyclerView.setAdapter(selectItemAdapter);
        
        initGridView();
        onItemRemoved();
        
        // Built from the thumb_path extra that initData read.
        blurContext = BlurContext.getBlurContext(thumbPath, this);
        
        return res;
    }
    
    private void initViews() {
        sendToLabel = ((TextView) findViewById(R.id.send_to));
        confirmButton = ((TextView) findViewById(R.id.ivTitleBtnRightText));

        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.barbtn_label_confirm);

        sendToLabel.setText("发送到");
        if (AppSetting.enableTalkBack) {
            sendToLabel.setContentDescription("发送给");
            confirmButton.setContentDescription(getString(R.string.lable_name_confirm));
        }
        hintView = (TextView) findViewById(R.id.hint);
        hintView.setVisibility(View.GONE);

        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        bottomBar = findViewById(R.id.bottom_bar);
    }
    
    private void initData() {
        Intent intent = getIntent();
        selectedItems = intent.getParcelableArrayListExtra("selected_items");
        int hashCode = intent.getIntExtra("hash_code", -1);
        // -1 is the value returned when the extra is absent, so a missing hash_code stops creation
        // with an exception.
        if (hashCode == -1) {
            throw new IllegalStateException("intent should have hash_code!!");
        }
        allItems = StoryMultiSelectController.getListByHash(hashCode);
        // A missing selected_items extra becomes an empty list, so the size() calls in
        // refreshLayout and updateSendButton still work.
        if (selectedItems == null) {
            selectedItems = new ArrayList();
        } else  {
            // Each preselected item is copied into the map, so those rows start checked.
            for(MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>)selectedItems) {
                selectedItemMap.addItem(item);
            }
        }

        thumbPath = intent.getStringExtra("thumb_path");
        isVideo = intent.getBooleanExtra("isvideo", false);
    }
    
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivTitleBtnRightText:
                intent = new Intent();
                intent.putParcelableArrayListExtra("select_rc", selectedItems);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_ok:
            case R.id.send:
                intent = new Intent();
                intent.putParcelableArrayListExtra("select_rc", selectedItems);
                // The send button returns the custom code 1002 instead of RESULT_OK, which lets
                // the caller tell a send apart from a plain confirm.
                setResult(1002, intent);
                finish();
                break;
        }
    }
    
    /**
     * These static accessors let the adapter and the helper runnables reach private fields of a
     * given activity.
     */
    public static View getBottomBar(StoryShareGroupMultiSelectionActivity activity) {
        return activity.bottomBar;
    }
    
    public static StoryMultiSelectController$SelectedItemMap getSelectedItemMap(StoryShareGroupMultiSelectionActivity activity) {
        return activity.selectedItemMap;
    }
    
    public static CustomHorizontalScrollView getScrollView(StoryShareGroupMultiSelectionActivity activity) {
        return activity.scrollView;
    }
    
    public static ArrayList getSelectedItems(StoryShareGroupMultiSelectionActivity activity) {
        return activity.selectedItems;
    }
    
    public static void requestRefreshLayout(StoryShareGroupMultiSelectionActivity activity, boolean delayScroll) {
        activity.refreshLayout(delayScroll);
    }

    @Override
    public int getItemSize() {
        // Reports 40dp converted to pixels, the same per-item size that refreshLayout uses for the
        // strip.
        return ScreenUtil.dip2px(40F);
    }

    @Override
    public void onItemRemoved() {
        if (gridViewAdapter != null) gridViewAdapter.notifyDataSetChanged();
        if (selectItemAdapter != null) selectItemAdapter.notifyDataSetChanged();
        refreshLayout(true);
        updateSendButton();
    }

    @Override
    protected boolean isWrapContent() {
        return false;
    }
    
    void initGridView() {
        density = getResources().getDisplayMetrics().density;
        gridView = (GridView) findViewById(R.id.grid_view);
        scrollView = (CustomHorizontalScrollView) findViewById(R.id.scroll_view);
        gridViewAdapter = new GridViewAdapter(this, app, this, gridView,
                selectedItems);
        gridView.setAdapter(gridViewAdapter);
        setListeners();
    }
    
    private void refreshLayout(boolean delayScroll) {
        // One column per selected item keeps every thumbnail in a single row. The width is 50dp
        // per item times the density: for example, 3 items at density 2 give (120 + 30) × 2 = 300
        // px.
        gridView.setNumColumns(selectedItems.size());
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // 40dp per item plus 10dp spacing
        int width = (int) ((selectedItems.size() * 40 + selectedItems.size() * 10) * density);
        params.width = width;
        gridView.setLayoutParams(params);
        gridViewAdapter.notifyDataSetChanged();
        if (delayScroll) {
            // The strip is scrolled 200 ms later, after the grid has taken its new width. The
            // bottom-bar runnable is queued for the bottom bar's next message-loop turn.
            new Handler().postDelayed(new ShareGroupStripScrollRunnable(this), 200);
        }
        bottomBar.post(new PostLayoutRunnable(this));
    }
    
    private void setListeners() {
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
    
    protected void doOnDestroy() {
        super.doOnDestroy();
        // The grid adapter is torn down along with the activity.
        if (gridViewAdapter != null) {
            gridViewAdapter.destroy();
        }
    }
    
    private void setSendButtonState(boolean isEnable) {
        // The label carries the count. When the button is disabled the visible text drops the
        // count, but the TalkBack description still uses the counted form.
        String buttonText = "发送("+selectedItems.size()+")";
        if (isEnable) {
            sendButton.setEnabled(true);
            sendButton.setText(buttonText);
        } else {
            sendButton.setEnabled(false);
            sendButton.setText("发送");
        }
        if (AppSetting.enableTalkBack) sendButton.setContentDescription(buttonText);
    }
    
    protected void updateSendButton() {
        // Sending is enabled only when at least one item is selected.
        if (selectedItems.size() > 0) {
            setSendButtonState(true);
        } else {
            setSendButtonState(false);
        }
    }
    
}
