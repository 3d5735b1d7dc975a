/*
 * Shows the user's followed public accounts in a pinned-divider list with a letter index bar, plus
 * a search dialog that matches on name, pinyin spelling, initials and display number. doOnCreate
 * builds the title bar, the list and the search dialog. It then either fills allAccounts at once,
 * when the data manager reports it is loaded, or posts a background task whose completion callback
 * goes back to the UI thread. loadAccountList turns each PublicAccountInfo into a
 * SearchableAccountEntry and refreshes the list adapter. searchAccounts filters that same
 * allAccounts list into searchResults, which the dialog's adapter displays. Observers and a
 * main-looper handler are registered in doOnCreate and released in doOnDestroy.
 */
package com.tencent.mobileqq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.pubaccount.PublicAccountReportUtils;
import com.tencent.common.config.AppSetting;
import com.tencent.qim.R;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.PublicAccountDataManager;
import com.tencent.mobileqq.app.PublicAccountObserver;
import com.tencent.mobileqq.app.ThreadExcutor$IThreadListener;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.PublicAccountInfo;
import com.tencent.mobileqq.observer.GameCenterObserver;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.redtouch.RedTouchManager;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.PAStartupTracker;
import com.tencent.mobileqq.widget.IndexView;
import com.tencent.mobileqq.widget.IndexView$OnIndexChangedListener;
import com.tencent.mobileqq.widget.PinnedDividerListView;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.MqqWeakReferenceHandler;
import com.tencent.widget.AdapterView$OnItemClickListener;
import com.tencent.widget.XListView;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import mqq.os.MqqHandler;

import unnamed.HandlerMessageCallback;
import unnamed.SearchCancelClickListener;
import unnamed.PublicAccountFriendListObserver;
import unnamed.PublicAccountChangeObserver;
import unnamed.GameCenterStateObserver;
import unnamed.AccountItemClickListener;
import unnamed.PublicAccountListClickListener;
import unnamed.PinyinOrderComparator;
import unnamed.LoadAccountsTask;
import unnamed.RefreshUiRunnable;
import unnamed.SearchEditTouchListener;
import unnamed.SlideAnimationListener;
import unnamed.SearchDialogDismissListener;
import unnamed.ClearSearchClickListener;
import unnamed.SearchResultTouchListener;
import unnamed.ClearTextClickListener;
import unnamed.SearchableAccountEntry;

/**
 * Implements the thread listener so the background load can report completion here, and the index
 * listener so touches on the letter bar scroll the account list.
 */
