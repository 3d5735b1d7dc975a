/*
 * Fills a grid with the selected items, one avatar cell each, drawn as the image background with
 * an optional add overlay on the last cell. Avatars come from fixed resources for three uin types,
 * from a group head drawable for share groups, or from the FaceDecoder. Finished decodes arrive in
 * onDecodeTaskCompleted and are matched to visible cells by the uin in each view's tag. Cell size
 * comes from the IDataChange listener, which is also told when removeLastItem drops an item;
 * destroy releases the decoder.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.biz.qqstory.boundaries.StoryDepends$StoryShareGroup;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter implements FaceDecoder$DecodeTaskCompletionListener {
    private final Drawable addDrawable;
    QQAppInterface appInterface;
    private Context context;
    IDataChange dataChangeListener;
    private final Bitmap defaultBitmap;
    FaceDecoder faceDecoder;
    GridView gridView;
    List items;
    /**
     * True between the first and second removeLastItem call; it is also cleared by
     * notifyDataSetChanged and after a removal.
     */
    private boolean showAddButton;

    public GridViewAdapter(Context context, QQAppInterface appInterface, IDataChange dataChangeListener, GridView gridView, List items) {
        this.addDrawable = context.getResources().getDrawable(2130841303);
        this.context = context;
        this.items = items;
        this.gridView = gridView;
        this.defaultBitmap = ImageUtil.getDefaultFaceBitmap();
        this.faceDecoder = new FaceDecoder(context, appInterface);
        this.faceDecoder.setDecodeTaskCompletionListener(this);
        this.appInterface = appInterface;
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) getItem(position);
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(2130903401, null);
        } else {
            view = convertView;
        }
        // The tag lets onDecodeTaskCompleted find this cell by the item's uin.
        view.setTag(item);
        ImageView image = (ImageView) view.findViewById(2131296919);
        int size = this.dataChangeListener.getItemSize();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
        lp.width = size;
        lp.height = size;
        image.setLayoutParams(lp);
        // Cleared first because a recycled view keeps its old background; an item of type 100002
        // that is not a share-group item is left with none.
        image.setBackgroundDrawable((Drawable) null);
        if (item.uinType == 100001) {
            image.setBackgroundResource(2130840925);
        } else if (item.uinType == 100003) {
            image.setBackgroundResource(2130841988);
        } else if (item.uinType == 100002) {
            if (item instanceof StoryMultiSelectController$StoryShareGroupSelectedItem) {
                image.setBackgroundDrawable(StoryDepends$StoryShareGroup.getGroupHeadDrawable(((StoryMultiSelectController$StoryShareGroupSelectedItem) item).headerUnionIds));
            }
        } else {
            Pair resType = RecentFaceDecoder.getFaceTypeInfo(this.appInterface, item.uinType, item.uin);
            Bitmap icon = this.faceDecoder.getBitmapFromCache(((Integer) resType.first).intValue(), item.uin);
            if (icon == null) {
                // The default face is shown until the decode finishes and onDecodeTaskCompleted
                // replaces the background of the matching visible cell.
                this.faceDecoder.requestDecodeFace(item.uin, ((Integer) resType.first).intValue(), true);
                icon = this.defaultBitmap;
            }
            image.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), icon));
        }
        // Only the last cell can carry the add drawable, and only while showAddButton is set; the
        // other cells are cleared for the same recycling reason.
        if (position == getCount() - 1) {
            image.setImageDrawable(this.showAddButton ? this.addDrawable : null);
        } else {
            image.setImageDrawable((Drawable) null);
        }
        if (AppSetting.enableTalkBack) {
            image.setContentDescription(item.displayName);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any outside refresh drops a pending removal mark, so the next removeLastItem call marks
        // again rather than removing.
        this.showAddButton = false;
        super.notifyDataSetChanged();
    }

    public void destroy() {
        this.faceDecoder.destroy();
    }

    @Override
    public void onDecodeTaskCompleted(int remainingTasks, int type, String identifier, Bitmap bm) {
        if (this.gridView != null) {
            // Only children currently on screen are checked, and every child whose item has the
            // decoded uin is updated.
            for (int childIndex = 0; childIndex < this.gridView.getChildCount(); childIndex++) {
                View gridViewItem = this.gridView.getChildAt(childIndex);
                Object tag = gridViewItem.getTag();
                if (tag != null && identifier.equals(((MutilSelectManager$SelectedItem) tag).uin)) {
                    ((ImageView) gridViewItem.findViewById(2131296919)).setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), bm));
                }
            }
        }
    }

    // The first call marks the last item, the second call removes it.
    public MutilSelectManager$SelectedItem removeLastItem() {
        MutilSelectManager$SelectedItem selectedItem = null;
        // On the second call with an empty or null list, nothing is removed and null is returned,
        // but the mark is still cleared.
        if (this.showAddButton) {
            if (this.items != null && this.items.size() > 0) {
                String uin = ((MutilSelectManager$SelectedItem) this.items.get(this.items.size() - 1)).uin;
                selectedItem = (MutilSelectManager$SelectedItem) this.items.remove(this.items.size() - 1);
                this.dataChangeListener.onItemRemoved();
            }
            this.showAddButton = false;
        } else {
            this.showAddButton = true;
            // The base method is called so the redraw shows the add drawable without this class's
            // override clearing the flag it just set.
            super.notifyDataSetChanged();
        }
        return selectedItem;
    }
}
