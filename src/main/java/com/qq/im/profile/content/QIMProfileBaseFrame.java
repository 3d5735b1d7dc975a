/*
 * Abstract base for a scrolling profile content panel. It inflates a layout, wires an
 * OverScrollListView with a fixed-height clickable header row and a hidden loading-more footer,
 * and tracks loading state. Set the activity and all-in-one info before calling initViews, because
 * initViews reads the activity's runtime and resources and the all-in-one uin. Subclasses give
 * per-row heights through getItemHeight. computeScrollY, scrollToY and getPlaceholderHeight
 * rebuild vertical offsets from headViewHeight for position 0 plus those heights for later rows.
 * Scroll and over-scroll events go to listener objects built with this frame.
 */
package com.qq.im.profile.content;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.views.HeadClickLayout;
import com.qq.im.profile.views.OverScrollListView;
import com.qq.im.profile.views.OverScrollListView;
import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$LayoutParams;
import com.tencent.widget.AbsListView$OnScrollListener;

import unnamed.FooterLayoutListener;
import unnamed.FrameToggleClickListener;
import unnamed.OverScrollListener;
import unnamed.ProfileHeaderClickListener;
import unnamed.ProfileScrollListener;
import unnamed.ToggleClickListener;

public abstract class QIMProfileBaseFrame
{    
	public OverScrollListView listView;
	public View headerView;
	protected View loadingView;
	protected TextView headerTitle;
	protected TextView headerSubtitle;
	protected ImageView headerIcon;
	protected Button headerActionButton;
	/**
	 * Pixel height of the header row, read from a dimension resource in initViews; it is both the
	 * header's layout height and the height counted for position 0 in every offset sum.
	 */
	public int headViewHeight;
	/**
	 * True only when the all-in-one uin equals the current account's uin; it stays false when the
	 * all-in-one info or its uin is null.
	 */
	public boolean isSelf;
	protected String uin;
	public QIMProfile profile;
	protected ProfileActivity$AllInOne allInOneInfo;
	public QQAppInterface appInterface;
	public boolean isLoading;
	public QIMProfileBaseFrame$FrameCallBack callBack;
	public QIMProfileBaseFrame$FrameScrollChangeListener scrollChangeListener;
	public View loadingText;
	public View loadingProgress;
	protected Button loadingRetryButton;
	protected View loadingMoreView;
	public View loadingMoreText;
	public View loadingMoreProgressBar;
	protected Button loadMoreButton;
	public boolean hasMore;
	private View contentView; 
	private BaseActivity activity;
	protected boolean isInitialized;
	
	public void setUin(String uin)
	{
		this.uin = uin;
	}
	
	public void setActivity(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	public void setAllInOne(ProfileActivity$AllInOne allInOne)
	{
		this.allInOneInfo = allInOne;
	}
	
	public void setProfile(QIMProfile profile)
	{	
		// keep the previous collection cookie when the new profile has none
		if (this.profile != null && profile != null)
	    {
			if (!TextUtils.isEmpty(this.profile.nextCollectionCookie) && TextUtils.isEmpty(profile.nextCollectionCookie))
				profile.nextCollectionCookie = this.profile.nextCollectionCookie;
	    }
		this.profile = profile;
	}
	
	public View getContentView()
	{
		return contentView;
	}
	
	protected void setContentView(View contentView)
	{
		this.contentView = contentView;
	}
	
	protected View createContentView(LayoutInflater inflater)
	{
		// The layout is inflated with no parent; the header found inside it starts hidden, as set
		// in initHeaderView.
		View v = inflater.inflate(2130903930, null);
		initHeaderView(v.findViewById(R.id.profile_header));
		return v;
	}
	
	public abstract void onStart();

	final public BaseActivity getActivity()
	{
		return this.activity;
	}
	
	OverScrollListView.OnOVerScrollChangeListener overScrollListener = new OverScrollListener(this);

	public void initViews()
	{
		// This must run before createHeaderView, which sizes the header row from headViewHeight.
		headViewHeight = getResources().getDimensionPixelSize(2131558866);
		
		appInterface = ((QQAppInterface) getActivity().getAppRuntime());
		if ((allInOneInfo != null) && (allInOneInfo.uin != null))
			isSelf = allInOneInfo.uin.equals(appInterface.getCurrentAccountUin());
		
		isInitialized = true;
		// The content view must be set before the findViewById calls below, since findViewById
		// searches inside contentView.
		setContentView(createContentView(getActivity().getLayoutInflater()));

		this.listView = (OverScrollListView)findViewById(R.id.profile_list);
		listView.setOnScrollListener(scrollListener);
		listView.setOnOverScrollChangeListener(overScrollListener);
		
		// The header is added before any adapter is set on the list, so it sits at position 0,
		// which the offset code counts as headViewHeight.
		listView.addHeaderView(createHeaderView());
		loadingMoreView = createLoadingMoreView();
		listView.addFooterView(loadingMoreView);
		
		// initLoadingView looks up its views in the content view, so it runs after setContentView.
		initLoadingView();
		
		// FooterLayoutListener is called on each global layout pass of the list.
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
	}
    
	/**
	 * Only the flag is set here; setViewState is not read in this base version.
	 */
	public void startLoading(boolean setViewState)
	{
		isLoading = true;
	}
	
	public void stopLoading()
	{
		isLoading = false;		
	}
	
	public void onDestroy() 
	{
		
	}
	
	public boolean isInitialized()
	{
		return isInitialized;
	}
	
	public Resources getResources() 
	{
		return getActivity().getResources();
	}
	
	public View findViewById(int resId)
	{
		return this.contentView.findViewById(resId);
	}
	
	public void setScrollChangeListener(QIMProfileBaseFrame$FrameScrollChangeListener listener)
	{
		scrollChangeListener = listener;
	}
	
	public void setCallBack(QIMProfileBaseFrame$FrameCallBack callBack)
	{
		this.callBack = callBack;
	}
	
	protected View createHeaderView()
	{
		HeadClickLayout headerView = new HeadClickLayout(getActivity());
		// The header's height is fixed at headViewHeight, so its real height matches the value the
		// scroll math assumes for position 0.
		headerView.setLayoutParams(new AbsListView$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headViewHeight));
		headerView.setHeaderClickListener(new ProfileHeaderClickListener(this));
		return headerView;
	}
	