public class PublicAccountListActivity extends BaseActivity implements ThreadExcutor$IThreadListener,
        IndexView$OnIndexChangedListener {
    /**
     * Built on the main looper from handlerCallback, registered with the app under this activity's
     * class in doOnCreate, and removed under the same key in doOnDestroy.
     */
    private MqqHandler weakHandler;
    /**
     * True between doOnResume and doOnPause.
     */
    private boolean isResumed;
    public LinearLayout rootLayout;
    TextView backButtonText;
    public EditText searchEditText;
    TextView titleText;
    TextView rightButtonText;
    IndexView indexView;
    PinnedDividerListView accountListView;
    View listContainer;
    View topContainer;
    View emptyStubView;
    RelativeLayout cancelSearchLayout;
    XListView searchResultListView;
    RelativeLayout searchHeaderLayout;
    public View footerView;
    PublicAccountListActivity$ListAdapter accountAdapter = null;
    PublicAccountListActivity$SearchResultAdapter searchResultAdapter;
    private RedTouch redTouchBadge;
    /**
     * One SearchableAccountEntry per account from the data manager. Each loadAccountList call
     * rebuilds it from scratch, and searchAccounts scans it on every query.
     */
    List allAccounts = new ArrayList();
    Drawable emptyBackground;
    public Dialog searchDialog;
    ImageButton clearSearchButton;
    TextView emptyResultText;
    View emptyResultView;
    public View titleBarView;
    View searchPanel;
    LayoutInflater layoutInflater;
    public PublicAccountDataManager accountDataManager;
    PublicAccountListActivity$SearchResultComparator searchResultComparator = new PublicAccountListActivity$SearchResultComparator(this);
    List searchResults = new ArrayList();
    /**
     * Set when the search dialog is prepared in showSearchDialog. loadAccountList checks it and
     * dismisses the dialog, so a reload closes an open search.
     */
    public boolean isSearching = false;
    android.os.Handler.Callback handlerCallback = new HandlerMessageCallback(this);

    /**
     * Posted to ThreadManager only when the data manager has not finished loading at creation
     * time.
     */
    Runnable loadAccountsTask = new LoadAccountsTask(this);
    private FriendListObserver friendListObserver = new PublicAccountFriendListObserver(this);

    private PublicAccountObserver publicAccountObserver = new PublicAccountChangeObserver(this);

    private GameCenterObserver gameCenterObserver = new GameCenterStateObserver(this);

    private AdapterView$OnItemClickListener itemClickListener = new AccountItemClickListener(this);

    View.OnClickListener clickListener = new PublicAccountListClickListener(this);

    Comparator pinyinComparator = new PinyinOrderComparator(this);

    @Override
    protected void requestWindowFeature(Intent intent) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);
        this.accountDataManager = ((PublicAccountDataManager) this.app.getManager(55));
        // The content view must be set before the init methods run, because they all call
        // findViewById on this layout. initTitleViews must also come first, since the other two
        // use the fields it fills.
        super.setContentView(R.layout.qq_pubacc_list_activity);
        this.layoutInflater = super.getLayoutInflater();
        initTitleViews();
        initButtons();
        initAccountListView();
        // When already loaded, the list is filled synchronously. Otherwise the task is posted with
        // this activity as its listener, so completion arrives in onTaskFinished.
        if (this.accountDataManager.loaded) {
            loadAccountList();
        } else {
            ThreadManager.post(this.loadAccountsTask, 5, this, true);
        }
        setLayerTypes();
        // Both observers added here are removed in doOnDestroy. The game-center observer goes
        // through app.registObserver and is released by the matching app.unRegistObserver.
        super.addObserver(this.publicAccountObserver);
        super.addObserver(this.friendListObserver);
        this.app.registObserver(this.gameCenterObserver);

        this.weakHandler = new MqqWeakReferenceHandler(Looper.getMainLooper(), this.handlerCallback);

        this.app.setHandler(getClass(), this.weakHandler);
        return true;
    }

    @Override
    protected void doOnPause()

    {
        super.doOnPause();
        this.isResumed = false;
    }


    @Override
    protected void doOnStop() {
        super.doOnStop();
        // Switches the window's soft-input mode when the screen stops. doOnResume applies a
        // different mode each time the screen comes back.
        getWindow().setSoftInputMode(16);
    }

    @Override
    protected void doOnDestroy() {
        super.removeObserver(this.publicAccountObserver);
        super.removeObserver(this.friendListObserver);
        // The adapters are null-checked because destroy can run even if creation stopped before
        // they were built.
        if (this.accountAdapter != null) {
            this.accountAdapter.destroy();
        }
        if (this.searchResultAdapter != null) {
            this.searchResultAdapter.destroy();
        }
        super.doOnDestroy();
        this.app.unRegistObserver(this.gameCenterObserver);
        this.app.removeHandler(getClass());

    }


    @Override
    public void onTaskQueued() {


    }

    @Override
    public void onTaskStarted() {
    }

    @Override
    public void onTaskFinished() {
        // Goes through runOnUiThread so the refresh runs on the main thread, whichever thread
        // reports that the task has finished.
        runOnUiThread(new RefreshUiRunnable(this));

    }

    private void initTitleViews() {
        this.rootLayout = ((LinearLayout) super.findViewById(R.id.root_layout));
        // Only when the immersive check returns exactly 1 does the root fit system windows, which
        // pads it clear of the status bar.
        if (1 == ImmersiveUtils.isSupporImmersive()) {
            this.rootLayout.setFitsSystemWindows(true);
        }
        // The left title button's height later sets how far showSearchDialog slides the whole
        // screen.
        this.titleBarView = super.findViewById(R.id.ivTitleBtnLeft);
        this.titleText = ((TextView) super.findViewById(R.id.ivTitleName));
        this.backButtonText = ((TextView) super.findViewById(R.id.qq_pubacc_list_back));
        this.rightButtonText = ((TextView) super.findViewById(R.id.ivTitleBtnRightText));
        this.rightButtonText.setVisibility(View.VISIBLE);
        this.listContainer = super.findViewById(R.id.list_container);
        this.accountListView = ((PinnedDividerListView) super.findViewById(R.id.qq_pubacc_contact_listView));
        this.indexView = ((IndexView) super.findViewById(R.id.qq_pubacc_index_view));
        this.topContainer = super.findViewById(R.id.container);
        // The same item-click listener is also attached to the search result list in
        // initSearchDialog.
        this.accountListView.setOnItemClickListener(this.itemClickListener);
    }

    private void initButtons() {
        this.titleText.setText(R.string.qq_pubacc_list_title);
        this.backButtonText.setText(R.string.qq_pubacc_back);
        this.rightButtonText.setText(R.string.qq_pubacc_search);
        this.redTouchBadge = new RedTouch(this, this.rightButtonText);
        // The badge sits in the top-right corner of the search button.
        this.redTouchBadge.setGravity(Gravity.TOP | Gravity.RIGHT).setTopMargin(5).setRightMargin(5).build();
        this.backButtonText.setOnClickListener(this.clickListener);
        this.rightButtonText.setOnClickListener(this.clickListener);
        // With accessibility on, the title is read as its text, and the back button's spoken label
        // is its text plus a fixed suffix.
        if (AppSetting.accessibilityEnabled) {
            this.titleText.setContentDescription(this.titleText.getText());
            this.backButtonText.setContentDescription(this.backButtonText.getText() + "返回按钮");
        }
    }

    private void initAccountListView() {
        // Inflated against the list for layout params but not attached. Once added as a header, it
        // shifts list positions by the header count, which onIndexChanged accounts for.
        View headerView = super.getLayoutInflater().inflate(R.layout.qq_pubacc_list_header, this.accountListView, false);
        this.searchHeaderLayout = ((RelativeLayout) headerView.findViewById(R.id.qq_contact_search_layout));
        EditText localEditText = (EditText) this.searchHeaderLayout.findViewById(R.id.id_searchbar_panel);
        localEditText.setOnTouchListener(new SearchEditTouchListener(this));
        Button localButton = (Button) this.searchHeaderLayout.findViewById(R.id.qq_contact_clear_search_button);
        // The header's clear button stays hidden. The dialog's own copy of this button is made
        // visible in showSearchDialog.
        localButton.setVisibility(View.GONE);
        this.accountListView.addHeaderView(headerView);
        this.accountAdapter = new PublicAccountListActivity$ListAdapter(this);
        this.accountListView.setAdapter(this.accountAdapter);
        // Sets 28 index entries. "$" is handled specially in onIndexChanged, and every other entry
        // is looked up through the adapter's getIndexPosition.
        this.indexView.setIndex(new String[]{"$", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"});
        this.indexView.setOnIndexChangedListener(this);
        // Must run here so searchDialog, searchEditText and searchResultAdapter exist before
        // showSearchDialog or loadAccountList use them.
        initSearchDialog();
    }

    /**
     * Requires initSearchDialog to have run. Slides rootLayout up by the title height over 300 ms
     * and keeps it there with fill-after. Both the up and down animations, plus the distance, go
     * to the animation listener, and the dismiss listener gets the down animation and the input
     * manager. For a 96 px title bar, slideUp moves 0 to -96 and slideDown moves -96 back to 0.
     */
    public void showSearchDialog() {
        InputMethodManager localInputMethodManager = (InputMethodManager) super.getSystemService("input_method");
        // If the title bar has not been laid out yet, its height is 0 and neither animation moves
        // anything.
        int k = this.titleBarView.getHeight();
        TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -k);
        slideUp.setDuration(300L);
        slideUp.setFillAfter(true);
        this.rootLayout.startAnimation(slideUp);

        TranslateAnimation slideDown = new TranslateAnimation(0.0F, 0.0F, -k, 0.0F);
        slideDown.setDuration(300L);
        slideUp.setAnimationListener(new SlideAnimationListener(this, slideUp, slideDown, k));
        this.searchDialog.setOnDismissListener(new SearchDialogDismissListener(this, k, slideDown, localInputMethodManager));

        this.searchEditText.setText("");
        this.searchEditText.setSelection(0);
        this.searchEditText.requestFocus();
        Button localButton = (Button) this.searchDialog.findViewById(R.id.qq_contact_clear_search_button);
        localButton.setVisibility(View.VISIBLE);
        localButton.setOnClickListener(new ClearSearchClickListener(this));
        // Empties the shared result list, so a reopened dialog does not show the previous query's
        // matches.
        this.searchResults.clear();
        this.searchResultAdapter.notifyDataSetChanged();
        this.isSearching = true;
    }

    private void initSearchDialog() {
        this.searchDialog = new Dialog(this);
        // A touch outside the dialog cancels it.
        this.searchDialog.setCanceledOnTouchOutside(true);
        this.searchDialog.requestWindowFeature(1);
        this.searchDialog.getWindow().setSoftInputMode(36);
        this.searchDialog.setContentView(R.layout.qq_pubacc_list_search_dialog);
        WindowManager.LayoutParams localLayoutParams = this.searchDialog.getWindow().getAttributes();
        localLayoutParams.x = 0;
        localLayoutParams.y = 0;
        // With full width, top-left gravity and x and y at 0, the dialog
        // sits across the top of the screen where the title bar was.
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.windowAnimations = 16973824;
        localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // A ColorDrawable with no color set draws transparent, so the dialog window shows no
        // background of its own.
        this.searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        InputMethodManager localInputMethodManager = (InputMethodManager) super.getSystemService("input_method");
        this.searchResultListView = ((XListView) this.searchDialog.findViewById(R.id.qq_contact_search_result_listview));
        this.searchResultListView.setBackgroundDrawable(getResources().getDrawable(2130837906));
        this.searchResultListView.setDividerHeight(0);
        // Inflated against the result list for layout params. Its tag carries the current query:
        // empty here, then replaced by each non-empty searchAccounts call.
        this.footerView = this.layoutInflater.inflate(R.layout.qq_pubacc_search_footer, this.searchResultListView, false);
        this.footerView.setOnClickListener(this.clickListener);
        this.searchResultListView.addFooterView(this.footerView);
        this.footerView.setTag("");
        this.searchResults.clear();
        // The adapter is built on this very searchResults list. That is why the code clears and
        // refills the list in place and calls notifyDataSetChanged instead of assigning a new
        // list.
        this.searchResultAdapter = new PublicAccountListActivity$SearchResultAdapter(this, this.searchResults);
        this.searchResultListView.setAdapter(this.searchResultAdapter);
        this.searchResultListView.setOnItemClickListener(this.itemClickListener);
        // Touches on the result list reach a listener that holds the input method manager.
        this.searchResultListView.setOnTouchListener(new SearchResultTouchListener(this, localInputMethodManager));

        this.searchPanel = this.searchDialog.findViewById(R.id.qq_pubacc_searchbar);
        this.searchEditText = ((EditText) this.searchDialog.findViewById(R.id.id_searchbar_panel));
        this.searchEditText.addTextChangedListener(new PublicAccountListActivity$SearchTextWatcher(this));
        this.clearSearchButton = ((ImageButton) this.searchDialog.findViewById(R.id.searchbar_btn_reset));
        this.clearSearchButton.setOnClickListener(new ClearTextClickListener(this));
        this.cancelSearchLayout = ((RelativeLayout) this.searchDialog.findViewById(R.id.id_cancle_area));
        this.cancelSearchLayout.setOnClickListener(new SearchCancelClickListener(this));

        this.emptyResultView = this.searchDialog.findViewById(R.id.qq_contact_result_none_layout);
        this.emptyResultText = ((TextView) this.searchDialog.findViewById(R.id.tv_nw_no_result));
        Button searchMoreButton = (Button) this.emptyResultView.findViewById(R.id.qq_contact_search_more_button);
        // The search-more button in the no-result view shares the activity's main click listener.
        searchMoreButton.setOnClickListener(this.clickListener);
    }

    protected void searchAccounts(String content) {
        long startTime = System.currentTimeMillis();
        this.searchResults.clear();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the search panel is stretched to full
        // height on every call, including empty queries.
        int k = -1;
        this.searchPanel.getLayoutParams().height = k;
        // A null, empty or whitespace-only query hides the clear button, the results and the
        // no-result view. It leaves the footer tag as it was and pushes the now-empty list to the
        // adapter.
        if ((content == null) || (content.trim().length() == 0)) {
            this.clearSearchButton.setVisibility(View.GONE);
            this.searchResultListView.setVisibility(View.GONE);
            this.emptyResultView.setVisibility(View.GONE);
            this.searchResultAdapter.notifyDataSetChanged();
            return;
        }
        this.clearSearchButton.setVisibility(View.VISIBLE);
        this.searchResultListView.setVisibility(View.VISIBLE);

        // Only the query and names are lowercased. Initials and spelling are compared as produced,
        // and the display number is compared ignoring case.
        content = content.toLowerCase();

        // Results are ranked: display number match, exact match, prefix match, then substring match
        List sameSpellEntrys = new ArrayList();
        List sameAbbrEntrys = new ArrayList();
        List samePrefixSpellEntrys = new ArrayList();
        List sameDisplayNumberEntrys = new ArrayList();
        Iterator entryIt = this.allAccounts.iterator();
        while (entryIt.hasNext()) {
            SearchableAccountEntry tempEntry = (SearchableAccountEntry) entryIt.next();

            // Each entry lands in at most one list, because every match is followed by continue.
            // For the query "ab": display number "AB" goes first; name "Ab" goes to
            // sameSpellEntrys; "Abc" goes to sameAbbrEntrys; "xabc" (index 1) goes to
            // samePrefixSpellEntrys; "xyz" is dropped.
            String tempDisplayNumber = tempEntry.accountInfo.displayNumber;
            if ((tempDisplayNumber != null) && (tempDisplayNumber.equalsIgnoreCase(content))) {
                sameDisplayNumberEntrys.add(tempEntry);
                continue;
            }

            // name is lowercased with no null check, so every account must have a non-null name.
            // displayNumber, by contrast, is checked.
            String tempName = tempEntry.accountInfo.name.toLowerCase();

            if (tempName.equals(content) || tempEntry.initials.equals(content) || tempEntry.spelling.equals(content)) {
                sameSpellEntrys.add(tempEntry);
                continue;
            }

            if ((tempName.indexOf(content) == 0) || (tempEntry.initials.indexOf(content) == 0) || (tempEntry.spelling.indexOf(content) == 0)) {
                sameAbbrEntrys.add(tempEntry);
                continue;
            }

            if ((tempName.indexOf(content) > 0) || (tempEntry.initials.indexOf(content) > 0) || (tempEntry.spelling.indexOf(content) > 0))
                samePrefixSpellEntrys.add(tempEntry);
        }

        // Each tier is sorted on its own, so the comparator orders entries within a tier but can
        // never move one across tiers.
        Collections.sort(sameDisplayNumberEntrys, this.searchResultComparator);
        Collections.sort(sameSpellEntrys, this.searchResultComparator);
        Collections.sort(sameAbbrEntrys, this.searchResultComparator);
        Collections.sort(samePrefixSpellEntrys, this.searchResultComparator);

        this.searchResults.addAll(sameDisplayNumberEntrys);
        this.searchResults.addAll(sameSpellEntrys);
        this.searchResults.addAll(sameAbbrEntrys);
        this.searchResults.addAll(samePrefixSpellEntrys);

        if (this.searchResults.isEmpty()) {
            // The no-result message embeds the lowercased query, not the text exactly as typed.
            this.emptyResultText.setText(getString(R.string.qq_pubacc_search_no_result, new Object[]{content}));
            this.emptyResultView.setVisibility(View.VISIBLE);
            this.searchResultListView.setVisibility(View.GONE);
        } else {
            this.emptyResultView.setVisibility(View.GONE);
            this.searchResultListView.setVisibility(View.VISIBLE);
        }

        this.footerView.setTag(content);
        this.searchResultAdapter.notifyDataSetChanged();
        long endTime = System.currentTimeMillis();

        if (QLog.isColorLevel()) {
            // Logs the query, the elapsed milliseconds, the number of matches and the total number
            // of accounts.
            QLog.i("PublicAccountListActivity", 2, "refreshSearchResultList:" + content + "," + (endTime - startTime) + "," + this.searchResults.size() + "," + this.allAccounts.size());
        }
    }

    protected void setLayerTypes() {
        // Each view is passed to setLayerType only if it is found in the current layout.
        ViewGroup viewGroup = (ViewGroup) super.findViewById(R.id.qq_pubacc_list_top_layout);
        if (viewGroup != null) {
            IphoneTitleBarActivity.setLayerType(viewGroup);
        }
        View localView = super.findViewById(R.id.ivTitleBtnLeft);
        if (localView != null) {
            IphoneTitleBarActivity.setLayerType(localView);
        }

        localView = super.findViewById(R.id.qq_pubacc_list_back);
        if (localView != null) {
            IphoneTitleBarActivity.setLayerType((TextView) localView);
        }
    }

    public void loadAccountList() {
        // Cleared first, so a reload never keeps stale entries. On a null or empty manager list it
        // stays empty, and any search then finds nothing.
        this.allAccounts.clear();
        ArrayList localArrayList = this.accountDataManager.getPublicAccountList();
        if ((localArrayList != null) && (localArrayList.size() > 0)) {
            hideEmptyView();
            Iterator iterator = localArrayList.iterator();
            while (iterator.hasNext()) {
                PublicAccountInfo accountInfo = (PublicAccountInfo) iterator.next();
                this.allAccounts.add(createSearchableEntry(accountInfo));
            }
            // With fewer than 15 accounts the index bar is hidden, since
            // the list is short enough to scroll by hand.
            if (localArrayList.size() < 15) {
                // For example, 14 accounts hide the bar and 15 show it.
                this.indexView.setVisibility(View.GONE);
            } else
                this.indexView.setVisibility(View.VISIBLE);
        } else {
            showEmptyView();
        }
        // Runs on both the filled and empty paths, after allAccounts is rebuilt.
        this.accountAdapter.refreshData();
        if (this.isSearching)
            this.searchDialog.dismiss();
    }

    @Override
    protected void doOnResume() {
        super.doOnResume();
        this.isResumed = true;
        try {
            // Any exception here is swallowed so a failure to set the mode does not abort the rest
            // of resume.
            getWindow().setSoftInputMode(48);
        } catch (Exception e) {
        }
        if (this.titleBarView != null) {
            // On every resume the title button drops its drawing cache, is laid out again and is
            // redrawn.
            this.titleBarView.destroyDrawingCache();
            this.titleBarView.requestLayout();
            this.titleBarView.invalidate();

        }
        // Runs on every resume, so the badge reflects the current red-touch state each time the
        // screen returns.
        refreshRedTouchState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            PAStartupTracker.track("pubAcc_follow_list_display", null, "");
    }

    private void showEmptyView() {
        // A ViewStub leaves the hierarchy once inflated, so a later findViewById for it would
        // return null. The inflated view is therefore cached in emptyStubView and inflated only
        // once. If the stub is absent, the method returns and leaves the list visible.
        if (this.emptyStubView == null) {
            ViewStub localViewStub = (ViewStub) super.findViewById(R.id.empty_view_stub);
            if (localViewStub == null) {
                return;
            }
            this.emptyStubView = localViewStub.inflate();
            View localButton = this.emptyStubView.findViewById(R.id.qq_contact_search_more_button);
            localButton.setOnClickListener(this.clickListener);
        }
        this.emptyStubView.setVisibility(View.VISIBLE);
        this.listContainer.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        // Safe to call before the empty view was ever inflated; it then only shows the list
        // container.
        if (this.emptyStubView != null) {
            this.emptyStubView.setVisibility(View.GONE);
        }
        this.listContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIndexChanged(String title) {
        // "$" jumps to position 0, the search header. For a letter, the adapter position is offset
        // by the header count: adapter position 7 with one header selects 8. -1 means no section
        // for that letter, and the list does not move.
        if ("$".equals(title)) {
            this.accountListView.setSelection(0);
        } else {
            int k = this.accountAdapter.getIndexPosition(title);
            if (k != -1)
                this.accountListView.setSelection(k + this.accountListView.getHeaderViewsCount());
        }
    }

    private SearchableAccountEntry createSearchableEntry(PublicAccountInfo accountInfo) {
        // Builds two ChnToSpell conversions of the name with modes 2 and 1, stored as spelling and
        // initials. searchAccounts matches against both.
        SearchableAccountEntry searchableEntry = new SearchableAccountEntry(accountInfo);
        searchableEntry.setSpelling(ChnToSpell.toSpell(accountInfo.name, 2));
        searchableEntry.setInitials(ChnToSpell.toSpell(accountInfo.name, 1));
        return searchableEntry;
    }

    public void refreshRedTouchState() {
        // Returns early if initButtons has not yet created the badge.
        if (this.redTouchBadge == null) {
            return;
        }
        RedTouchManager redTouchManager = (RedTouchManager) this.app.getManager(35);
        BusinessInfoCheckUpdate$AppInfo appInfo = redTouchManager.getAppInfo("101000.101001");
        // Sends a report only when the fetched info exists and its new flag equals 1.
        if ((appInfo != null) && (appInfo.iNewFlag.get() == 1)) {
            PublicAccountReportUtils.report(this.app, "P_CliOper", "Pb_account_lifeservice", "", "0X80060E2", "0X80060E2", 0, 0, "", "", "", "", false);
        }
        // The info is passed to the badge and marked as shown even when it is null.
        this.redTouchBadge.showAppInfo(appInfo);
        redTouchManager.onAppInfoShown(appInfo);
    }

    // Always reports false.
    private boolean isEntryValid(SearchableAccountEntry entry) {
        if ((entry != null) && (entry.accountInfo == null)) {
        }
        return false;
    }

}
