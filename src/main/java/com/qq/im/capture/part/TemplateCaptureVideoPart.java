/*
 * Builds and runs a capture panel with two horizontal rows: a template row and, below it, a
 * video-template row. Both rows are centred by snap helpers and handed together to a
 * NestedScrollingParentLayout. Template data arrives through onDataChange, gets a blank entry
 * prepended, and is passed to the main thread. Picking a template in selectTemplate either applies
 * a non-video template at once or reveals the video row; onVideoItemClick then applies the chosen
 * QIMTemplateItem through applyTemplateItem and the combo manager, and refreshComboViews builds or
 * reuses a row of combo buttons. onRestore looks up every view, so view-touching methods must not
 * run before it. handleMessage on workHandler keeps the two rows aligned and selects the centred
 * video.
 */
package com.qq.im.capture.part;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.beginner.data.BeginnerTaskSet;
import com.qq.im.capture.QIMCaptureController;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.TemplateGalleryAdapter;
import com.qq.im.capture.adapter.TemplateGalleryAdapter$ItemClickListener;
import com.qq.im.capture.adapter.TemplateGalleryAdapter$LinearItemDecoration;
import com.qq.im.capture.adapter.TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder;
import com.qq.im.capture.adapter.TemplateVideoGalleryAdapter;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.im.capture.data.CaptureComboManager$CaptureComboListener;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.CaptureTemplateManager$CaptureTemplateDataListener;
import com.qq.im.capture.data.ComboSet;
import com.qq.im.capture.data.FilterSet;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.data.TemplateSet;
import com.qq.im.capture.paster.CaptureComboInteractQAPaster;
import com.qq.im.capture.util.NestedScrollingParentLayout;
import com.qq.im.capture.util.RecyclerViewItemTouchListener;
import com.qq.im.capture.util.RecyclerViewItemTouchListener$ItemClickListener;
import com.qq.im.capture.view.CustomLinearSnapHelper;
import com.qq.im.capture.view.QIMCommonLoadingProgress;
import com.qq.im.capture.view.QIMLoadingViewWithRetry;
import com.qq.im.capture.view.SpeedFlexibleRecyclerView;
import com.tencent.common.app.AppInterface;
import com.tencent.image.QQLiveImage;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools$ComboFilterData;
import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMMsgReportItem;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.TemplateTouchListener;
import unnamed.TemplateListPostTask;
import unnamed.TemplateItemClickHandler;
import unnamed.TemplateScrollListener;
import unnamed.VideoItemClickHandler;
import unnamed.TemplateScrollToTask;
import unnamed.VideoAttachStateListener;
import unnamed.ComboClickListener;
import unnamed.VideoScrollListener;

/**
 * QIM视频模板拍摄界面
 * 由两行RecyclerView组成：上方的模板列表和下方的视频模板列表，均使用 CustomLinearSnapHelper 居中对齐
 */
public class TemplateCaptureVideoPart extends CaptureVideoPart implements Handler.Callback,CaptureComboManager$CaptureComboListener,CaptureTemplateManager$CaptureTemplateDataListener {
    private SpeedFlexibleRecyclerView templateRecycler; //模板列表
    private TemplateGalleryAdapter templateAdapter; //模板Adapter
    private CustomLinearSnapHelper templateSnapHelper; //模板RecyclerView的SnapHelper（居中滚动）

    private TextView titleView; //模板标题
    private TextView subtitleView; //模板副标题

    private SpeedFlexibleRecyclerView videoRecycler; //视频模板列表
    private TemplateVideoGalleryAdapter videoAdapter; //视频模板Adapter
    private CustomLinearSnapHelper videoSnapHelper; //视频模板RecyclerView的SnapHelper（居中滚动）

    private LinearLayout comboContainer; //连击容器
    private View touchOverlay; //视频模板区域的触摸层

    /**
     * Widths of 60, 68 and 84 dp, converted to pixels once in the constructor. largeItemWidth also
     * sets the template row's side padding and its linked scroll range.
     */
    private int smallItemWidth;
    private int mediumItemWidth;
    private int largeItemWidth;

    /**
     * Display size in pixels, read once in the constructor. Every card size and padding below is
     * derived from these two values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Template row padding, (screenWidth - largeItemWidth) / 2, so the first and last large item
     * can rest in the centre of the screen.
     */
    private int sidePadding;

    private int normalCardHeight;       //未选中的卡片
    private int expandedCardHeight;     //选中后的卡片高度

    /**
     * Width of an expanded card at a 2:3 width-to-height ratio of expandedCardHeight. It drives
     * the video row's start offset, its scroll range and the subtitle width.
     */
    private int expandedCardWidth;
    /**
     * The same 2:3 ratio applied to normalCardHeight. Here it only feeds cardInset, and it is
     * exposed through getCollapsedCardHeight.
     */
    private int collapsedCardHeight;
    /**
     * Half the difference between expandedCardWidth and collapsedCardHeight.
     */
    private int cardInset;
    /**
     * Spacing given to the video item decoration: half of (12% of screenWidth minus cardInset). It
     * also shifts the video row padding in opposite directions at each end.
     */
    private int itemSpacing;
    /**
     * Left offset that centres one expanded card: (screenWidth - expandedCardWidth) / 2.
     */
    private int videoStartOffset;
    /**
     * Receives both rows, both snap helpers and a scroll range per row in onRestore.
     */
    private NestedScrollingParentLayout scrollParent;

