/*
 * Holds the views of one video card, plus the StoryVideoItem it last showed, stored in the row
 * view's tag.
 */
package com.qq.story.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.image.URLImageView;

public class UserVideoCardAdapter$ViewHolder {
    public View container;
    public StoryVideoItem item;
    public TextView timeText;
    public URLImageView thumbImage;
}
