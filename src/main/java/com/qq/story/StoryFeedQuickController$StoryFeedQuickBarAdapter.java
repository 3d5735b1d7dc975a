/*
 * Binds the controller's item list to rows that show a user face icon, an optional date label and
 * an optional year badge. Row views are recycled through a holder kept in each view's tag.
 */
package com.qq.story;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.view.widget.StoryFaceDrawable;

public class StoryFeedQuickController$StoryFeedQuickBarAdapter extends BaseAdapter
{
    /**
     * Rows read the controller's items list, paddings, animation flag and frame on every bind.
     */
    final StoryFeedQuickController controller;

    public StoryFeedQuickController$StoryFeedQuickBarAdapter(StoryFeedQuickController storyFeedQuickController)
    {
        super();
        controller = storyFeedQuickController;
    }

    @Override
    public int getCount()
    {
        return controller.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return controller.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * A new row is inflated and its three child views are cached in a holder on the tag, so
     * recycled rows skip the findViewById lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        Context context = parent.getContext();
        StoryFeedQuickController$QuickHolder quickHolder;
        if (convertView == null)
        {
            quickHolder = new StoryFeedQuickController$QuickHolder();
            view = LayoutInflater.from(context).inflate(2130903962, null);
            quickHolder.icon = (ImageView)view.findViewById(2131296901);
            quickHolder.titleText = (TextView)view.findViewById(2131297007);
            quickHolder.badgeText = (TextView)view.findViewById(2131300431);
            view.setTag(quickHolder);
        } else
        {
            view = convertView;
            quickHolder = (StoryFeedQuickController$QuickHolder)convertView.getTag();
        }


        // Rows stay invisible unless the drawer is open or the reveal animation has started, so
        // rows bound while the drawer is closed do not show before the controller animates them
        // in.
        if (StoryFeedQuickController.getStoryFrame(controller).drawerFrame.isDrawerOpened() || controller.isAnimating)
        {
            view.setAlpha(1.0f);
        } else
        {
            view.setAlpha(0.0f);
        }

        StoryFeedQuickController$ListItemData itemData = controller.items.get(position);
        QQUserUIItem userUIItem = itemData.feed.getFeedItem().mUserUIItem;
        if (userUIItem != null)
        {
            StoryFaceDrawable drawable = StoryFaceDrawable.create(userUIItem).setWidth(68).setHeight(68).setUrlTag("QQStory_main");
            quickHolder.icon.setImageDrawable(drawable);
            String currentVid = StoryFeedQuickController.getStoryFrame(controller).getCurrentVid();
            boolean selected = false;
            // The row whose feed id equals the frame's current vid gets the smaller padding and
            // its own background. Every other row is reset to the normal padding and background,
            // which a recycled view needs because it may still carry the selected look.
            if (TextUtils.equals(itemData.feed.getFeedItem().feedId, currentVid))
            {
                quickHolder.icon.setPadding(controller.selectedPadding, controller.selectedPadding, controller.selectedPadding, controller.selectedPadding);
                quickHolder.icon.setBackgroundResource(2130840992);
                selected = true;
            }

            if (!selected)
            {
                quickHolder.icon.setBackgroundResource(2130844292);
                quickHolder.icon.setPadding(controller.normalPadding, controller.normalPadding, controller.normalPadding, controller.normalPadding);
            }
        }

        // Only the first item of each date group gets a label from refreshItems; later items of
        // the same date keep it null and hide the title.
        if (!TextUtils.isEmpty(itemData.dateLabel))
        {
            quickHolder.titleText.setText(itemData.dateLabel);
            quickHolder.titleText.setVisibility(View.VISIBLE);
        } else
        {
            quickHolder.titleText.setVisibility(View.GONE);
        }

        // The year is 0 unless refreshItems kept it because it differs from the year before, so
        // the badge shows only where the year changes.
        if (itemData.year > 0)
        {
            quickHolder.badgeText.setText(String.valueOf(itemData.year));
            quickHolder.badgeText.setVisibility(View.VISIBLE);
        } else
        {
            quickHolder.badgeText.setVisibility(View.GONE);
        }

        return view;
    }
}