    /**
     * Share of screen width used in the itemSpacing formula.
     */
    private final double ratioOffset = 0.12;
    /**
     * Exposed to outside code through getInterpolator.
     */
    private AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private final float maxScale = 0.8f;
    private final float minScale = 0.5f;

    private TemplateData usingTemplateData; //记录当前的使用的模板数据
    private List templateList; //模板列表数据

    private Drawable failedIcon; //默认错误占位图
    private Drawable loadingIcon; //默认loading占位图

    /**
     * Posting through it keeps the template list update on the main thread.
     */
    private Handler mainHandler; //主线程Handler
    /**
     * Created with this part as its callback. Message codes 1003 and 1004 are acted on in
     * handleMessage.
     */
    private Handler workHandler; //处理本类消息的Handler

    private TemplateSet pendingTemplateSet;
    /**
     * Read and written from outside through isTemplateApplied and setTemplateApplied, and not
     * touched elsewhere in this class.
     */
    private boolean hasAppliedTemplate;
    /**
     * Entry picked in the template row. selectTemplate sets it only after a matching item is
     * found; onTemplateSetApplied and toggleTemplateSelection compare against it.
     */
    public TemplateData currentTemplateData; //保存当前的模板数据

    //点击事件监听
    private TemplateGalleryAdapter$ItemClickListener templateItemClickListener = new TemplateItemClickHandler(this);
    /**
     * Like the click listener above, these helpers are created once with a reference to this part
     * and wired to the views in onRestore. The exception is comboClickListener, which
     * refreshComboViews sets on each combo label.
     */
    private RecyclerView.OnScrollListener templateScrollListener = new TemplateScrollListener(this);
    private RecyclerViewItemTouchListener$ItemClickListener videoItemClickListener = new VideoItemClickHandler(this);
    private RecyclerView.OnChildAttachStateChangeListener videoAttachListener = new VideoAttachStateListener(this);
    private View.OnClickListener comboClickListener = new ComboClickListener(this);

    //缩放的比例
    private final float shrinkScale = 0.95f;

    /**
     * Guide tag from the last applyTemplateAtIndex call, stored even when the index is rejected.
     * isNotGuideEffect reads it to decide whether combo icons are refreshed.
     */
    private String pendingApplyTag;
    private RecyclerView.OnScrollListener videoScrollListener = new VideoScrollListener(this);

    /**
     * These static methods expose private fields and methods to code that holds an instance. Each
     * reads or writes one field, or forwards one call, with no extra logic.
     */
    public static float callComputeScale(TemplateCaptureVideoPart part, int min, int valueOffset, float diff) {
        return part.computeScale(min, valueOffset, diff);
    }

    public static int getScreenWidth(TemplateCaptureVideoPart part) {
        return part.screenWidth;
    }

    public static Handler getWorkHandler(TemplateCaptureVideoPart part) {
        return part.workHandler;
    }

    public static AccelerateDecelerateInterpolator getInterpolator(TemplateCaptureVideoPart part) {
        return part.accelerateInterpolator;
    }

    public static LinearLayout getComboContainer(TemplateCaptureVideoPart part) {
        return part.comboContainer;
    }

    public static TemplateGalleryAdapter getTemplateAdapter(TemplateCaptureVideoPart part) {
        return part.templateAdapter;
    }

    public static TemplateVideoGalleryAdapter getVideoAdapter(TemplateCaptureVideoPart part) {
        return part.videoAdapter;
    }

    public static TemplateData getUsingTemplateData(TemplateCaptureVideoPart part) {
        return part.usingTemplateData;
    }

    public static CustomLinearSnapHelper getTemplateSnapHelper(TemplateCaptureVideoPart part) {
        return part.templateSnapHelper;
    }

    public static SpeedFlexibleRecyclerView getTemplateRecycler(TemplateCaptureVideoPart part) {
        return part.templateRecycler;
    }

    public static List getTemplateList(TemplateCaptureVideoPart part) {
        return part.templateList;
    }

    public static void callApplyTemplateItem(TemplateCaptureVideoPart part, QIMTemplateItem item) {
        part.applyTemplateItem(item);
    }

    public static void callSelectTemplate(TemplateCaptureVideoPart part, TemplateData data, View view) {
        part.selectTemplate(data, view);
    }

    public static boolean isTemplateApplied(TemplateCaptureVideoPart part) {
        return part.hasAppliedTemplate;
    }

    /**
     * Stores the flag and returns the value passed in, so the call can be used inside an
     * expression.
     */
    public static boolean setTemplateApplied(TemplateCaptureVideoPart part, boolean applied) {
        part.hasAppliedTemplate = applied;
        return applied;
    }

    public static int getLargeItemWidth(TemplateCaptureVideoPart part) {
        return part.largeItemWidth;
    }

    public static SpeedFlexibleRecyclerView getVideoRecycler(TemplateCaptureVideoPart part) {
        return part.videoRecycler;
    }

    public static int getMediumItemWidth(TemplateCaptureVideoPart part) {
        return part.mediumItemWidth;
    }

    public static int getSmallItemWidth(TemplateCaptureVideoPart part) {
        return part.smallItemWidth;
    }

    public static int getExpandedCardWidth(TemplateCaptureVideoPart part) {
        return part.expandedCardWidth;
    }

    public static int getExpandedCardHeight(TemplateCaptureVideoPart part) {
        return part.expandedCardHeight;
    }

