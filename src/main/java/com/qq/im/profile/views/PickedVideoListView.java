/*
 * Renders a horizontal strip of picked-video cards on top of RDBaseListLayout and routes their
 * taps to a listener. setType fills the size fields that createViewHolder and the bind helpers
 * read, so it has to run before items are built. createViewHolder builds each card once: an outer
 * layout, an optional mask, and a container holding cover, overlay, title, delete button and
 * selection badge. bindViewHolder refreshes those views through shared helpers that create missing
 * children lazily and otherwise toggle visibility. Item ids steer everything: -2 is an inert
 * placeholder, -1 a special entry that is never selected or deleted, and ids of 0 or more with no
 * filters are leaves.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseListLayout;
import com.tencent.mobileqq.transfile.URLDrawableHelper;
import com.tencent.mobileqq.widget.RoundRectImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class PickedVideoListView extends RDBaseListLayout<PickedVideoListView$PickedVideoData, PickedVideoListView$ViewHolder> implements View.OnClickListener {

    private PickedVideoListView$PickedVideoListViewListener listener; // 回调接口
    /**
     * Layout mode read by every helper. 0 gives the large card sizes and dark or white titles, 1
     * is the only mode that draws the selection border and badge, and any other value passed to
     * setType uses the small sizes.
     */
    private int type = -1;

    private int itemWidth;
    private int itemHeight;
    private int imageWidth;         //  Item的图片宽度
    private int imageHeight;        // Item 的图片高度
    private int titleBottomMargin;
    private float cornerRadius;
    private float textSize;
    private int gap;                 // 左右 item的间距
    /**
     * Besides the mask ring, a positive value switches on the spacing path through hasSpacing.
     */
    private int padding;             // mask 是 item外部一圈
    private int topMargin;
    private int rightMargin;
    private int bottomPadding;
    /**
     * Only the type 0 branch of setType assigns this, and bindCover creates the title overlay only
     * while it is positive.
     */
    private int overlayHeight;
    /**
     * When false, tapping an unselected item goes through selectItem; when true, each tap just
     * toggles that item.
     */
    private boolean multiSelect;

    private final int defaultPaddingLeft = 12;
    private final int defaultPaddingTop = 10;
    private final int defaultPaddingRight = 12;
    private final int defaultPaddingBottom = 10;

    public PickedVideoListView(Context context) {
        super(context);
        initLayout(1);
    }

    public PickedVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(1);
    }

    public PickedVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(1);
    }

    /**
     * Converts design sizes to pixels by scaling and then dp2px. Type 0 gives tall cards whose
     * image fills the whole item height; other values give shorter cards whose extra height below
     * the image holds the title.
     */
    public void setType(int type) {
        this.type = type;
        if (this.type == 0) {
            itemWidth = AIOUtils.dp2px(scaleDesignSize(202f), getResources());
            itemHeight = AIOUtils.dp2px(scaleDesignSize(260f), getResources());
            imageHeight = AIOUtils.dp2px(scaleDesignSize(260f), getResources());
            imageWidth = AIOUtils.dp2px(scaleDesignSize(188f), getResources());
            titleBottomMargin = AIOUtils.dp2px(scaleDesignSize(26f), getResources());
            cornerRadius = 8;
            // TextView.setTextSize(float) takes sp, so the pixel size is converted back to sp
            // here.
            textSize = pxToSp(getContext(), AIOUtils.dp2px(scaleDesignSize(28f), getResources()));
            gap = AIOUtils.dp2px(scaleDesignSize(14f), getResources());
            padding = AIOUtils.dp2px(scaleDesignSize(22f), getResources());
            bottomPadding = AIOUtils.dp2px(scaleDesignSize(54f), getResources());
            overlayHeight = AIOUtils.dp2px(scaleDesignSize(150f), getResources());
            topMargin = AIOUtils.dp2px(scaleDesignSize(12f), getResources());
            rightMargin = AIOUtils.dp2px(scaleDesignSize(10f), getResources());
        } else {
            itemWidth = AIOUtils.dp2px(scaleDesignSize(136f), getResources());
            itemHeight = AIOUtils.dp2px(scaleDesignSize(204f), getResources());
            imageHeight = AIOUtils.dp2px(scaleDesignSize(166f), getResources());
            imageWidth = AIOUtils.dp2px(scaleDesignSize(120f), getResources());
            titleBottomMargin = AIOUtils.dp2px(scaleDesignSize(0f), getResources());
            cornerRadius = 8;
            textSize = pxToSp(getContext(), AIOUtils.dp2px(scaleDesignSize(22f), getResources()));
            gap = AIOUtils.dp2px(scaleDesignSize(16f), getResources());
            padding = AIOUtils.dp2px(scaleDesignSize(0f), getResources());
            bottomPadding = 0;
            topMargin = AIOUtils.dp2px(scaleDesignSize(12f), getResources());
            rightMargin = AIOUtils.dp2px(scaleDesignSize(10f), getResources());
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Returns the pixel height chosen by the last setType call.
     */
    public int getItemHeight() {
        return itemHeight;
    }

    public void setListener(PickedVideoListView$PickedVideoListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInitView() {
        // If the base class has created the list container, it is made to span the full width and
        // wrap its height around the items.
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (listContainer != null) {
            listContainer.setLayoutParams(params);
        }

        return true;
    }

    @Override
    public void release() {
        // Drops the listener so no further delete or click callbacks are sent.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        // Cover, title and delete button all register this as their click listener, so the tapped
        // view is mapped back to its item position. Taps that resolve to no item are ignored.
        int position = getPosition(view);
        PickedVideoListView$PickedVideoData data = getItem(position);
        if (data == null) {
            return;
        }

        // The delete button is recognised by its view id and never changes selection.
        if (view.getId() == R.id.doodle_item_delete_btn) {
            if (listener != null) {
                listener.onDelete(position, data);
            }
        } else if (data.id == -2) {
            // 占位项不响应点击
        } else if (data.id == -1) {
            // The -1 entry reports clicks without ever being selected.
            if (listener != null) {
                listener.onItemClick(position, data);
            }
        } else {
            if (!multiSelect) {
                if (!data.isSelected()) {

                    // In single-select mode an unselected item is selected through the base
                    // selectItem. A selected one is deselected and redrawn, so a second tap clears
                    // it.
                    selectItem(position, false);

                } else {

                    data.setSelected(false);
                    refreshItem(position);

                }
            } else {
                // Multi-select toggles only this item and leaves the others as they are.
                if (data.isSelected()) {
                    data.setSelected(false);
                    refreshItem(position);
                } else {
                    data.setSelected(true);
                    refreshItem(position);
                }
            }
            // Reported after the selection change, so the listener sees the new isSelected state.
            if (listener != null) {
                listener.onItemClick(position, data);
            }
        }
    }

    @Override
    public void onItemBound(int position, PickedVideoListView$PickedVideoData item) {
        // Do nothing now.
    }

    @Override
    public void bindViewHolder(int position, PickedVideoListView$PickedVideoData item, PickedVideoListView$ViewHolder holder) {
        // Spacing depends on the neighbours, which may have changed since the view was created, so
        // spacing and mask are recomputed on every bind.
        if (hasSpacing()) {
            applyLayoutSpacing((RelativeLayout) holder.getItemView(), position, item);
            updateMask(holder, item);
        }
        // bindCover runs first because it creates the overlay that updateOverlay then shows or
        // hides.
        bindCover(holder, item);
        updateOverlay(holder, item);
        applyTextColor(item.videoType, holder.titleView);
        // The title view from bindTitle is reused; calling bindTitle here would add a second
        // TextView to the container.
        holder.titleView.setText(item.text);
        updateDeleteButton(holder, item);
        updateBadge(holder, item);
    }

    @Override
    public int getFooterSize() {
        // A fixed 50 dp, independent of the layout type.
        return AIOUtils.dp2px(50f, getResources());
    }

    @Override
    public PickedVideoListView$ViewHolder createViewHolder(int position, PickedVideoListView$PickedVideoData item) {
        PickedVideoListView$ViewHolder holder = new PickedVideoListView$ViewHolder();

        // Builds the outer layout, then the mask, then the container. In this order the mask
        // becomes the outer layout's first child and the container is drawn above it.
        RelativeLayout layout = new RelativeLayout(getContext());
        if (hasSpacing()) {
            applyLayoutSpacing(layout, position, item);
        } else {
            // Without spacing, every item has the same fixed size, with the gap as right padding.
            layout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
            layout.setPadding(0, 0, gap, 0);
        }
        holder.setItemView(layout);
        updateMask(holder, item);

        holder.container = new RelativeLayout(getContext());

        int imageViewWidth = imageWidth;
        // In type 0 the container is exactly the image height. Otherwise it takes the full item
        // height, so the bottom-aligned title sits in the strip below the cover.
        int imageViewHeight = type == 0 ? imageHeight : itemHeight;
        RelativeLayout.LayoutParams videoSelectParams = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
        // applyLayoutSpacing subtracts this same amount from the outer padding, so the card ends
        // up exactly leftGap from the item's left edge.
        videoSelectParams.setMargins(padding, padding, padding, padding);

        holder.container.setLayoutParams(videoSelectParams);
        layout.addView(holder.container);
        // Child order matters: the cover is inserted at index 0, then overlay, title, delete
        // button and badge are added above it.
        bindCover(holder, item);
        updateOverlay(holder, item);
        bindTitle(holder, item);
        updateDeleteButton(holder, item);
        updateBadge(holder, item);

        return holder;
    }

    /**
     *
     * 渲染容器，确定各个container种类之间的横向间距的大小
     */
    private void applyLayoutSpacing(RelativeLayout layout, int position, PickedVideoListView$PickedVideoData data) {
        float leftGap;
        float rightGap;

        // Adjacent showable items each contribute half the gap, so two neighbours end up one full
        // gap apart. An edge at the list start or next to a non-showable item gets the full gap.
        // With gap 14, a first item followed by a showable item gets leftGap 14 and rightGap 7,
        // and the second item gets leftGap 7.
        if (position <= 0) {
            leftGap = gap;
            if (isShowable(getItem(position + 1))) {
                rightGap = gap / 2f;
            } else {
                rightGap = gap;
            }
        } else {
            PickedVideoListView$PickedVideoData left = getItem(position - 1);
            if (isShowable(data)) {
                if (isShowable(left)) {
                    leftGap = gap / 2f;
                } else {
                    leftGap = gap;
                }
            } else {
                // A non-showable item takes no left gap. It takes a right gap only when its right
                // neighbour is also not showable.
                leftGap = 0;
            }

            PickedVideoListView$PickedVideoData right = getItem(position + 1);
            if (isShowable(data)) {
                if (isShowable(right)) {
                    rightGap = gap / 2f;
                } else {
                    rightGap = gap;
                }
            } else {
                if (isShowable(right)) {
                    rightGap = 0;
                } else {
                    rightGap = gap;
                }
            }
        }

        //宽度为图片宽度加上左右间距，高度为 item 高度加上上下边距
        layout.setLayoutParams(new RelativeLayout.LayoutParams((int) (imageWidth + leftGap + rightGap), itemHeight + padding * 2));
        // Padding is reduced by the container margin, so margin plus padding equals the gap. For
        // example, gap 14 and padding 22 give width imageWidth + 21 with left padding -8 and right
        // padding -15, which still puts the card 14 and 7 pixels from the edges. The int casts
        // truncate fractional halves.
        layout.setPadding((int) leftGap - padding, 0, (int) rightGap - padding, 0);
    }

    /**
     * 数据是否有内容
     */
    private boolean isShowable(PickedVideoListView$PickedVideoData data) {
        // True for the -1 entry and for leaves; nulls, placeholders and items with filters count
        // as empty.
        return data != null && data.id != -2 && (data.id == -1 || isLeaf(data));
    }

    /**
     * 布局是否有间距
     */
    private boolean hasSpacing() {
        // Only the type 0 branch of setType derives padding from a non-zero design size.
        return padding > 0;
    }

    private void updateOverlay(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        if (holder == null || data == null) {
            return;
        }

        // The overlay shows only for items that are neither -1, -2 nor leaves, for example an id
        // of 3 with a non-empty filter list.
        if (data.id == -1 || isLeaf(data)) {
            if (holder.overlay != null) {
                holder.overlay.setVisibility(View.GONE);
            }
        } else {
            if (holder.overlay != null) {
                if (data.id != -2) {
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.overlay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 蒙板代替间距
     */
    private void updateMask(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        // The mask is created on first need and appended to the outer layout, and later binds only
        // flip its visibility. In createViewHolder this happens before the container is added, but
        // a mask first created during a later bind lands above the container.
        if (holder == null || data == null || !hasSpacing()) {
            return;
        }

        if (isShowable(data)) {
            if (holder.maskImage == null) {
                holder.maskImage = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.maskImage.setLayoutParams(params);
                holder.maskImage.setImageDrawable(getResources().getDrawable(R.drawable.qav_edit_border_transparent));
                ViewGroup layout = (ViewGroup) holder.getItemView();
                layout.addView(holder.maskImage);
            } else {
                holder.maskImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.maskImage != null) {
                holder.maskImage.setVisibility(View.GONE);
            }
        }
    }

    private void bindTitle(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        if (holder == null || data == null) {
            return;
        }
        // Creates a new TextView on each call, so it runs once per holder from createViewHolder.
        // Text is capped at the image width on one line and ellipsized at the end.
        holder.titleView = new TextView(getContext());
        holder.titleView.setText(data.text);
        holder.titleView.setTextSize(textSize);
        holder.titleView.setMaxWidth(imageWidth);
        holder.titleView.setSingleLine(true);
        holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Title taps route to onClick just like cover taps.
        holder.titleView.setOnClickListener(this);
        applyTextColor(data.videoType, holder.titleView);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleParams.setMargins(0, 0, 0, titleBottomMargin);
        holder.titleView.setLayoutParams(titleParams);

        holder.container.addView(holder.titleView);
    }

    private void applyTextColor(int videoType, TextView textView) {
        if (textView == null) {
            return;
        }
        // Type 0 uses white titles for URL covers and dark ones for drawable covers; other types
        // always use grey.
        if (type == 0) {
            if (videoType != 1 && videoType != 2) {
                textView.setTextColor(0xff212226);
            } else {
                textView.setTextColor(0xffffffff);
            }
        } else {
            textView.setTextColor(0xff777777);
        }
    }

    private boolean isLeaf(PickedVideoListView$PickedVideoData data) {
        // Ids below zero are never leaves, and a null filter list counts as empty.
        return data != null && data.id >= 0 && (data.filters == null || data.filters.size() == 0);
    }

    private void updateDeleteButton(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        if (holder == null || data == null) {
            return;
        }

        // Special entries never get a delete button. An existing one is hidden because the holder
        // may be rebound to a different item.
        if (data.id == -1 || data.id == -2) {
            if (holder.deleteButton != null) {
                holder.deleteButton.setVisibility(View.GONE);
            }
            return;
        }

        // Created once per holder and added to the container; its fixed id is what onClick checks.
        if (holder.deleteButton == null) {
            holder.deleteButton = new ImageView(getContext());
            holder.deleteButton.setId(R.id.doodle_item_delete_btn);
            holder.deleteButton.setBackground(getResources().getDrawable(R.drawable.aio_video_list_delete_ic));
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Type 0 fixes the button size and enlarges the shared top and right margins by a
            // constant factor. Other types keep the button's own size and the plain margins.
            if (type == 0) {
                deleteParams.width = AIOUtils.dp2px(18.795181f, getResources());
                deleteParams.height = AIOUtils.dp2px(18.795181f, getResources());
                deleteParams.setMargins(0, (int) (topMargin * 1.5662651f), (int) (rightMargin * 1.5662651f), 0);
            } else {
                deleteParams.setMargins(0, topMargin, rightMargin, 0);
            }
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            holder.deleteButton.setLayoutParams(deleteParams);
            holder.container.addView(holder.deleteButton);
            holder.deleteButton.setOnClickListener(this);
        }

        // Leaves always show the button in type 0. In other types it hides once the leaf is
        // selected, since the selection badge takes the same top-right spot.
        if (isLeaf(data)) {
            if (!data.isSelected()) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                if (type == 0) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
            }
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    private void updateBadge(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        if (holder == null || data == null) {
            return;
        }

        // Border and badge appear only in type 1, for selected items other than -1 and -2.
        boolean selected = data.isSelected() && data.id != -1 && data.id != -2 && type == 1;
        if (selected) {
            if (holder.selectedBorder != null) {
                holder.selectedBorder.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBorder = new ImageView(getContext());
                holder.selectedBorder.setBackground(getResources().getDrawable(R.drawable.qav_video_item_selected));
                // Sized like the cover, so the border outlines the image.
                holder.selectedBorder.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
                holder.container.addView(holder.selectedBorder);
            }
            if (holder.badgeIcon != null) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.badgeIcon = new ImageView(getContext());
                holder.badgeIcon.setImageDrawable(getResources().getDrawable(R.drawable.aio_beauty_video_selected));
                holder.container.addView(holder.badgeIcon);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, topMargin, rightMargin, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.badgeIcon.setLayoutParams(params);
            }
        } else {
            if (holder.selectedBorder != null) {
                holder.selectedBorder.setVisibility(View.GONE);
            }
            if (holder.badgeIcon != null) {
                holder.badgeIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bindCover(PickedVideoListView$ViewHolder holder, PickedVideoListView$PickedVideoData data) {
        if (data == null || holder == null) {
            return;
        }

        // The cover is rebuilt on every bind: the old view is removed and a fresh one is inserted
        // at index 0, so it stays beneath the overlay, title, delete button and badge.
        if (holder.coverImage != null) {
            holder.container.removeView(holder.coverImage);
        }

        holder.coverImage = new RoundRectImageView(getContext());
        holder.coverImage.setRadius(cornerRadius);
        holder.coverImage.setOnClickListener(this);
        holder.coverImage.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
        holder.container.addView(holder.coverImage, 0);
        Drawable coverImage = null;
        if (data.videoType == 1 || data.videoType == 2) {
            URL url = null;
            try {
                // A path that is not a valid URL is only logged. The cover is then left with no
                // image, showing just its background.
                url = new URL(data.path);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Loading and failure both show the placeholder, and the request size matches the
            // image view.
            if (url != null) {
                URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
                options.mLoadingDrawable = URLDrawableHelper.PLACEHOLDER_DRAWABLE;
                options.mFailedDrawable = URLDrawableHelper.PLACEHOLDER_DRAWABLE;
                options.mRequestWidth = imageWidth;
                options.mRequestHeight = imageHeight;
                URLDrawable urlDrawable = URLDrawable.getDrawable(url, options);
                coverImage = urlDrawable;
                urlDrawable.setAutoDownload(true);
                urlDrawable.setTag(data);
                holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (data.videoType == 0) {
            coverImage = getContext().getResources().getDrawable(data.drawableId);
            // The -1 entry and leaves keep bottomPadding free below the image (zero outside type
            // 0). The -1 entry is centred unscaled, leaves scale to fit, and other drawable covers
            // stretch to fill.
            if (data.id == -1 || isLeaf(data)) {
                holder.coverImage.setPadding(0, 0, 0, bottomPadding);
                if (data.id == -1) {
                    holder.coverImage.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    holder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            } else {
                holder.coverImage.setPadding(0, 0, 0, 0);
                holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        // Leaves and -2 placeholders get the default background; the -1 entry and items with
        // filters get the selected background.
        if (isLeaf(data) || data.id == -2 && data.id != -1) {
            holder.coverImage.setBackground(getResources().getDrawable(R.drawable.aio_beauty_video_default_bg));
        } else {
            holder.coverImage.setBackground(getResources().getDrawable(R.drawable.aio_video_selected_bg));
        }
        holder.coverImage.setImageDrawable(coverImage);
        // The overlay is made once per holder and placed over the bottom overlayHeight pixels of
        // the image. With the type 0 design sizes, it covers roughly the lower 150 of 260 units.
        if (overlayHeight > 0 && holder.overlay == null) {
            holder.overlay = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(imageWidth, overlayHeight);
            overlayParams.setMargins(0, imageHeight - overlayHeight, 0, 0);
            holder.overlay.setLayoutParams(overlayParams);
            holder.overlay.setBackground(getResources().getDrawable(R.drawable.qav_beautytext_view_bg));
            holder.container.addView(holder.overlay);
        }
    }
}