	protected View createLoadingMoreView()
	{
		if (QLog.isColorLevel())
			QLog.i("QIMProfileBaseFrame", 2, "createLoadingMoreItem: invoked. Message: HEAD_VIEW_HEIGHT: " + headViewHeight);
		
		View footer = LayoutInflater.from(getActivity()).inflate(2130903931, null);
		// These footer views are shared with subclasses; StoryShareGroupFrame only loads the next
		// page while loadingMoreProgressBar is shown.
		loadingMoreProgressBar = footer.findViewById(R.id.loading_progress);

		loadingMoreText = footer.findViewById(R.id.loading_text);

		loadMoreButton = ((Button)footer.findViewById(R.id.retry_btn));
		loadMoreButton.setOnClickListener(new FrameToggleClickListener(this));

		// The footer starts gone, and subclasses make it visible when they need it.
		footer.setVisibility(View.GONE);
		return footer;
	}
    
	View placeholderView;

	public View createPlaceholderView()
	{
		View placeholder = new View(getActivity());
		// The initial height is the computed placeholder height minus two dimension resources.
		AbsListView$LayoutParams lp = new AbsListView$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPlaceholderHeight() - getResources().getDimensionPixelSize(2131558876) - getResources().getDimensionPixelSize(2131559330));
		placeholder.setLayoutParams(lp);