    public static int getCollapsedCardHeight(TemplateCaptureVideoPart part) {
        return part.collapsedCardHeight;
    }

    public static int getNormalCardHeight(TemplateCaptureVideoPart part) {
        return part.normalCardHeight;
    }

    /**
     * Precomputes every size used by the two rows from the display metrics. Example on a 1080x1920
     * screen where 84 dp is 252 px: sidePadding 414, normalCardHeight 857, expandedCardHeight
     * 1036, expandedCardWidth 691, collapsedCardHeight 571, cardInset 60, itemSpacing 34 and
     * videoStartOffset 194.
     */
    public TemplateCaptureVideoPart(AppInterface ai, View view) {
        super(ai, view);

        mainHandler = new Handler(Looper.getMainLooper());
        // Handler(Callback) binds to the current thread's Looper. The part must therefore be built
        // on a thread that has one, and handleMessage then runs on that same thread.
        workHandler = new Handler(this);

        //预先测量控件宽度
        smallItemWidth = AIOUtils.dp2px(60f,this.view.getResources());
        mediumItemWidth = AIOUtils.dp2px(68f,this.view.getResources());
        largeItemWidth = AIOUtils.dp2px(84f,this.view.getResources());

        screenWidth = this.view.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.view.getResources().getDisplayMetrics().heightPixels;

        sidePadding = (screenWidth - largeItemWidth)/2;

        // The 1.1 factor enlarges both card heights. Multiplying by 2/3 turns a height into the
        // width of a 2:3 card.
        normalCardHeight = (int)(0.406*screenHeight*1.1);
        expandedCardHeight = (int)(0.491*screenHeight*1.1);
        expandedCardWidth = (int)(0.491*screenHeight*1.1*2.0/3.0);

        collapsedCardHeight = (int)(0.406*screenHeight*1.1*2.0/3.0);

        cardInset = (expandedCardWidth - collapsedCardHeight)/2;
        // The cast happens before the integer division. For the example sizes: (int)(129.6 - 60) =
        // 69, and 69 / 2 = 34.
        itemSpacing = (int)(screenWidth*ratioOffset-cardInset)/2;

        videoStartOffset = (screenWidth - expandedCardWidth)/2 ;

        // Placeholder drawables used by loadItemIcon while an icon loads or after it fails.
        failedIcon = this.view.getResources().getDrawable(2130838718);
        loadingIcon = this.view.getResources().getDrawable(2130838719);
    }

    @Override
    public void onRestore(Bundle args) {
        super.onRestore(args);

        // Every view field is first assigned here. setVideoVisibility, refreshComboViews and
        // handleMessage rely on these fields being set.
        touchOverlay = this.view.findViewById(R.id.dpi);
        touchOverlay.setOnTouchListener(new TemplateTouchListener(this));

        templateRecycler = (SpeedFlexibleRecyclerView) this.view.findViewById(R.id.dpk);
        templateAdapter = new TemplateGalleryAdapter(this.view.getContext(),templateItemClickListener);
        templateRecycler.setMaxFlingVelocityX();
        templateRecycler.setNestedScrollingEnabled(true);
        templateRecycler.setAdapter(templateAdapter);
        LinearLayoutManager templateLayoutManager = new LinearLayoutManager(this.view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        templateRecycler.setLayoutManager(templateLayoutManager);
        templateRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //首尾两端须留白
        templateRecycler.setPadding(sidePadding,0,sidePadding,0);
        templateSnapHelper = new CustomLinearSnapHelper();
        templateSnapHelper.attach(templateRecycler);
        templateRecycler.addOnScrollListener(templateScrollListener);

        titleView = (TextView) this.view.findViewById(R.id.dpl);
        subtitleView = (TextView) this.view.findViewById(R.id.dpm);
        // The subtitle is 97% as wide as an expanded card.
        subtitleView.getLayoutParams().width = (int)(expandedCardWidth*0.97);

        videoRecycler = (SpeedFlexibleRecyclerView) this.view.findViewById(R.id.dpj);
        videoRecycler.setMaxFlingVelocityX();
        videoRecycler.setNestedScrollingEnabled(true);
        videoAdapter = new TemplateVideoGalleryAdapter(this.view.getContext());
        videoRecycler.setAdapter(videoAdapter);
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(this.view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        videoRecycler.setLayoutManager(videoLayoutManager);
        TemplateGalleryAdapter$LinearItemDecoration decor  = new TemplateGalleryAdapter$LinearItemDecoration(itemSpacing,itemSpacing,0,0);
        videoRecycler.addItemDecoration(decor);
        videoRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //首尾两端须留白
        videoRecycler.setPadding(videoStartOffset-itemSpacing,0,videoStartOffset+itemSpacing,0);
        videoSnapHelper = new CustomLinearSnapHelper();
        videoSnapHelper.attach(videoRecycler);
        videoRecycler.addOnScrollListener(videoScrollListener);
        videoRecycler.addOnItemTouchListener(new RecyclerViewItemTouchListener(this.view.getContext(),videoItemClickListener));
        videoRecycler.addOnChildAttachStateChangeListener(videoAttachListener);

        comboContainer = (LinearLayout) this.view.findViewById(R.id.dpg);

        scrollParent = (NestedScrollingParentLayout) this.view.findViewById(R.id.dpn);
        //设置两个列表联动滚动的范围
        scrollParent.setScrollRange(largeItemWidth, expandedCardWidth + (itemSpacing*2));
        scrollParent.setTwoRecyclerView(templateRecycler,videoRecycler,templateSnapHelper,videoSnapHelper);

        // Shows whatever templates the manager already holds before subscribing. Later changes
        // then arrive through onDataChange; onDestroy removes this subscription.
        CaptureTemplateManager templateManager = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        onDataChange(templateManager.getTemplates());
        templateManager.addDataListener(this);
    }

    @Override
    public void onPause() {
        ((CaptureTemplateManager) QIMManager.getInstance().getManager(16)).setPaused(true);

        // The combo listener is dropped while paused and registered again in onResume. The
        // template manager is also told that the part is paused.
        CaptureComboManager comboManager = ((CaptureComboManager) QIMManager.getInstance().getManager(5));
        comboManager.unregisterListener(this);

        // Pauses all QQLiveImage playback before the base class handles the pause.
        QQLiveImage.pauseAll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CaptureTemplateManager) QIMManager.getInstance().getManager(16)).setPaused(false);

        // Counterpart of onPause. onStart and applyTemplateAtIndex register the same listener too.
        CaptureComboManager comboManager = ((CaptureComboManager) QIMManager.getInstance().getManager(5));
        comboManager.registerListener(this);
    }

