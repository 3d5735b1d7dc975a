/*
 * Feeds the task list into a RecyclerView through a vlayout DelegateAdapter, binding one card per
 * BeginnerTask. Each card shows the task name and, depending on the task, either a rounded local
 * thumbnail of the video already recorded, with the capture entry hidden, or the task's remote
 * cover plus a capture button. Both clickable parts carry their list position as a tag and route
 * to onClick. onClick maps the task id to a report label and, for available tasks, opens the guide
 * camera screen for a result. The context is cast to NewBeginnerActivity or Activity on those
 * paths.
 */
package com.qq.im.beginner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.QIMCameraCaptureActivity;
import com.qq.im.QIMGuideEffectCameraCaptureUnit;
import com.qq.im.beginner.NewBeginnerActivity;
import com.qq.im.beginner.data.BeginnerTask;
import com.tencent.biz.qqstory.utils.FileUtils;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.statistics.MTAReportController;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskCardViewHolder;

public class TaskCardAdapter extends DelegateAdapter$Adapter
    implements View.OnClickListener
{
    /**
     * The adapter's own copy of the tasks. It is final, so setItems replaces the contents in
     * place, never the reference.
     */
    final List items;

    private Context context;

    private LayoutHelper layoutHelper;

    private VirtualLayoutManager$LayoutParams layoutParams;

    public TaskCardAdapter(Context context, LayoutHelper layoutHelper)
    {
        // Defaults are full-width, wrap-height item params and an empty list with initial capacity
        // 12.
        this(context, layoutHelper, new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT), new ArrayList(
                12));
    }

    /**
     * Clears, then copies; a null argument leaves the adapter empty.
     */
    public void setItems(List bean)
    {
        items.clear();
        if (bean != null)
        {
            items.addAll(bean);
        }
    }

    public TaskCardAdapter(Context context, LayoutHelper helper,
        VirtualLayoutManager$LayoutParams layoutParams, List data)
    {
        this.context = context;
        this.layoutHelper = helper;
        this.layoutParams = layoutParams;
        if (data != null)
        {
            // Copies the caller's list, so later changes to that list do not reach the adapter.
            items = new ArrayList(data);
        }
        else
        {
            items = new ArrayList(12);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindTask((TaskCardViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position uses view type 2, so all cards share one holder type.
        return 2;
    }

    @Override
    public LayoutHelper getLayoutHelper()
    {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createTaskViewHolder(parent, viewType);
    }

    public TaskCardViewHolder createTaskViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // parent still supplies the layout params.
        return new TaskCardViewHolder(LayoutInflater.from(context).inflate(2130903321, parent, false));

    }


    public void bindTask(TaskCardViewHolder holder, final int pos)
    {
        final BeginnerTask bean = (BeginnerTask) items.get(pos);
        holder.titleText.setText(bean.getName());

        if (bean.storyVideoItem != null)
        {
            // 本地视频，显示预览图
            if (QLog.isColorLevel())
            {
                QLog.d("TaskCardAdapter", 2, bean.storyVideoItem.toString());
            }

            // Prefers the stored thumbnail path. If that file is missing, it asks the activity for
            // a path by video id, so this branch needs the context to be a NewBeginnerActivity.
            if (FileUtils.fileExists(bean.storyVideoItem.mVideoLocalThumbnailPath))
            {
                holder.coverImage.setImageBitmap(loadThumbnail(context, bean.storyVideoItem.mVideoLocalThumbnailPath));
            }
            else
            {
                if (QLog.isColorLevel())
                {
                    QLog.d("TaskCardAdapter", 2, "Fake Video Path: " + bean.storyVideoItem.mVideoLocalThumbnailPath
                    + " no exist,choose " + ((NewBeginnerActivity) context).getVideoPath(bean.storyVideoItem.mVid));
                }

                String localVideoItem = ((NewBeginnerActivity) context).getVideoPath(bean.storyVideoItem.mVid);
                if (localVideoItem != null)
                {
                    // Existence is only logged; the thumbnail is still loaded from the returned
                    // path.
                    if (!FileUtils.fileExists(localVideoItem) && QLog.isColorLevel())
                    {
                        QLog.d("TaskCardAdapter", 2, "Fake Video Path translate Real Path Fail");
                    }

                    holder.coverImage.setImageBitmap(loadThumbnail(context, localVideoItem));
                }
                else
                {
                    if (QLog.isColorLevel())
                    {
                        QLog.d("TaskCardAdapter", 2, "Fake Video Path still now " + bean.storyVideoItem.toString());
                    }
                }
            }

            // Recorded cards drop the cover click and hide the button as INVISIBLE, so it keeps
            // its space in the card layout.
            holder.coverImage.setOnClickListener(null);
            holder.captureButton.setVisibility(View.INVISIBLE);
            holder.progressView.setVisibility(View.GONE);
        }
        else
        {
            holder.progressView.setVisibility(View.GONE);

            // 显示按钮
            holder.captureButton.setVisibility(View.VISIBLE);
            // The tags hold the bound position, which onClick uses as the index into items.
            holder.captureButton.setOnClickListener(this);
            holder.captureButton.setTag(pos);

            // 显示任务封面
            holder.coverImage.setOnClickListener(this);
            holder.coverImage.setTag(pos);
            // The remote cover is requested at 159 by 190 dp with an 11 dp corner radius, the same
            // sizes loadThumbnail uses for local files.
            UIUtils.loadRoundImage(holder.coverImage, bean.image, UIUtils.dip2px(context, 159), UIUtils.dip2px(context, 190),
                UIUtils.dip2px(context, 11), null, "TaskCardAdapter");
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Checks the shared application image cache first. On a miss it decodes the file, rounds it to
     * 159 by 190 dp with an 11 dp radius and caches the result under the path, so a later bind of
     * the same path skips decoding. At density 2 the target is about 318 by 380 px with a 22 px
     * radius.
     */
    public static Bitmap loadThumbnail(Context context, String path)
    {
        Bitmap bitmapSrc = null;
        if (BaseApplicationImpl.sImageCache.get(path) != null)
        {
            bitmapSrc = (Bitmap) BaseApplicationImpl.sImageCache.get(path);

        }
        else
        {
            bitmapSrc = BitmapFactory.decodeFile(path);
            bitmapSrc = UIUtils.roundBitmap(bitmapSrc, UIUtils.dip2px(context, 11),
                UIUtils.dip2px(context, 159), UIUtils.dip2px(context, 190));
            BaseApplicationImpl.sImageCache.put(path, bitmapSrc);
        }

        return bitmapSrc;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.item_task_cover:
            case R.id.item_task_camera:
            {
                // The cover and the camera button both lead here, and the tag set in bindTask
                // gives the item index.
                BeginnerTask task = (BeginnerTask) items.get((Integer) v.getTag());

                // Ids 101 to 112 map to fixed report labels; any other id keeps the empty label.
                String reportAction = "";
                switch (task.getId())
                {
                    case 101:
                        reportAction = "self";
                        break;
                    case 102:
                        reportAction = "meeting";
                        break;
                    case 103:
                        reportAction = "travel";
                        break;
                    case 104:
                        reportAction = "cloth";
                        break;
                    case 105:
                        reportAction = "pet";
                        break;
                    case 106:
                        reportAction = "eat";
                        break;
                    case 107:
                        reportAction = "show";
                        break;
                    case 108:
                        reportAction = "acg";
                        break;
                    case 109:
                        reportAction = "sport";
                        break;
                    case 110:
                        reportAction = "sentence";
                        break;
                    case 111:
                        reportAction = "city";
                        break;
                    case 112:
                        reportAction = "art";
                        break;
                    default:
                        break;
                }

                // Only tasks whose resources are ready start the guide capture screen. The request
                // code 10012 matches the value passed into the arguments. The context must be an
                // Activity.
                if (task.isAvailable())
                {
                    // Each click on an available task sends two reports: the slotted item carrying
                    // the label, and a key-value event.
                    QIMReportController.report(DOVReportItem.create().setSlotL("new_task")
                        .setSlotM("chose_theme").setSlotN(reportAction));

                    MTAReportController.getInstance(context).reportKVEvent("NOVICE_TASK_CLICK", null);

                    QIMCameraCaptureActivity.startForResult((Activity) context, QIMGuideEffectCameraCaptureUnit.class.getName(),
                            QIMGuideEffectCameraCaptureUnit.createArguments(10012, task, task.getId()),
                            10012);
                }
            }
            break;
            default:
                break;
        }
    }
}
