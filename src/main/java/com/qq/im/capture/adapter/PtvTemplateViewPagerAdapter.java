/*
 * Backs a pager of template groups, where each page is a grid of one group's templates.
 * instantiateItem builds a grid and its QIMPtvTemplateAdapter the first time a position is shown
 * and caches that grid by position. On later visits it reuses the cached grid. Each time a page
 * appears, its adapter is registered with the template manager, and destroyItem unregisters it.
 * setGroupItems must be called before the pager asks for a count or a page, since both read
 * groupItems.
 */
package com.qq.im.capture.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.TemplateGroupItem;
import com.qq.im.capture.view.ProviderView$ProviderViewListener;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

public class PtvTemplateViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Grid pages keyed by position. Entries are never removed, so a destroyed page's grid and
     * adapter are reused when the page returns.
     */
    private HashMap pageViews = new HashMap();
    private AdapterView$OnItemClickListener onItemClickListener;
    ProviderView$ProviderViewListener providerListener;

    private AppInterface appInterface = null;
    private ArrayList groupItems = null;

    public PtvTemplateViewPagerAdapter(Context paramContext, AppInterface paramAppInterface,
            ProviderView$ProviderViewListener paramProviderViewListener) {
        this.context = paramContext;
        this.appInterface = paramAppInterface;
        this.providerListener = paramProviderViewListener;
    }

    public void setGroupItems(ArrayList listItems) {
        this.groupItems = listItems;
    }

    /**
     * Throws if setGroupItems has not supplied a list yet.
     */
    public int getCount() {
        return this.groupItems.size();
    }

    /**
     * instantiateItem returns the grid view itself as the page key, so identity comparison is
     * enough.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (QLog.isColorLevel())
            QLog.d("PtvTemplateViewPagerAdapter", 2, "instantiateItem position = " + position);

        GridView pageView = (GridView) this.pageViews.get(Integer.valueOf(position));
        QIMPtvTemplateAdapter layoutAdapter = null;

        if (pageView == null) { // 初始化
            pageView = new GridView(context);
            pageView.setNumColumns(-1);

            // 控制 GridView 间距
            int columnWidth = AIOUtils.dp2px(60.0f, context.getResources()); // 60dp
            pageView.setColumnWidth(columnWidth);
            int verticalSpacing = AIOUtils.dp2px(12.0f, context.getResources()); // 12dp
            // Side padding. The usable width w below is the screen width minus this padding on
            // both sides.
            int h = AIOUtils.dp2px(12.0f, context.getResources());
            int w = context.getResources().getDisplayMetrics().widthPixels - 2 * h;
            // Example at density 3 on a 1080px screen: columnWidth=180, h=36, w=1008, columnNum=5,
            // allColumnLength=900, pcs=108, so the horizontal spacing is 108/4=27px. Leftover
            // width is spread over the gaps between columns.
            int columnNum = w / columnWidth;
            int allColumnLength = columnWidth * columnNum;
            int pcs = w - allColumnLength;
            if (pcs > 0) {
                pageView.setHorizontalSpacing(pcs / (columnNum - 1));
            } else {
                pageView.setHorizontalSpacing(0);
            }
            pageView.setVerticalSpacing(verticalSpacing);
            pageView.setVerticalScrollBarEnabled(false);
            // The bottom padding is four times the 12dp side padding (48dp). Because clipToPadding
            // is false, cells can scroll into that padding.
            pageView.setPadding(h, h, h, 4 * AIOUtils.dp2px(12.0f, context.getResources()));
            pageView.setClipToPadding(false);
            pageView.setSelector(new ColorDrawable(0)); // 去除选中黑边效果

            layoutAdapter = new QIMPtvTemplateAdapter(this.appInterface, this.context, pageView,
                    providerListener);
            // Listens for events 112 and 113 on every page. Only page 0 also receives 111.
            QIMPtvTemplateManager ptvMgr = (QIMPtvTemplateManager) QIMManager.getInstance().getManager(3);
            ptvMgr.registerListener(layoutAdapter, 112);
            ptvMgr.registerListener(layoutAdapter, 113);
            if (position == 0) {
                ptvMgr.registerListener(layoutAdapter, 111);
            }
            pageView.setOnItemClickListener(this.onItemClickListener);
            this.pageViews.put(Integer.valueOf(position), pageView);
        } else {
            // A reused grid still carries the adapter created for it earlier. It is re-registered
            // because destroyItem unregistered it.
            layoutAdapter = (QIMPtvTemplateAdapter) pageView.getListAdapter();
            QIMPtvTemplateManager ptvMgr = (QIMPtvTemplateManager) QIMManager.getInstance().getManager(3);
            ptvMgr.registerListener(layoutAdapter, 112);
            ptvMgr.registerListener(layoutAdapter, 113);
            if (position == 0) {
                ptvMgr.registerListener(layoutAdapter, 111);
            }
        }

        // The adapter's templates are refreshed on every instantiation, so a reused page shows the
        // current group list.
        layoutAdapter.setTemplates(((TemplateGroupItem) this.groupItems
                .get(position)).templateItems);
        pageView.setAdapter(layoutAdapter);

        container.addView(pageView);

        return pageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The grid is detached and its adapter unregistered, but it stays in pageViews for reuse.
        container.removeView((View) this.pageViews.get(Integer.valueOf(position)));
        GridView hitView = (GridView) this.pageViews.get(Integer.valueOf(position));
        if (hitView != null) {
            QIMPtvTemplateAdapter layoutAdapter = (QIMPtvTemplateAdapter) hitView.getListAdapter();
            QIMPtvTemplateManager ptvMgr = (QIMPtvTemplateManager) QIMManager.getInstance().getManager(3);
            ptvMgr.unregisterListener(layoutAdapter);
        }
    }
}