    @Override
    public void onDataChange(List list) {
        // A null or empty list is ignored, and the previous templateList stays in place.
        if(list == null || list.size() == 0){
            return;
        }
        //在列表头部加入一个空的模板数据
        List tempList = new ArrayList(list.size()+1);
        ArrayList itemList = new ArrayList(1);
        TemplateData templateData = TemplateData.create(itemList);
        tempList.add(templateData);
        tempList.addAll(list);
        // templateList is one entry longer than list: index 0 holds the blank entry, and list[i]
        // sits at i + 1. applyTemplateAtIndex checks its bounds against this longer list.
        templateList = tempList;

        if(QLog.isColorLevel()) {
            QLog.i("TemplateCaptureVideoPart", 2, "onDataChange " + list.size());
        }

        // The posted task gets the original list, without the blank entry. Posting to the main
        // looper keeps view work on the main thread, whichever thread delivered the data.
        mainHandler.post(new TemplateListPostTask(this, list));
    }


    /**
     * Handles a pick in the template row. Picking the current entry again, or passing null, only
     * logs. A different category first unapplies the active template set. A non-video template
     * hides the video row, clears usingTemplateData, refreshes combos and is applied at once. A
     * video template shows the video row and controls, clears its category red dot, and applies
     * nothing yet.
     */
    private void selectTemplate(TemplateData data,View view){
        if(currentTemplateData != data && data != null) {
            CaptureTemplateManager templateManager = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
            TemplateSet oldTemplateSet = templateManager.getCurrentTemplateSet();

            //选中的模板非当前模版时，撤销当前模版
            if (oldTemplateSet != null && oldTemplateSet.item instanceof QIMTemplateItem){
                // A pick in the same category keeps the active set, so switching within a category
                // does not unapply it.
                if (((QIMTemplateItem) oldTemplateSet.item).categoryId != data.categoryId){
                    oldTemplateSet.unapply((Activity)this.view.getContext(),0);
                    templateManager.setCurrentTemplateSet(null);
                }
            }

            // Panel and controls are hidden before the lookup, so they stay hidden even when no
            // item matches.
            setPanelVisible(false);
            setControlsVisible(false);
            QIMTemplateItem item = findTemplateItem(data);
            if (item == null){
                if (QLog.isColorLevel()){
                    QLog.i("TemplateCaptureVideoPart", 2,"selectTemplateDate item null"+data);
                }
            }else{
                // currentTemplateData changes only once a matching item exists, so a failed lookup
                // leaves the previous selection in place.
                currentTemplateData = data;
                setTimeLimitEnabled(false);
                setPanelVisible(false);
                if (TemplateData.isNonVideo(data)){
                    setVideoVisibility(View.GONE,null);
                    setControlsVisible(false);
                    usingTemplateData = null;
                    refreshComboViews(data);
                    applyTemplateItem(item);
                    if (QLog.isColorLevel()){
                        QLog.d("TemplateCaptureVideoPart", 2, "showVideoTemplate " + " GONE");
                    }
                }else{
                    setControlsVisible(true);
                    setVideoVisibility(View.VISIBLE, data);
                    templateManager.clearRedDot(2, data.categoryId,"");

                    // view may be null. In that case no badge is touched.
                    if(view != null){
                        View badgeView = view.findViewById(R.id.dsb);
                        badgeView.setVisibility(View.GONE); //点击后隐藏该项的角标
                    }

                    if (QLog.isColorLevel()){
                        QLog.d("TemplateCaptureVideoPart", 2, "showVideoTemplate "  + " VISIBLE");
                    }
                }
            }

        }else{
            if (QLog.isColorLevel()){
                QLog.d("TemplateCaptureVideoPart", 2, "selectTemplateDate mCurTemplateData == data");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingTemplateSet = null;

        CaptureTemplateManager templateManager = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        // Pairs with addDataListener in onRestore.
        templateManager.removeDataListener(this);
    }

    /**
     * This helper and the two after it do nothing unless providerListener is a
     * QIMCaptureController.
     */
    protected void setTimeLimitEnabled(boolean isLimit){
        if(providerListener != null && providerListener instanceof QIMCaptureController) {
            ((QIMCaptureController) providerListener).getCaptureLayout().setLimitTimeEnable(isLimit);
        }
    }

    protected void setPanelVisible(boolean visible) {
        if(providerListener != null && providerListener instanceof QIMCaptureController) {
            ((QIMCaptureController) providerListener).getCaptureLayout().setPanelVisible(visible);
        }
    }

    public void setControlsVisible(boolean visible){
        if(providerListener != null && providerListener instanceof QIMCaptureController) {
            ((QIMCaptureController) providerListener).getCaptureLayout().setControlsVisible(visible);
        }
    }

    /**
     * 切换视频模板列表的显示状态
     * @param visible    VISIBLE GONE
     */
    public void setVideoVisibility(int visible,TemplateData data){
        // Title and subtitle are hidden in both states. The combo container is hidden only when
        // the row is shown; hiding the row leaves it as it was.
        touchOverlay.setVisibility(visible);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        videoRecycler.setVisibility(visible);
        if (visible == View.VISIBLE){
            comboContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the item whose itemId equals data.selectedItemId. It returns null for null data,
     * null items or no match. Every element must be a QIMTemplateItem, the first match wins, and a
     * null selectedItemId matches nothing.
     */
    protected QIMTemplateItem findTemplateItem(TemplateData data) {
        if (data != null && data.items != null) {
            String tag = data.selectedItemId;
            for (Object object : data.items) {
                QIMTemplateItem item = (QIMTemplateItem) object;
                if (item.itemId.equals(tag))
                    return item;
            }
        }
        return null;
    }

    /**
     * @return 当前的缩放比例
     */
    private float computeScale(int min,int valueOffset,float diff){
        // Linear map from offset to scale: an offset of 0 gives 1 + diff, and an offset equal to
        // min gives 1. Example: min 100, offset 50, diff 0.2 gives a ratio of 0.5 and a scale of
        // 1.1. min must not be zero.
        double ration = 1 - (valueOffset *1.0)/min;
        float scale = (float)(ration*diff + 1);
        return scale;
    }

    /**
     * index counts positions in templateList, including the blank head entry. An index outside the
     * list only logs. A valid index scrolls the template row there and posts a
     * TemplateScrollToTask for it, so that work runs later on the view's message queue rather than
     * inside this call.
     */
    public void applyTemplateAtIndex(int index, String guideTag) {
        pendingApplyTag = guideTag;
        if(templateList == null || index < 0 || index >= templateList.size()){
            if (QLog.isColorLevel()){
                QLog.i("TemplateCaptureVideoPart", 2,"applyTemplateWithIndex mTemplateList null"+index);
            }
            return;
        }
        //监听模板的选择
        CaptureComboManager comboManager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        comboManager.registerListener(this);

        templateRecycler.scrollToPosition(index);

        templateRecycler.post(new TemplateScrollToTask(this, index));
    }

    /**
     * true re-applies the manager's current template set and restores its panel visibility. The
     * video row and controls are shown instead of the panel when the picked entry belongs to
     * another category, or when there is no set and the picked entry's categoryId is not -1. false
     * unapplies any set and hides panel, video row and controls.
     */
    public void toggleTemplateSelection(boolean isToSelect) {
        CaptureTemplateManager templateManager = (CaptureTemplateManager) QIMManager.getInstance().getManager(16);
        TemplateSet oldSet = templateManager.getCurrentTemplateSet();
        Activity activity = (Activity) this.view.getContext();
        if (isToSelect){
            if (oldSet != null){
                oldSet.apply(activity,0);
                QIMTemplateItem item = (QIMTemplateItem) oldSet.item;
                setPanelVisible(item.panelVisible);
                if (currentTemplateData != null){
                    if (currentTemplateData.categoryId != item.categoryId){
                        setVideoVisibility(View.VISIBLE,currentTemplateData);
                        setControlsVisible(true);
                        setPanelVisible(false);
                    }
                }
            }else {
                if (currentTemplateData != null && currentTemplateData.categoryId != -1){
                    setVideoVisibility(View.VISIBLE,currentTemplateData);
                    setControlsVisible(true);
                    setPanelVisible(false);
                }
            }
        }else {
            if (oldSet != null){
                oldSet.unapply(activity,0);
            }
            setPanelVisible(false);
            setVideoVisibility(View.GONE,null);
            setControlsVisible(false);
        }
    }


    /**
     * Null data only logs. Otherwise the selected item is applied, unless the manager's current
     * set already wraps that same item object (compared by reference), so repeated clicks on the
     * active item do nothing.
     */
    public void onVideoItemClick(TemplateData data) {
        if (data == null)
        {
            if(QLog.isColorLevel()) {
                QLog.d("TemplateCaptureVideoPart", 2, "onVideoItemClick mUsingTemplateData == data");
            }
            return;
        }
        QIMTemplateItem item = findTemplateItem(data);
        if (item != null){
            TemplateSet tmp = ((CaptureTemplateManager) QIMManager.getInstance().getManager(16)).getCurrentTemplateSet();
            if (tmp == null || tmp.item != item){
                if(QLog.isColorLevel()) {
                    QLog.i("TemplateCaptureVideoPart", 2, "applyTemplate " + data + " " + item +" "+ tmp);
                }
                usingTemplateData = data;

                //强引导时不刷新连击图标
                if (isNotGuideEffect()) {
                    refreshComboViews(data);
                }

                ((CaptureTemplateManager) QIMManager.getInstance().getManager(16)).clearRedDot(3, item.categoryId, item.itemId);
                applyTemplateItem(item);//真正执行模板变更
            }
        }
    }

    /**
     * Returns false only when pendingApplyTag equals "QIMGuideEffectCameraCaptureUnit".
     */
    private boolean isNotGuideEffect() {
        return TextUtils.isEmpty(pendingApplyTag) || !"QIMGuideEffectCameraCaptureUnit".equals(pendingApplyTag);
    }

    /**
     * Applies one template item through the combo manager. It first clears the video row
     * selection, then turns the time limit on only for categoryId 4 and sets panel visibility from
     * the item. It seeds the 1017 and 1018 filter descriptions and binds
     * CaptureComboInteractQAPaster combos to this view. It then calls applyCombo with apply_source
     * 1 and capture_scene 0, and reports items whose categoryId is not -1. The combo manager must
     * return a set for the item.
     */
    private void applyTemplateItem(QIMTemplateItem item){
        if(videoAdapter != null) {
            videoAdapter.setSelectedPosition(videoRecycler,-1);
        }
        if (item.categoryId == 4){
            setTimeLimitEnabled(true);
        }else{
            setTimeLimitEnabled(false);
        }
        setPanelVisible(item.panelVisible);
        //带1017类型滤镜时，初始化动画参数：非倒放，固定seed
        if(QIMTemplateItem.hasFilterType(item,1017)){
            FilterDesc barrage =item.getFilterDesc(1017);
            if(barrage!= null){
                // A new Bundle replaces any earlier one on each call, so repeated applies start
                // from the same values.
                barrage.bundle = new Bundle();
                barrage.bundle.putBoolean("bRevert",false);
                barrage.bundle.putLong("lSeed",1L);
                barrage.bundle.putBoolean("bShowEntrance", true);
            }
        }
        //带1018类型滤镜时，固定seed
        if(QIMTemplateItem.hasFilterType(item,1018)){
            FilterDesc mosaic =item.getFilterDesc(1018);
            if(mosaic!= null){
                mosaic.bundle = new Bundle();
                mosaic.bundle.putLong("lSeed",1L);
            }
        }
        CaptureComboManager comboManager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        TemplateSet set = comboManager.getTemplateSet(item);
        Bundle initBundle = new Bundle(); //初始化贴纸样式的参数
        initBundle.putInt("apply_source", 1);
        initBundle.putInt("capture_scene", 0);
        //状态为1或2时显示加载进度
        if (set.state == 1 || set.state == 2){
            QIMCommonLoadingProgress loadingProgress = QIMCommonLoadingProgress.getProgress(set);
            if (loadingProgress != null){
                loadingProgress.reset();
                setControlsVisible(true);
            }
        }
        // Pasters are bound to this part's view before applyCombo runs.
        if (set.combos != null && set.combos.size() > 0) {
            for (CaptureComboBase paster : (ArrayList<CaptureComboBase>) set.combos) {
                if (paster instanceof CaptureComboInteractQAPaster) {
                    ((CaptureComboInteractQAPaster) paster).bindView(this.view);
                }
            }
        }
        if (QLog.isColorLevel()){
            QLog.i("TemplateCaptureVideoPart", 2,"applyCombo "+set);
        }

        comboManager.applyCombo(set, (Activity) this.view.getContext(), initBundle);
        if (item.categoryId != -1) {
            QIMMsgReportItem reportItem = new QIMMsgReportItem();
            reportItem.opName = "0X8009461";
            reportItem.templateCategory = String.valueOf(item.categoryId);
            reportItem.categoryName = item.categoryName;
            reportItem.templateId = item.itemId;
            reportItem.templateName = item.itemName;
            QIMReportController.report(null, reportItem);
        }
    }


    /**
     * 界面显示当前模板的连击图标
     */
    private void refreshComboViews(TemplateData data){
        // Builds or reuses one FrameLayout per item in data.items inside comboContainer. Children
        // must stay in the order cover image, red-dot image, label, progress view, because reused
        // items are read back by index. One item or none hides the row, and null data changes
        // nothing. Example: 3 children and 5 items rebinds 3 and creates 2; 5 children and 3 items
        // rebinds the first 3 and hides the last 2.
        int size = 0;
        int childCount = 0;
        CaptureComboManager comboManager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        if (data != null){
            childCount = comboContainer.getChildCount();
            size = data.items.size();
            if(size <= 1){
                for(int i = 0;i<childCount;i++){
                    comboContainer.getChildAt(i).setVisibility(View.GONE);
                }
                comboContainer.setVisibility(View.GONE);
            }else{
                int iconSize = AIOUtils.dp2px(48f,this.view.getResources());
                comboContainer.setVisibility(View.VISIBLE);
                // childCount == size also takes this branch, and the creation loop below then runs
                // zero times.
                if (childCount <= size){
                    for(int i = 0;i<childCount;i++){
                        FrameLayout comboItem = (FrameLayout) comboContainer.getChildAt(i);
                        comboItem.setVisibility(View.VISIBLE);
                        ImageView coverImage = (ImageView) comboItem.getChildAt(0);
                        loadItemIcon(iconSize, ((QIMTemplateItem) data.items.get(i)).iconUrl, coverImage);
                        ImageView decorationImage = (ImageView) comboItem.getChildAt(1);
                        setComboItemVisible(decorationImage,((QIMTemplateItem) data.items.get(i)).categoryId,((QIMTemplateItem) data.items.get(i)).itemId);

                        TextView item = (TextView) comboItem.getChildAt(2);
                        item.setSelected(false);
                        QIMLoadingViewWithRetry progressImage = (QIMLoadingViewWithRetry) comboItem.getChildAt(3);
                        progressImage.setVisibility(View.GONE);
                        progressImage.bindProgress(QIMCommonLoadingProgress.getProgress(comboManager.getTemplateSet((QIMTemplateItem) data.items.get(i))));
                        // The label carries its item index as its tag, reset on every rebind so it
                        // follows the current position.
                        item.setTag(i);
                        // The selected item hides its red dot, selects its label and shows its
                        // progress.
                        if (((QIMTemplateItem) data.items.get(i)).itemId.equals(data.selectedItemId)){
                            decorationImage.setVisibility(View.GONE);
                            item.setSelected(true);
                            progressImage.setVisibility(View.VISIBLE);
                        }
                    }

                    for (int i = childCount; i < size; i++) {
                        int translateYValue = AIOUtils.dp2px(18f,this.view.getResources());
                        int translateXValue = AIOUtils.dp2px(4f,this.view.getResources());

                        ImageView coverImage = new ImageView(this.view.getContext());
                        loadItemIcon(iconSize, ((QIMTemplateItem) data.items.get(i)).iconUrl,coverImage);
                        // This one params object is shared by the cover, label and progress view.
                        // All three are therefore iconSize square with the same bottom and right
                        // margins.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize, iconSize);
                        params.bottomMargin = translateYValue;
                        params.rightMargin = translateXValue;
                        coverImage.setLayoutParams(params);

                        ImageView decorationImage = new ImageView(this.view.getContext());

                        decorationImage.setImageDrawable(this.view.getResources().getDrawable(2130838657));
                        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        ivParams.gravity = Gravity.TOP | Gravity.RIGHT;

                        decorationImage.setLayoutParams(ivParams);
                        setComboItemVisible(decorationImage,((QIMTemplateItem) data.items.get(i)).categoryId,((QIMTemplateItem) data.items.get(i)).itemId);


                        TextView text = new TextView(this.view.getContext());
                        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                        text.setGravity(Gravity.CENTER);
                        text.setSingleLine(true);
                        text.setEllipsize(TextUtils.TruncateAt.END);
                        text.setTextColor(this.view.getResources().getColor(2131427407));
                        text.setBackground(this.view.getResources().getDrawable(2130838720));
                        text.setOnClickListener(comboClickListener);
                        text.setLayoutParams(params);
                        text.setSelected(false);
                        text.setTag(i);

                        QIMLoadingViewWithRetry progressImage = new QIMLoadingViewWithRetry(this.view.getContext());
                        progressImage.setLayoutParams(params); //和text对齐大小
                        progressImage.setMax(10000);
                        progressImage.setCorner(iconSize);

                        progressImage.bindProgress(QIMCommonLoadingProgress.getProgress(comboManager.getTemplateSet((QIMTemplateItem) data.items.get(i))));


                        FrameLayout comboItem = new FrameLayout(this.view.getContext());
                        comboItem.addView(coverImage);
                        comboItem.addView(decorationImage);
                        comboItem.addView(text);
                        comboItem.addView(progressImage);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        comboItem.setLayoutParams(layoutParams);
                        comboContainer.addView(comboItem);
                        if (((QIMTemplateItem) data.items.get(i)).itemId.equals(data.selectedItemId)){
                            decorationImage.setVisibility(View.GONE);
                            text.setSelected(true);
                            progressImage.setVisibility(View.VISIBLE);
                        }
                    }

                }else{
                    for(int i = 0;i<childCount;i++){
                        FrameLayout comboItem = (FrameLayout) comboContainer.getChildAt(i);

                        ImageView coverImage = (ImageView) comboItem.getChildAt(0);
                        ImageView decorationImage = (ImageView) comboItem.getChildAt(1);
                        TextView item = (TextView) comboItem.getChildAt(2);
                        QIMLoadingViewWithRetry progressImage = (QIMLoadingViewWithRetry) comboItem.getChildAt(3);
                        item.setSelected(false);
                        progressImage.setVisibility(View.GONE);
                        // Surplus children are hidden but kept, so a later call with more items
                        // can reuse them.
                        if (i < size){
                            loadItemIcon(iconSize, ((QIMTemplateItem) data.items.get(i)).iconUrl, coverImage);
                            setComboItemVisible(decorationImage,((QIMTemplateItem) data.items.get(i)).categoryId,((QIMTemplateItem) data.items.get(i)).itemId);
                            comboItem.setVisibility(View.VISIBLE);
                            item.setTag(i);

                            progressImage.bindProgress(QIMCommonLoadingProgress.getProgress(comboManager.getTemplateSet((QIMTemplateItem) data.items.get(i))));

                        }else{
                            comboItem.setVisibility(View.GONE);
                        }
                        // Equivalent to i < size here, so only visible items can be marked
                        // selected.
                        if (i < data.items.size()){
                            if (((QIMTemplateItem) data.items.get(i)).itemId.equals(data.selectedItemId)){
                                decorationImage.setVisibility(View.GONE);
                                item.setSelected(true);
                                progressImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads url into imageView at size by size, with this part's placeholders and up to 10
     * retries. An empty url only logs, leaving the view's previous drawable in place.
     */
    private void loadItemIcon(int size, String url, ImageView imageView) {
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mRequestWidth = size;
        options.mRequestHeight = size;
        options.mFailedDrawable = failedIcon;
        options.mLoadingDrawable = loadingIcon;
        options.mRetryCount = 10;
        if (TextUtils.isEmpty(url)){
            if (QLog.isColorLevel()) {
                QLog.d("TemplateCaptureVideoPart", 2, "setItemIcon URL IS EMPTY 配置错误");
            }
        }else{
            URLDrawable coverDrawable = URLDrawable.getDrawable(url, options);
            //tag 作为 DecodeHandler 的解码尺寸
            coverDrawable.setTag(URLDrawableDecodeHandler.makeSizeTag(size, size));
            coverDrawable.setDecodeHandler(URLDrawableDecodeHandler.SIZED_DECODER);
            imageView.setImageDrawable(coverDrawable);
            //状态2或3时重新下载
            if(coverDrawable.getStatus() == 2 || coverDrawable.getStatus() == 3) {
                coverDrawable.restartDownload();
            }
        }
    }

    /**
     * Shows the red-dot image when the template manager has a red dot for key 3, the given
     * categoryId (passed in as index) and item id, and hides it otherwise.
     */
    private void setComboItemVisible(ImageView decorationImage,int index,String runtimeID) {

        if( ((CaptureTemplateManager)QIMManager.getInstance().getManager(16)).hasRedDot(3,index,runtimeID)){
            decorationImage.setVisibility(View.VISIBLE);
        }else{
            decorationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Filter and combo set results are ignored by this part.
     */
    @Override
    public void onFilterSetApplied(FilterSet filterSet, boolean isSuccess, int source, Bundle extras) { }

    @Override
    public void onComboSetApplied(ComboSet comboSet, boolean isSuccess, int source, Bundle extras) { }

    /**
     * Reacts only to the set holding the item picked in currentTemplateData: success hides the
     * controls and failure shows them. With no picked entry findTemplateItem returns null, so only
     * a set whose item is null would match.
     */
    @Override
    public void onTemplateSetApplied(TemplateSet templateSet, boolean isSuccess, int source, Bundle extras) {
        if (templateSet != null && templateSet.item == findTemplateItem(currentTemplateData)) {
            if (isSuccess) {
                setControlsVisible(false);
            } else {
                setControlsVisible(true);
            }
        }
    }

    /**
     * Binds and applies only the CaptureComboInteractQAPaster combos of the task set. taskSet and
     * its combos must be non-null.
     */
    @Override
    public void onBeginnerTaskSetApplied(BeginnerTaskSet taskSet, boolean isSuccess, int source, Bundle extras) {
        for (CaptureComboBase paster : (ArrayList<CaptureComboBase>) taskSet.combos) {
            if (paster instanceof CaptureComboInteractQAPaster) {
                ((CaptureComboInteractQAPaster) paster).bindView(this.view);
                paster.apply((Activity) this.view.getContext(), 0);
            }
        }
    }

    @Override
    public void onComboFilterData(VideoFilterTools$ComboFilterData args) {
    }

    @Override
    public void onStart() {
        super.onStart();
        CaptureComboManager manager = (CaptureComboManager) QIMManager.getInstance().getManager(5);
        manager.registerListener(this);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Always returns true, so the Handler treats every code as handled. 1004 aligns the video
        // row with the template row, and 1003 selects the centred video item.
        switch (msg.what){
            case 1004:{
                //视频列表滚动到与模板列表相同的位置
                View cView = templateSnapHelper.findCenterView(templateRecycler.getLayoutManager());
                // Adapter positions of the two rows are compared directly, so item i in the
                // template row must correspond to item i in the video row.
                int itemPosition = templateRecycler.getChildAdapterPosition(cView);
                View cView2 = videoSnapHelper.findCenterView(videoRecycler.getLayoutManager());
                int videoPosition =  videoRecycler.getChildAdapterPosition(cView2);
                if (itemPosition != videoPosition){
                    if (QLog.isColorLevel())
                    {
                        QLog.d("TemplateCaptureVideoPart", 2, "itemPosition="+itemPosition+" videoPosition="+videoPosition);
                    }
                    // The scroll uses the video snap helper's own scroller, targeting the template
                    // row's centred position.
                    RecyclerView.SmoothScroller scroller = videoSnapHelper.newSmoothScroller(videoRecycler.getLayoutManager());
                    scroller.setTargetPosition(itemPosition);
                    videoRecycler.getLayoutManager().startSmoothScroll(scroller);
                }
                break;
            }
            case 1003:{
                //播放居中的视频模板
                if (QLog.isColorLevel()){
                    QLog.d("TemplateCaptureVideoPart", 2, "handle msg");
                }
                View cView = videoSnapHelper.findCenterView(videoRecycler.getLayoutManager());
                TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder holder = (TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder)videoRecycler.getChildViewHolder(cView);
                if (holder != null){
                    // Restores full opacity on the centred item's video and cover before marking
                    // it selected.
                    holder.videoView.setAlpha(1.0f);
                    holder.coverImage.setAlpha(1.0f);
                }
                int itemPosition = videoRecycler.getChildAdapterPosition(cView);
                // applyTemplateItem passes -1 to this same call to clear the selection.
                videoAdapter.setSelectedPosition(videoRecycler,itemPosition);

                break;
            }
            default:
                break;
        }
        return true;
    }
}
