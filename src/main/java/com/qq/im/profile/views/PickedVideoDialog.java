/*
 * Wraps a PickedVideoLayout in an ActionSheet dialog and keeps the set of selected collection ids
 * across showings. init stores the app, activity, selection mode and listener. show rebuilds the
 * layout, replays selectedIds into it and opens the sheet. onDataReady replays them again, plus
 * selectedVid, once the layout reports loaded collections. Clicks from the layout arrive in
 * onItemClick, which updates selectedIds, offers the click to the listener and otherwise opens
 * CollectionFinishActivity for the id -1 entry; dismiss, the top area click and release tear the
 * sheet and layout down.
 */
package com.qq.im.profile.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qq.im.profile.collection.CollectionFinishActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.qim.R;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class PickedVideoDialog implements View.OnClickListener, PickedVideoLayout$PickedVideoLayoutListener
{
    private QQAppInterface app = null;
    private Activity activity = null;
    private PickedVideoLayout layout = null;
    private PickedVideoDialog$PickedVideoDialogListener listener = null;

    private ActionSheet actionSheet = null;
    private String thumbUrl;
    /**
     * Raised around calls to layout.selectById so that a click callback arriving during that
     * selection is swallowed by onItemClick and not handled as user input; onItemClick clears it
     * on the first such callback.
     */
    private boolean programmaticSelect = false;

    private boolean multiSelect = false;
    /**
     * Integer collection ids picked so far. It holds no duplicates and at most one id in
     * single-select mode. It survives dismiss so the next show can restore it, unless show is
     * called with clearPrevious true.
     */
    private ArrayList selectedIds = new ArrayList();
    /**
     * Video id whose containing collections are re-marked in onDataReady; it is stored only in
     * multi-select mode.
     */
    private String selectedVid;
    /**
     * 0 means no cover type extra is sent to CollectionFinishActivity.
     */
    private int coverType;

    public void init(QQAppInterface app, Activity activity, boolean multiSelect, PickedVideoDialog$PickedVideoDialogListener listener)
    {
        this.app = app;
        this.activity = activity;
        this.listener = listener;

        this.multiSelect = multiSelect;
    }

    /**
     * Drops the listener before dismissing, then clears app and activity, so a later show returns
     * without displaying anything until init runs again.
     */
    public void release()
    {
        listener = null;

        dismiss();

        app = null;
        activity = null;
        layout = null;
    }

    public void refresh()
    {
        if (this.layout != null)
        {
            this.layout.refresh();
        }
    }

    /**
     * In single-select mode the call is ignored and selectedVid keeps its previous value.
     */
    public void setSelectedVid(String vid)
    {
        if (multiSelect)
        {
            selectedVid = vid;
        }
    }

    /**
     * Selects the item in the on-screen layout, if any, and records the id. Example: in
     * multi-select with [3, 5], selectItem(5) leaves the list as it is and selectItem(7) gives [3,
     * 5, 7]; in single-select the list is cleared first, so it becomes [7].
     */
    public void selectItem(int id)
    {
        if (this.layout != null)
        {
            this.programmaticSelect = true;
            // The second argument is the selection mode flag, which the layout passes on as the
            // notify argument of the list view's selectItem.
            this.layout.selectById(id, multiSelect);
            this.programmaticSelect = false;
        }
        if (!multiSelect)
        {
            this.selectedIds.clear();
        }

        // 记录id
        boolean exists = false;
        for (Iterator localIterator = this.selectedIds.iterator(); localIterator.hasNext(); )
        {
            int selectedId = ((Integer) localIterator.next()).intValue();
            if (selectedId == id)
            {
                exists = true;
                break;
            }
        }
        if (!exists)
        {
            this.selectedIds.add(Integer.valueOf(id));
        }
    }

    public void show(boolean clearPrevious)
    {
        if (clearPrevious)
        {
            this.selectedIds.clear();
        }

        // Any open sheet is closed and its layout released before a new one is built, so only one
        // layout is alive at a time.
        dismiss();

        if ((this.app == null) || (this.activity == null))
        {
            return;
        }

        View localView = View.inflate(activity, 2130903987, null);
        // Tapping the top area goes through onClick, which closes the sheet and reports
        // onDismissed.
        localView.findViewById(R.id.op_collectxlist_dlg_top).setOnClickListener(this);

        this.layout = ((PickedVideoLayout) localView.findViewById(R.id.op_collectxlist_dlg_content));
        // List type 1 and mode 0: the layout starts with only the id -1 entry and no placeholders,
        // then rebuilds the list when collections load and calls onDataReady.
        this.layout.init(this.app, this.activity, this.app.getCurrentAccountUin(), 1, 0, multiSelect, null, this);

        // This first replay can only match the id -1 entry that exists before loading; the full
        // restore happens in onDataReady.
        if (this.selectedIds.size() != 0)
        {
            ArrayList localArrayList = this.selectedIds;
            for (Iterator localIterator = localArrayList.iterator(); localIterator.hasNext(); )
            {
                int i = ((Integer) localIterator.next()).intValue();
                this.programmaticSelect = true;
                this.layout.selectById(i, multiSelect);
            }
            this.programmaticSelect = false;
        }
        this.actionSheet = ((ActionSheet) ActionSheetHelper.createDialog(this.activity, localView));
        this.actionSheet.show();
    }

    /**
     * Tears the layout down only when a sheet is open, and does not call onDismissed; only the top
     * area click reports that.
     */
    public void dismiss()
    {
        if (this.actionSheet != null)
        {
            this.actionSheet.dismiss();
            this.actionSheet = null;

            if (this.layout != null)
            {
                this.layout.release();
                this.layout = null;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.op_collectxlist_dlg_top:
                if (this.actionSheet != null)
                {
                    this.actionSheet.dismiss();
                    this.actionSheet = null;

                    if (this.layout != null)
                    {
                        this.layout.release();
                        this.layout = null;
                    }

                    if (listener != null)
                    {
                        listener.onDismissed();
                    }
                }
                break;
        }
    }

    @Override
    public void onDataReady()
    {
        // Runs after every successful collection load, so selections survive a refresh.
        // selectByVid returns at once for an empty selectedVid, so calling it without a check is
        // harmless.
        if (((selectedIds.size() != 0) || !(TextUtils.isEmpty(selectedVid))) && (layout != null))
        {
            // restore selected item
            for (Iterator localIterator = selectedIds.iterator(); localIterator.hasNext(); )
            {
                int i = ((Integer) localIterator.next()).intValue();
                programmaticSelect = true;
                layout.selectById(i, multiSelect);
            }
            layout.selectByVid(selectedVid);
            programmaticSelect = false;
        }
    }

    @Override
    public void onSizeChanged(int width, int height)
    {
    }

    @Override
    public boolean onMaxSelectReached(int max)
    {
        if (listener != null)
        {
            return listener.onMaxSelectReached(max);
        }
        return false;
    }

    @Override
    public boolean onItemClick(int index, PickedVideoListView$PickedVideoData data)
    {
        // Returning true keeps the layout from opening the add or play page for a selection made
        // by code.
        if (programmaticSelect)
        {
            programmaticSelect = false;
            return true;    // user processed
        }
        
        if (data == null)
        {
            // ignore
            return false;
        }

        // selectedIds follows the item's isSelected state as reported with the click: the id is
        // added when the item is selected and removed when it is not.
        boolean selected = data.isSelected();
        if (multiSelect)
        {
            if (selected)
            {
                boolean exists = false;
                for (Iterator localIterator = this.selectedIds.iterator(); localIterator.hasNext(); )
                {
                    int i = ((Integer) localIterator.next()).intValue();
                    // data.id is the collection id; -1 marks the "add"/"new" entry and -2 marks
                    // an empty placeholder.
                    if (i == data.id)
                    {
                        exists = true;
                        break;
                    }
                }
                if (!exists)
                {
                    this.selectedIds.add(Integer.valueOf(data.id));
                }
            }
            else
            {
                for (Iterator localIterator = this.selectedIds.iterator(); localIterator.hasNext(); )
                {
                    int j = ((Integer) localIterator.next()).intValue();
                    if (j == data.id)
                    {
                        // remove with an Integer object removes by value, not by index; the loop
                        // breaks at once, so the iterator is not used after the list changes.
                        this.selectedIds.remove(Integer.valueOf(j));
                        break;
                    }
                }
            }
        }
        else
        {
            // Single-select keeps at most one id: the clicked one if it is now selected, none
            // otherwise.
            this.selectedIds.clear();
            if (selected)
            {
                this.selectedIds.add(Integer.valueOf(data.id));
            }
        }

        // 给用户响应的机会
        boolean userProcessed = false;
        if (listener != null)
        {
            userProcessed = listener.onItemClick(index, data);
        }

        // A listener that returns true takes over the click, and nothing else happens here.
        if (userProcessed)
        {
            return true;
        }

        // Only the id -1 entry starts an activity. For other ids the method still returns true, so
        // the layout never opens its own play page while this dialog is its listener.
        if (data.id == -1)
        {
            Intent localIntent = new Intent(activity, CollectionFinishActivity.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!android.text.TextUtils.isEmpty(this.thumbUrl))
            {
                localIntent.putExtra("collection_thumb_url", this.thumbUrl);
            }
            if (coverType != 0)
            {
                localIntent.putExtra("collection_cover_type", coverType);
            }
            localIntent.putExtra("action_type", 11);
            // The layout's own add page launch uses the same request code 10013 but sends
            // action_type 10 instead of 11.
            activity.startActivityForResult(localIntent, 10013);
        }

        return true;
    }

    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    public void setCoverType(int type)
    {
        coverType = type;
    }
}
