/*
 * Adapter for the cover chooser list, where each row shows up to two covers from one
 * DynamicCoverWrapper in the activity's coverWrappers. getView builds a row of two inflated slots
 * once and caches them in a CoverViewHolder. Each bind then shows, hides and decorates the slots
 * from each downloader's type, selected, downloading and progress fields. Taps on a slot's image
 * or play button reach onClick, which moves the single selection, updates the activity's preview
 * and can start loading through the cover manager.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.im.capture.view.QIMCommonLoadingView;
import com.qq.im.profile.QIMChooseCoverActivity;
import com.qq.im.profile.QIMChooseCoverActivity$DynamicCoverDownloader;
import com.qq.im.profile.QIMChooseCoverActivity$DynamicCoverWrapper;
import com.qq.im.profile.cover.QIMCoverManager;
import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qim.R;

/**
 * 封面选择器的适配器
 */
public class CoverChooserAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Owning screen: its coverWrappers, padding, cover size and spacing are read on every bind,
     * and onClick writes its selection state.
     */
    final QIMChooseCoverActivity activity;

    private CoverChooserAdapter(QIMChooseCoverActivity activity) {
        this.activity = activity;
    }
    public CoverChooserAdapter(QIMChooseCoverActivity activity, CoverAdapterConfig config) {
        this(activity);
    }

    @Override
    public int getCount() {
        // There is one row per wrapper, not one per cover, and a null wrapper list gives an empty
        // list.
        return activity.coverWrappers == null ? 0 : activity.coverWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself rather than the wrapper, so callers that need data
        // read coverWrappers directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverViewHolder holder = null;
        // A row is built only when there is no view to recycle; otherwise the holder cached in the
        // view's tag is reused.
        if (convertView == null) {
            holder = new CoverViewHolder();
            LinearLayout root = new LinearLayout(activity.getBaseContext());
            convertView = root;
            root.setOrientation(LinearLayout.HORIZONTAL);
            final int paddingLR = activity.paddingHorizontal;
            final int paddingTB = activity.paddingVertical;
            root.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            // 添加两个海报的视图
            for (int i = 0; i < 2; i++) {
                // Each row always has exactly two slots, indexes 0 and 1, matching the two covers
                // per wrapper.
                CoverItemViews items = new CoverItemViews();
                View child = LayoutInflater.from(activity.getBaseContext()).inflate(
                        R.layout.qim_profile_cover_chooser_item, root, false);
                items.container = (FrameLayout) child;
                items.coverImage = (ImageView) child.findViewById(R.id.cover_image);
                items.selectionOverlay = child.findViewById(R.id.overlay);
                items.playButton = (ImageView) child.findViewById(R.id.play_button);
                items.checkMark = (ImageView) child.findViewById(R.id.check_mark);
                items.loadingView = (QIMCommonLoadingView) child.findViewById(R.id.loading);

                // Inflating with the row as parent but not attaching gives the child
                // LinearLayout.LayoutParams, which is why this cast holds. The size is then forced
                // to the activity's cover dimensions.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                lp.width = activity.coverWidth;
                lp.height = activity.coverHeight;
                // Half the spacing on each side puts a full itemSpacing between neighbouring
                // slots, e.g. 20 gives 10 + 10. Integer division drops a pixel for odd values,
                // e.g. 21 gives 10 + 10.
                lp.leftMargin = activity.itemSpacing / 2;
                lp.rightMargin = activity.itemSpacing / 2;
                root.addView(child);
                // 添加点击回调事件
                items.playButton.setOnClickListener(this);
                // The slot index stored as the tag is how onClick knows which of the row's two
                // downloaders was tapped.
                items.playButton.setTag(i);
                items.coverImage.setOnClickListener(this);
                items.coverImage.setTag(i);

                holder.items.add(items);
            }
            convertView.setTag(holder);
        } else {
            holder = (CoverViewHolder) convertView.getTag();
        }

        QIMChooseCoverActivity$DynamicCoverWrapper wrapper = (QIMChooseCoverActivity$DynamicCoverWrapper) activity.coverWrappers.get(position);
        for (int i = 0; i < 2; i++) {
            CoverItemViews items = (CoverItemViews) holder.items.get(i);
            // A wrapper may hold fewer than two downloaders, for example only one; the missing
            // slot gets null and is hidden below.
            QIMChooseCoverActivity$DynamicCoverDownloader downloader = (i < wrapper.downloaders.size()) ?
                    (QIMChooseCoverActivity$DynamicCoverDownloader) wrapper.downloaders.get(i) : null;
            // 如果有海报存在，则显示
            if (downloader != null) {
                items.container.setVisibility(View.VISIBLE);
                // 设置图片
                QIMDynamicCover cover = QIMChooseCoverActivity$DynamicCoverDownloader.getCover(downloader);
                if (cover.accountType == 48387L) {
                    // 该类型封面的缩略图使用内置的位图
                    items.coverImage.setImageBitmap(QIMChooseCoverActivity.getDefaultBitmap(activity));
                } else {
                    UIUtils.loadImage(items.coverImage, cover.getImageUrl(), activity.coverWidth, activity.coverHeight, 8, UIUtils.defaultDrawable, "QQ_Profile_choose_cover");
                }
                // Type 1 slots never show the play or loading controls, and show the overlay and
                // check mark only while selected. Every other type shows the progress view while
                // downloading and the play button otherwise, and never shows the selection marks.
                if (downloader.type == 1) {
                    items.playButton.setVisibility(View.GONE);
                    items.loadingView.setVisibility(View.GONE);
                    // 如果海报被选中则显示被选中的标志
                    if (downloader.selected) {
                        items.selectionOverlay.setVisibility(View.VISIBLE);
                        items.checkMark.setVisibility(View.VISIBLE);
                    } else {
                        items.selectionOverlay.setVisibility(View.GONE);
                        items.checkMark.setVisibility(View.GONE);
                    }
                } else {
                    if (downloader.downloading) {
                        items.loadingView.setVisibility(View.VISIBLE);
                        items.playButton.setVisibility(View.GONE);
                        items.loadingView.setProgress(downloader.progress);
                    } else {
                        items.loadingView.setVisibility(View.GONE);
                        items.playButton.setVisibility(View.VISIBLE);
                    }
                    items.selectionOverlay.setVisibility(View.GONE);
                    items.checkMark.setVisibility(View.GONE);
                }
            } else {
                items.container.setVisibility(View.GONE);
            }
        }
        // Rows are recycled, so the holder records which wrapper it currently shows, and onClick
        // relies on this to map a tap back to data.
        holder.position = position;
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The holder of the clicked view gives the row and the view's tag gives the slot; together
        // they locate the downloader.
        CoverViewHolder holder = (CoverViewHolder) AIOUtils.getHolder(v);
        int position = holder.position;
        QIMChooseCoverActivity$DynamicCoverWrapper wrapper = (QIMChooseCoverActivity$DynamicCoverWrapper) activity.coverWrappers.get(position);
        int tag = ((Integer) v.getTag()).intValue();

        CoverItemViews items = (CoverItemViews) holder.items.get(tag);

        switch (v.getId()) {
            case R.id.cover_image:
            case R.id.play_button:
                QIMChooseCoverActivity$DynamicCoverDownloader downloader = (QIMChooseCoverActivity$DynamicCoverDownloader) wrapper.downloaders.get(tag);
                // Tapping an already selected cover does nothing, so repeated taps neither restart
                // loading nor redraw.
                if (!downloader.selected) {
                    // Clearing the previous downloader first keeps at most one cover selected
                    // across all rows.
                    if (activity.selectedDownloader != null) {
                        activity.selectedDownloader.selected = false;
                    }
                    QIMChooseCoverActivity.setBusy(activity, true);
                    downloader.selected = true;
                    // 设置当前选中的位置
                    QIMChooseCoverActivity.setSelectedPosition(activity, position);
                    // 高亮选择的项
                    QIMChooseCoverActivity.highlightItem(activity, tag);
                    activity.selectedDownloader = downloader;

                    // Type 1 covers preview at once at full opacity. Other types dim the preview
                    // to half opacity and start loading only if not already downloading; selecting
                    // a cover that is still downloading just moves the selection.
                    if (downloader.type == 1) {
                        QIMChooseCoverActivity.getPreviewView(activity).setAlpha(1.0F);
                        QIMChooseCoverActivity.showPreview(activity);
                    } else if (!downloader.downloading) {
                        // 开始下载时降低预览界面的透明度
                        QIMChooseCoverActivity.getPreviewView(activity).setAlpha(0.5F);
                        downloader.downloading = true;
                        QIMChooseCoverActivity.setPreviewUrl(activity, QIMChooseCoverActivity$DynamicCoverDownloader.getCover(downloader).getImageUrl());
                        saveCover(QIMChooseCoverActivity$DynamicCoverDownloader.getCover(downloader));
                    }
                    // Rebinds every row so the old and new selection and any loading state are
                    // redrawn.
                    activity.coverAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Passes the cover to loadCover on the QIMCoverManager registered under id 228.
     */
    private void saveCover(QIMDynamicCover cover) {
        QIMCoverManager coverMgr = (QIMCoverManager) activity.app.getManager(228);
        coverMgr.loadCover(cover);
    }

}
