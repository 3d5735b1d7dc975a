/*
 * Shows a user's collections as a list of PickedVideoData items, with a hint layout in place of an
 * empty list in modes 1 and 2, and turns item clicks into page launches. init stores weak
 * references, asks PickedVideoDataProxy for collections and builds an initial view. Each
 * successful load arrives in onCollectionsLoaded, which rebuilds the list through populate,
 * remeasures and notifies the listener. Mode 0 always shows a list headed by an add entry, while
 * other modes show the hint layout when there is nothing to list. Add, update and delete calls
 * record their request id in pendingRequestId, so only the matching result callback can show a
 * failure toast.
 */
package com.qq.im.profile.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.profile.PickedVideoDataProxy;
import com.qq.im.profile.PickedVideoDataProxy$PickedVideoDataProxyListener;
import com.qq.im.profile.collection.CollectionSelectActivity;
import com.qq.im.profile.collection.data.Collection;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseListLayout;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickUnlocker;

public class PickedVideoLayout extends RelativeLayout implements PickedVideoDataProxy$PickedVideoDataProxyListener,
        PickedVideoListView$PickedVideoListViewListener
{
    /**
     * Delay in milliseconds before the posted ClickUnlocker runs after an accepted click.
     */
    private static final long CLICK_DELAYED_TIME = 500;
    /**
     * Number of id -2 placeholder items shown for list type 0 in mode 0 when there are no
     * collections.
     */
    private static final int EMPTY_POP_COLLECTION_COUNT = 4;

    private PickedVideoDataProxy dataProxy = new PickedVideoDataProxy();

    /**
     * Held weakly so this view does not keep the activity or listener reachable; each use calls
     * get() and skips the work when the referent is gone or release has set the field to null.
     */
    private WeakReference activityRef;
    private WeakReference listenerRef;

    private int listType;
    /**
     * 0 builds the list with an add entry at once; 1 and 2 wait for loaded collections, and 2 also
     * adds the hint layout under a non-empty list.
     */
    private int mode = 0;
    private String uin;
    private String nickName;
    private boolean multiSelect = false;
    /**
     * True while the hint layout shows its empty-state text; setNickName uses it to pick the
     * matching string.
     */
    private boolean showOwnerTitle = false;
    private PickedVideoListView listView;
    private View extendView;

    private int layoutWidth;
    private int layoutHeight;

    /**
     * Id of the latest add, update or delete request, or -1 when none is pending; a newer request
     * replaces an older one, whose result is then ignored.
     */
    private long pendingRequestId = -1;
    /**
     * Set on each accepted click and checked before any other click is handled; setClickLocked is
     * the static way to change it.
     */
    private boolean clickLocked;

    public PickedVideoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Must run before the other methods rely on the proxy or the references. In mode 0 the add
     * entry, plus placeholders for list type 0, shows before data arrives; modes 1 and 2 leave the
     * view empty until onCollectionsLoaded.
     */
    public void init(QQAppInterface app, Activity activity, String uin, int type, int mode, boolean multiSelect,
            String nickname, PickedVideoLayout$PickedVideoLayoutListener listener)
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "init, uin:" + uin + " listtype:" + type + " multiselect:" + multiSelect + " nick:"
                    + nickname);
        }

        activityRef = new WeakReference(activity);
        listenerRef = new WeakReference(listener);

        this.mode = mode;
        listType = type;
        nickName = nickname;
        this.uin = uin;
        this.multiSelect = multiSelect;

        dataProxy.init(app, this.uin, this);

        // 通过api获得视频列表
        dataProxy.getCollections(true);

        // 删除所有的subviews.
        removeAllViews();

        if (mode == 0)
        {
            // 一次性显示
            populate(null);
        }
        else if (mode == 1)
        {
        }
        else if (mode == 2)
        {
        }

        // The host receives the size of the initial view here and again after each successful
        // load.
        measureSize();

        if (listener != null)
        {
            listener.onSizeChanged(layoutWidth, layoutHeight);
        }
    }

    /**
     * Stops the proxy and list view and drops both references; afterwards showToast, openPlayPage
     * and openAddVideoPage do nothing, and the load and click paths no longer reach a listener.
     */
    public void release()
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "unInit");
        }

        if (dataProxy != null)
        {
            dataProxy.release();
        }

        if (listView != null)
        {
            listView.release();
            listView = null;
        }

        activityRef = null;
        listenerRef = null;
    }

    /**
     * 完成布局，计算着视图的高宽.
     */
    private void measureSize()
    {
        // A measure spec of 0 means UNSPECIFIED with size 0, so the layout measures to its content
        // size whatever its parent allows.
        measure(0, 0);

        layoutHeight = this.getMeasuredHeight();
        layoutWidth = this.getMeasuredWidth();

        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "calcLayoutSize, width:" + layoutWidth + " height:" + layoutHeight);
        }
    }

    /**
     * A negative themeId means a new collection, so it is added; otherwise the existing one is
     * updated. Either way the returned id becomes the only request whose result can raise a toast.
     */
    public void saveCollection(int themeId, String themeName, ArrayList vids)
    {
        if (themeId < 0)
        {
            pendingRequestId = dataProxy.addCollection(themeName, vids);
        }
        else
        {
            pendingRequestId = dataProxy.updateCollection(themeId, themeName, vids, themeName);
        }
    }

    public void selectByVid(String vid)
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "selectByVid:" + vid);
        }

        // An empty vid matches nothing, and without a list view there is nothing to mark.
        if ((TextUtils.isEmpty(vid)) || (listView == null))
        {
            return;
        }

        // Marks every item whose video list holds a video with this vid. Items already selected
        // stay selected, so more than one collection can end up marked.
        int total = listView.getCount();
        if (total > 0)
        {
            for (int i = 0; i < total; i++)
            {
                PickedVideoListView$PickedVideoData data = listView.getItem(i);
                if ((data == null) || (data.filters == null) || (data.filters.size() <= 0))
                {
                    continue;
                }

                for (Iterator localIterator = data.filters.iterator(); localIterator.hasNext(); )
                {
                    StoryVideoItem item = (StoryVideoItem) localIterator.next();
                    if (vid.equals(item.mVid))
                    {
                        data.setSelected(true);
                        break;
                    }
                }
            }
        }
        // Redraws even when nothing matched.
        listView.refreshList();
    }

    public void refresh()
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "update");
        }
        dataProxy.getCollections(true);
    }

    /**
     * Selects only the first item with the given id; notify is passed through to the list view's
     * selectItem.
     */
    public void selectById(int id, boolean notify)
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "select, id:" + id + "multi:" + notify);
        }

        if (listView == null)
        {
            return;
        }

        int total = listView.getCount();
        for (int i = 0; i < total; i++)
        {
            PickedVideoListView$PickedVideoData data = listView.getItem(i);
            if (data.id == id)
            {
                listView.selectItem(i, notify);
                break;
            }
        }
    }

    /**
     * Only updates text while the hint layout is attached; the format string is chosen by
     * showOwnerTitle, the same choice showExtendLayout made.
     */
    public void setNickName(String nick)
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "setNickName:" + nick);
        }
        nickName = nick;

        View localView = findViewById(R.id.op_collectxlist_tip_layout);
        if (localView != null)
        {
            TextView tvNickname = (TextView) localView.findViewById(R.id.op_collectxlist_tip_text);

            nick = ellipsizeName(tvNickname, nick);

            if (showOwnerTitle)
            {
                tvNickname.setText(getResources().getString(2131368225, new Object[] {
                    nick }));
            }
            else
            {
                tvNickname.setText(getResources().getString(2131368224,
                        new Object[] { nick }));
            }
        }
    }

    /**
     * Creates the list view once and keeps it until release or the empty-state hint drops it. Only
     * list type 0 gets the top and left margins, and in mode 0 it also gets a right-aligned title;
     * other list types keep default layout params.
     */
    private void ensureListView()
    {
        if (listView == null)
        {
            listView = new PickedVideoListView(getContext());
            listView.setListener(this);
            listView.setType(listType);
            addView(listView);

            // 设置高度
            if (listType == 0)
            {
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int i = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(75.0F), getResources());
                localLayoutParams.setMargins(AIOUtils.dpToPx(10.0F, getResources()), i, 0, 0);
                listView.setLayoutParams(localLayoutParams);

                if (mode == 0)
                {
                    TextView tvTitle = new TextView(getContext());
                    tvTitle.setSingleLine(true);
                    tvTitle.setText(getResources().getString(2131368226));
                    tvTitle.setTextColor(-4473925);
                    // The size is computed in pixels from a scaled design size and then converted
                    // back to sp, since setTextSize(float) takes sp.
                    int fontSize = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(28.0F), getResources());
                    tvTitle.setTextSize(RDBaseListLayout.pxToSp(getContext(), fontSize));
                    addView(tvTitle);

                    localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // fontSize is reused here as the top margin of the title.
                    fontSize = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(38.0F), getResources());
                    int rightMargin = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(36.0F), getResources());
                    localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    localLayoutParams.setMargins(0, fontSize, rightMargin, 0);
                    tvTitle.setLayoutParams(localLayoutParams);
                }
            }
        }
    }

    /**
     * 显示列表，生成桌面icon.
     */
    private void populate(List collections)
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "initView, type:" + listType + " mode:" + mode);
        }

        if (mode == 0)
        {
            // Mode 0 always puts the id -1 entry first, labelled according to the list type.
            ensureListView();
            listView.clear(false);
            if (listType == 0)
            {
                PickedVideoListView$PickedVideoData data = new PickedVideoListView$PickedVideoData(-1, "添加精选",
                        2130841570);
                listView.addItem(data, false);
            }
            else
            {
                PickedVideoListView$PickedVideoData data = new PickedVideoListView$PickedVideoData(-1, "新建",
                        2130841570);
                listView.addItem(data, false);
            }

            // 遵照ui，添加几个empty item
            if ((collections == null) || (collections.size() == 0))
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(TAG, 2, "initView, collection is null");
                }

                if (listType == 0)
                {
                    for (int i = 0; i < EMPTY_POP_COLLECTION_COUNT; i++)
                    {
                        PickedVideoListView$PickedVideoData localPickedVideoData = new PickedVideoListView$PickedVideoData(-2, "",
                                2130842447);
                        listView.addItem(localPickedVideoData, false);
                    }

                    listView.refreshList();
                }
                return;
            }
        }
        else
        {
            // 附加一个说明信息的layout.
            if ((collections == null) || (collections.size() == 0))
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(TAG, 2, "initView, show extendlayout:" + nickName);
                }

                showExtendLayout(true, nickName);
                return;
            }

            // A previous empty-state hint is removed before the list is rebuilt.
            if (extendView != null)
            {
                removeView(extendView);
                extendView = null;
            }

            ensureListView();
            listView.clear(false);

            // The list view must exist before this call, since showExtendLayout reads its item
            // height to place the hint under the list.
            if (mode == 2)
            {
                showExtendLayout(false, nickName);
            }
        }

        // 加由API返回的精选items.
        Iterator iterator = collections.iterator();
        while (iterator.hasNext())
        {
            Collection col = (Collection) iterator.next();
            // A collection without videos gets a fixed image and no video list. Otherwise the
            // first video's thumbnail becomes the cover and the whole video list is attached,
            // which openPlayPage and selectByVid read.
            if ((col.videoItems == null) || (col.videoItems.size() <= 0))
            {
                PickedVideoListView$PickedVideoData data = new PickedVideoListView$PickedVideoData(col.themeId, col.themeName,
                        2130842451);
                listView.addItem(data, false);
                continue;
            }

            StoryVideoItem svItem = (StoryVideoItem) col.videoItems.get(0);
            String thumbUrl = svItem.getThumbUrl();
            PickedVideoListView$PickedVideoData data = new PickedVideoListView$PickedVideoData(col.themeId, col.themeName, thumbUrl, col.videoItems);
            listView.addItem(data, false);
        }

        listView.setMultiSelect(multiSelect);
        listView.refreshList();
    }

    /**
     * Both launch paths use request code 10013; this one sends action_type 10, while the dialog's
     * CollectionFinishActivity launch sends 11.
     */
    private void openAddVideoPage()
    {
        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "enterAddVideoPage");
        }

        Activity activity = null;
        if (activityRef != null)
        {
            activity = (Activity) activityRef.get();
        }
        if (activity == null)
        {
            return;
        }

        // 进入精选视频添加的流程
        Intent localIntent = new Intent(getContext(), CollectionSelectActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        localIntent.putExtra("action_type", 10);
        activity.startActivityForResult(localIntent, 10013);
    }

    private void openPlayPage(PickedVideoListView$PickedVideoData data)
    {
        Activity activity = null;
        if (data == null)
        {
            return;
        }
        if (activityRef != null)
        {
            activity = (Activity) activityRef.get();
        }
        if (activity == null)
        {
            return;
        }

        // Without videos there is nothing to play, so the click ends here.
        if (data.filters.size() == 0)
        {
            if (QLog.isColorLevel())
            {
                QLog.d("PickedVideoLayout", 2, "enterPlayVideoPage, video list is null");
            }
            return;
        }
        if (QLog.isColorLevel())
        {
            QLog.d("PickedVideoLayout", 2, "enterPlayVideoPage, id:" + data.id + " uin:" + uin);
        }
        // Looks up the user item for this layout's uin and hands it to the player together with
        // the collection's videos.
        QQUserUIItem item = ((UserManager) SuperManager.getInstance().getManager(2)).getUserItem(UserManager.resolveUserId(uin));
        QIMStoryPlayVideoActivity.launch(activity, data.filters, item, null, data, null);
    }

    /**
     * 把附加的布局layout打开.
     */
    private void showExtendLayout(boolean showTitle, String nick)
    {
        showOwnerTitle = showTitle;

        if (extendView != null)
        {
            removeView(extendView);
        }

        extendView = LayoutInflater.from(getContext()).inflate(2130904032,
                null);
        if (showTitle)
        {
            // 水平居中显示。
            removeAllViews();
            if (listView != null)
            {
                listView.release();
                listView = null;
            }
            TextView tvText = (TextView) extendView.findViewById(R.id.op_collectxlist_tip_text);

            nick = ellipsizeName(tvText, nick);

            tvText.setText(getResources().getString(2131368225,
                    new Object[] { nick }));
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(186.0F), getResources());
            localLayoutParams.setMargins(0, margin, 0, 0);
            localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            extendView.setLayoutParams(localLayoutParams);
        }
        else
        {
            // 修改图片
            ImageView ivTip = (ImageView) extendView.findViewById(R.id.op_collectxlist_tip_img);
            ivTip.setImageDrawable(getResources().getDrawable(
                    2130841571));

            // 修改文字
            TextView tvText = (TextView) extendView.findViewById(R.id.op_collectxlist_tip_text);
            nick = ellipsizeName(tvText, nick);

            tvText.setText(getResources().getString(2131368224, new Object[] { nick }));

            // 计算位置：一个item的高度 + 固定间距。
            if (listView != null)
            {
                // If the list reports no positive item height, no layout params are set on the
                // hint here.
                int ditemHeight = listView.getItemHeight();
                if (ditemHeight > 0)
                {
                    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = ditemHeight
                            + AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(112.0F), getResources());
                    localLayoutParams.setMargins(0, margin, 0, 0);
                    localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    extendView.setLayoutParams(localLayoutParams);
                }
            }
        }

        // 设置图片高宽。
        if ((mode == 2 && !showOwnerTitle)
                || (mode != 2))
        {
            ImageView ivTip = (ImageView) extendView.findViewById(R.id.op_collectxlist_tip_img);
            ViewGroup.LayoutParams localLayoutParams1 = ivTip.getLayoutParams();
            if (localLayoutParams1 != null)
            {
                localLayoutParams1.width = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(470.0F), getResources());
                localLayoutParams1.height = AIOUtils.dpToPx(RDBaseListLayout.scaleDesignSize(312.0F), getResources());
            }
        }
        addView(extendView);
    }

    /**
     * Shortens text to fit 100 dp measured with the view's paint and ends it with "...". A null
     * view, or null or empty text, comes back unchanged. Example: with a 100 px limit and "..."
     * measuring 12 px, 88 px are left; with 10 px characters the ninth would bring the sum to 90,
     * so eight characters plus "..." are returned.
     */
    private String ellipsizeName(TextView tvText, String textStr)
    {
        if ((tvText != null) && (!TextUtils.isEmpty(textStr)))
        {
            if (QLog.isColorLevel())
            {
                QLog.d(TAG, 2, "checkNameLength, in:" + textStr);
            }
            Paint paint = tvText.getPaint();
            int tvWidth = AIOUtils.dpToPx(100.0F, getResources());
            if (paint.measureText(textStr) <= tvWidth)
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(TAG, 2, "checkNameLength, length OK");
                }
                return textStr;
            }
            else
            {
                float ellipsizeWidth = paint.measureText("...");
                float rlLayoutWidth = tvWidth - ellipsizeWidth;
                StringBuilder builder = new StringBuilder();
                // If the ellipsis alone does not fit, only the ellipsis is returned.
                if (ellipsizeWidth >= tvWidth)
                {
                    if (QLog.isColorLevel())
                    {
                        QLog.d(TAG, 2, "checkNameLength, tvwidth error:" + tvWidth);
                    }
                    return "...";
                }

                float textMeasureWidth = 0f;
                // Widths are summed one character at a time; a single character wider than the
                // budget, or a sum reaching it, stops the copy.
                for (int i = 0; i != textStr.length(); i++)
                {
                    char curChar = textStr.charAt(i);
                    float curCharWidth = paint.measureText(String.valueOf(curChar));
                    if (curCharWidth > rlLayoutWidth)
                    {
                        break;
                    }
                    textMeasureWidth += curCharWidth;
                    if (textMeasureWidth < rlLayoutWidth)
                    {
                        builder.append(curChar);

                    }
                    else
                    {
                        break;
                    }
                }
                builder.append("...");
                if (QLog.isColorLevel())
                {
                    QLog.d(TAG, 2, "checkNameLength, out:" + builder.toString());
                }
                return builder.toString();
            }
        }
        return textStr;
    }

    @Override
    public void onDelete(int index, PickedVideoListView$PickedVideoData data)
    {
        // The item text is passed as the collection name for the delete request.
        if (data != null)
        {
            if (QLog.isColorLevel())
            {
                QLog.d(TAG, 2, "onCollectionDelete, id:" + data.id);
            }
            pendingRequestId = dataProxy.deleteCollection(data.id, data.text);
        }

    }

    @Override
    public void onItemClick(int index, PickedVideoListView$PickedVideoData data)
    {
        if (data == null)
        {
            return;
        }

        if (QLog.isColorLevel())
        {
            QLog.d(TAG, 2, "onCollectionClick, id:" + data.id);
        }

        // 是否锁定了点击事件？避免频繁点击。
        if (clickLocked)
        {
            return;
        }

        clickLocked = true;
        postDelayed(new ClickUnlocker(PickedVideoLayout.this), CLICK_DELAYED_TIME);

        PickedVideoLayout$PickedVideoLayoutListener listener = null;

        // 获得引用对象。
        if (this.listenerRef != null)
        {
            listener = (PickedVideoLayout$PickedVideoLayoutListener) this.listenerRef.get();
        }

        // Only the add entry checks the limit: with 12 or more collections the click stops here,
        // and the toast is shown unless the listener returns true from onMaxSelectReached.
        if (data.id == -1)
        {
            ArrayList collections = dataProxy.getCollections(false);
            if ((collections != null) && (collections.size() >= 12))
            {
                // 达到最大数目了。
                if ((listener == null) || !listener.onMaxSelectReached(12))
                {
                    showToast(getResources().getString(2131368238));
                }
                return;
            }
        }

        // 给用户响应的机会
        boolean userProcessed = false;
        // The listener sees the click before the default add or play page opens.
        if (listener != null)
        {
            userProcessed = listener.onItemClick(index, data);
        }

        if (userProcessed)
        {
            if (QLog.isColorLevel())
            {
                QLog.d(TAG, 2, "onCollectionClick, user processed:" + data.id);
            }
        }
        else if (data.id == -1)
        {
            openAddVideoPage();
        }
        else
        {
            openPlayPage(data);
        }
    }

    /**
     * Does nothing once the activity is gone or released.
     */
    private void showToast(String msg)
    {
        Activity activity = null;
        if (activityRef != null)
        {
            activity = (Activity) activityRef.get();
        }
        if (activity == null)
        {
            return;
        }
        QQToast.makeText(activity, QQToast.ICON_ERROR, msg, 0).show();
    }

    @Override
    public void onCollectionsLoaded(int result, String errMsg, List collections)
    {
        // Failed loads are ignored and the current view is kept.
        if (result == 0)
        {
            if (QLog.isColorLevel())
            {
                QLog.d(TAG, 2, "onGetCollections");
            }

            populate(collections);
            measureSize();

            PickedVideoLayout$PickedVideoLayoutListener listener = null;

            // 获得引用对象。
            if (this.listenerRef != null)
            {
                listener = (PickedVideoLayout$PickedVideoLayoutListener) this.listenerRef.get();
            }

            // onDataReady runs after the new list is in place and before onSizeChanged, so the
            // listener can reselect items in it.
            if (listener != null)
            {
                listener.onDataReady();
                listener.onSizeChanged(layoutWidth, layoutHeight);
            }
        }
    }

    @Override
    public void onAddResult(long reqId, int result, String errMsg, int collectionId, String collectionName)
    {
        // Results for any other request id are dropped.
        if (pendingRequestId == reqId)
        {
            pendingRequestId = -1;

            if (result != 0)
            {
                // something is wrong
                String failMsg = getResources().getString(2131368240,
                        collectionName);
                // A non-empty server message replaces the formatted fallback text.
                if (!TextUtils.isEmpty(errMsg))
                {
                    failMsg = errMsg;
                }
                showToast(failMsg);
            }
        }
    }

    @Override
    public void onDeleteResult(long reqId, int result, String errMsg, int collectionId, Object deleteName)
    {
        if (pendingRequestId == reqId)
        {
            pendingRequestId = -1;

            if (result != 0)
            {
                // something is wrong
                if (deleteName instanceof String)
                {
                    String failMsg = getResources().getString(2131368236,
                            (String) deleteName);

                    if (!TextUtils.isEmpty(errMsg))
                    {
                        failMsg = errMsg;
                    }
                    showToast(failMsg);
                }
            }
        }
    }

    @Override
    public void onModifyResult(long reqId, int result, String errMsg, int collectionId, Object modifyName)
    {
        if (pendingRequestId == reqId)
        {
            pendingRequestId = -1;

            if (result != 0)
            {
                if (QLog.isColorLevel())
                {
                    QLog.d(TAG, 2, "ModifyCollection failed. errorCode =" + result + ",reason= " + errMsg);
                }

                // something is wrong
                if (modifyName instanceof String)
                {
                    String failMsg = getResources().getString(2131368239,
                            (String) modifyName);
                    if (!TextUtils.isEmpty(errMsg))
                    {
                        failMsg = errMsg;
                    }
                    showToast(failMsg);
                }
            }
        }
    }

    /**
     * Static setter for clickLocked that returns the value it set.
     */
    public static boolean setClickLocked(PickedVideoLayout layout, boolean flag)
    {
        layout.clickLocked = flag;
        return flag;
    }

    private static final String TAG = "PickedVideoLayout";
}