		placeholderView = placeholder;
		// The view is kept so that updatePlaceholderHeight can resize it later.
		return placeholderView;
	}
	
	public void updatePlaceholderHeight()
	{
	    if (placeholderView != null)
	    {
	    	ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();
	    	// Here the height is set to the full getPlaceholderHeight value, without the two
	    	// subtractions made at creation.
	    	lp.height = getPlaceholderHeight();
	    	placeholderView.setLayoutParams(lp);
	    }
	}

	protected void initHeaderView(View header)
	{
		headerView = header;
		headerTitle = ((TextView)header.findViewById(R.id.profile_title));
		headerSubtitle = ((TextView)header.findViewById(R.id.profile_subtitle));
		headerIcon = ((ImageView)header.findViewById(R.id.profile_header_icon));
		headerActionButton = ((Button)header.findViewById(R.id.profile_header_action));
		// The action button and the whole header start hidden; subclasses show them for their
		// empty state.
		headerActionButton.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
	}
	
	protected void initLoadingView()
	{
		if (QLog.isColorLevel())
			QLog.i("QIMProfileBaseFrame", 2, "initLoadingView: invoked. Message: TAG: " + "QIMProfileBaseFrame");
		
		loadingView = findViewById(R.id.loading_more_item);
		loadingProgress = this.loadingView.findViewById(R.id.loading_progress);
		loadingText = this.loadingView.findViewById(R.id.loading_text);
		loadingRetryButton = ((Button)this.loadingView.findViewById(R.id.retry_btn));
		// The retry button of the full-panel loading view gets a listener built with this frame.
		loadingRetryButton.setOnClickListener(new ToggleClickListener(this));
		loadingView.setVisibility(View.GONE);
	}

	public void scrollToOffset(int offset, int headerHeight)
	{
		// A negative offset is clamped to 0.
		if (offset < 0)
			offset = 0;

		int scrollY = computeScrollY();
		// Inside the header the list moves to the exact offset. Past the header, the list is only
		// pulled up to the header's bottom, and only if it is scrolled less than that. A list
		// already scrolled further stays where it is.
		if (offset < headerHeight)
			scrollToY(offset);
		else if (scrollY < headerHeight)
			scrollToY(headerHeight);
	}
	
	/**
	 * Rebuilds the pixel distance scrolled from the top. It adds headViewHeight for row 0 and
	 * getItemHeight for each later row above the first visible one, then adds how far that row
	 * sits above the top. Example: first visible position 2, headViewHeight 300, item height 200,
	 * first child top -50 gives 300 + 200 + 50 = 550. It returns 0 when no children are laid out.
	 */
	public int computeScrollY()
	{
		int scrollY = 0;
	    if (listView.getChildCount() == 0) 
	    	return scrollY;
	    
	    View firstChild = this.listView.getChildAt(0);
	    int firstPosition = this.listView.getFirstVisiblePosition();
	    for (int i = 0; i < firstPosition; i++) 
	    {
	    	// Row i of the list maps to item i - 1 of the subclass, because row 0 is the header.
	    	if (i == 0)
	    		scrollY += headViewHeight;
	    	else
	    		scrollY += getItemHeight(firstChild, i - 1);
	    }

	    scrollY += (-firstChild.getTop());
	    return scrollY;
	}
	
	/**
	 * Finds the row whose cumulative bottom first passes offset and places it so that offset lands
	 * at the list top. Example: headViewHeight 300, sample height 200, offset 420. Row 0 ends at
	 * 300, row 1 ends at 500 > 420, so y = 420 - (500 - 200) = 120 and row 1 is set 120 px above
	 * the top.
	 */
	protected void scrollToY(int offset)
	{
		// The method needs a second visible child to use as the sample row, so with fewer than two
		// it does nothing.
		if (this.listView.getChildCount() <= 1) 
			return;
		
		View firstChild = this.listView.getChildAt(1);
		int itemCount = this.listView.getAdapter().getCount();
		int footerCount = this.listView.getFooterViewsCount();
		
		int scrollY = 0;
		int position = 0;
	    // Footer rows are left out of the walk, so the offset can only land on the header or on
	    // content rows.
	    for (position = 0; position < itemCount - footerCount; position++) 
	    {
	    	if (position == 0)
	    		scrollY += headViewHeight;
	    	else
	    		scrollY += getItemHeight(firstChild, position - 1);
	    	
	    	if (scrollY > offset)
	    		break;
	    }

	    // no item reaches the offset
	    if (position >= itemCount - footerCount)
	    	position = -1;
	    
	    if (position >= 0) 
	    {
	    	// The row's start is found by subtracting its height from its bottom: headViewHeight
	    	// for the header, otherwise the sample child's measured height.
	    	int y = offset - (scrollY - (position == 0 ? headViewHeight : firstChild.getHeight()));
	    	this.listView.setSelectionFromTop(position, -y);
	    }
	}
	
	/**
	 * Implementations must accept a null firstChild, because getPlaceholderHeight passes null.
	 */
	protected abstract int getItemHeight(View firstChild, int position);

	/**
	 * Works out how much extra bottom space is needed so the content can scroll at least
	 * avatarSize past the list height. Example: content 1000, list 900, avatarSize 200. The excess
	 * of 100 is below 200, so the result is the base dimension + 100. If the list is not measured
	 * yet (height 0), or the excess already reaches avatarSize, only the base dimension is
	 * returned.
	 */
	protected int getPlaceholderHeight()
	{
		int minHeig4ht = QIMProfileFragment.avatarSize;
		
		int itemCount = this.listView.getAdapter().getCount();
		int footerCount = this.listView.getFooterViewsCount();
		
		int scrollY = 0;
	    for (int position = 0; position < itemCount - footerCount; position++) 
	    {
	    	if (position == 0)
	    		scrollY += headViewHeight;
	    	else
	    		scrollY += getItemHeight(null, position - 1);
	    }
	    
	    int parentHei4ght = this.listView.getMeasuredHeight();
	    
	    int temdsHeight = getResources().getDimensionPixelSize(2131559330);
	    
	    if (parentHei4ght > 0 && (scrollY - parentHei4ght) < minHeig4ht)
	    	return temdsHeight + (minHeig4ht - (scrollY - parentHei4ght));
	    
	    return temdsHeight;
	}
	
	public abstract void onDestroyView();
	
	public abstract void onScrollStateChanged(AbsListView view, int scrollState);
	
	public abstract void onScrollIdle(AbsListView view, int scrollState);
	
	public boolean smoothScrollToTop()
	{
		// Returns true only when a smooth scroll to position 0 was started, meaning the list was
		// scrolled below the top.
		boolean isScrolling = true;
		int scrollY = computeScrollY();
		if (scrollY > 0)
		{
			this.listView.smoothScrollToPosition(0);
			isScrolling = true;
		}
		else
		{
			isScrolling = false;
		}
		
		return isScrolling;
	}
	
	public void setOverScrollEnabled(boolean enabled)
	{
		// The enabled flag is written straight to the list's consumeMoveEvents field.
		this.listView.consumeMoveEvents = enabled;
	}
	
    AbsListView$OnScrollListener scrollListener = new ProfileScrollListener(this);
}
