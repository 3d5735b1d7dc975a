/*
 * Shows DOV contact search in two panels inside a collapsible top container: a local result list
 * fed through SearchItemAdapter, and one network result row whose view tag holds the found
 * DOVSearchItem. A presenter created in onCreate drives the screen through the view callbacks
 * setLocalSearchState, setNetworkSearchState, setSearchResult and show/hideTopContainer, and
 * search() only forwards to it. onAttach runs before onCreate in the fragment lifecycle, so
 * appInterface is already set when the presenter is attached. The heights measured once in
 * onCreateView fix the end values of every expand and collapse animator. The top container appears
 * by expanding and then fading in, and disappears by fading out and then collapsing.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.model.impl.DOVSearchItem;
import com.tencent.mobileqq.search.presenter.IDOVSearchPresenter;
import com.tencent.mobileqq.search.presenter.impl.DOVSearchPresenter;
import com.tencent.mobileqq.search.view.IDOVSearchView;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ListView;
import com.tencent.widget.ScrollView;
import com.tencent.widget.ScrollView$OnScrollStateChangedListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SearchItemAdapter;

/**
 * Search DOV contacts in two parts:
 * 1. Local Search: a list of local results.
 * 2. Network Search: a single DOV user found over the network.
 */
public class SearchContactsFragment2 extends Fragment implements IDOVSearchView {
    private static final String TAG = "SearchContactsFragment2";

    /**
     * Prefix that highlightKeyword puts in front of the DOV number shown in the network row.
     */
    private static final String SEARCH_HINT = "DOV号：";

    /**
     * Holds both panels; its height moves between 0 and the height measured in onCreateView.
     */
    private ViewGroup topContainer;
    private ViewGroup headerContainer;

    // network
    private ViewGroup networkResultContainer;
    /**
     * Shown when the network search found nothing; it swaps with networkFoundView inside
     * networkResultContainer.
     */
    private ViewGroup networkHintView;
    private ViewGroup networkFoundView;
    private ViewGroup networkLoadingView;

    //local
    private ViewGroup localSearchContainer;
    private ViewGroup localHintContainer;
    private ListView resultListView;
    private SearchItemAdapter resultAdapter;

    /**
     * Taken from the hosting BaseActivity in onAttach and set to null in onDestroy; openProfile
     * and the row click handler check it for null.
     */
    private QQAppInterface appInterface;
    private View rootView;
    private FaceDecoder faceDecoder;
    private Bitmap defaultBitmap;
    private Drawable defaultDrawable;
    /**
     * All six animators are built in onCreateView, so the show, hide and toggle methods must not
     * run before the view exists.
     */
    private ValueAnimator localExpandAnimator;
    private ValueAnimator localCollapseAnimator;
    private ValueAnimator topExpandAnimator;
    private ValueAnimator topAlphaAnimator;
    private ValueAnimator topFadeOutAnimator;
    private ValueAnimator topCollapseAnimator;

    private IDOVSearchPresenter presenter;

    public static SearchContactsFragment2 newInstance() {
        return new SearchContactsFragment2();
    }

    public SearchContactsFragment2() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter is public and not final, so a subclass can supply a different presenter.
        presenter = createPresenter();
        presenter.attach(appInterface, this);
        presenter.onCreate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host fails fast, because the app interface can only be read from BaseActivity.
        if (!(activity instanceof BaseActivity)) {
            throw new IllegalStateException("Activity must be instance of BaseActivity");
        }
        appInterface = ((BaseActivity) activity).app;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_contact_fragment2, container, false);
        // Hides the soft keyboard whenever scrolling stops, but only if the layout root is this
        // ScrollView and the host is SearchContactsActivity2.
        if (rootView instanceof ScrollView) {
            ((ScrollView) rootView).setOnScrollStateChangedListener(new ScrollView$OnScrollStateChangedListener() {
                @Override
                public void onScrollStopped(int i) {
                    Activity activity = getActivity();
                    if (activity instanceof SearchContactsActivity2) {
                        View focusedChild = rootView.findFocus();
                        if (focusedChild != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focusedChild.getWindowToken(), 0);
                        }
                    }
                }
            });
        }

        topContainer = (ViewGroup) rootView.findViewById(R.id.top_container);
        headerContainer = (ViewGroup) rootView.findViewById(R.id.contact_search_header);

        // -------- network search ---------
        networkResultContainer = (ViewGroup) topContainer.findViewById(R.id.network_result_container);
        networkResultContainer.setFocusable(true);
        networkResultContainer.setClickable(true);
        networkResultContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                // The tag is null before the first network result and after a not-found state, so
                // taps then do nothing; after onDestroy a null appInterface blocks them too.
                if (tag instanceof DOVSearchItem && appInterface != null) {
                    DOVSearchItem item = (DOVSearchItem) tag;
                    if (!TextUtils.isEmpty(item.uin)) {
                        openProfile(item.uin, item.profileSource);
                    }
                }
            }
        });
        // The 15dp left inset is applied to the result row and the loading row alike, so they line
        // up.
        networkResultContainer.setPadding(ScreenUtil.dip2px(15.f), 0, 0, 0);
        networkLoadingView = (ViewGroup) topContainer.findViewById(R.id.network_search_loading);
        networkLoadingView.setPadding(ScreenUtil.dip2px(15.f), 0, 0, 0);

        // After inflate, each stub is replaced by its layout, so the next lookup uses a different
        // id.
        ViewStub viewStub = (ViewStub) networkResultContainer.findViewById(R.id.search_hotwords);
        viewStub.inflate();
        viewStub = (ViewStub) networkResultContainer.findViewById(R.id.search_local_bottom_divider);
        viewStub.inflate();
        networkHintView = (ViewGroup) networkResultContainer.findViewById(R.id.line_network_hint);
        networkFoundView = (ViewGroup) networkResultContainer.findViewById(R.id.line_found);

        // ----------- local search -----------
        localSearchContainer = (ViewGroup) topContainer.findViewById(R.id.local_list_container);

        localHintContainer = (ViewGroup) localSearchContainer.findViewById(R.id.local_hint_container);
        View hotwordLine1 = localHintContainer.findViewById(R.id.hotword_line_1);
        // Both hotword lines contain a stub with the same id, so each one is looked up inside its
        // own line view to reach the right stub.
        ViewStub lineStub1 = (ViewStub) hotwordLine1.findViewById(R.id.search_hotwords);
        lineStub1.inflate();
        View hotwordLine2 = localHintContainer.findViewById(R.id.hotword_line_2);
        ViewStub lineStub2 = (ViewStub) hotwordLine2.findViewById(R.id.search_hotwords);
        lineStub2.inflate();

        resultListView = (ListView) localSearchContainer.findViewById(R.id.search_local_list);
        resultListView.setDividerHeight(0);
        resultListView.setVisibility(View.GONE);
        // Needs appInterface, so it relies on onAttach having run first.
        faceDecoder = new FaceDecoder(getActivity(), appInterface);
        defaultBitmap = ImageUtil.getDefaultFaceBitmap();
        defaultDrawable = new BitmapDrawable(getResources(), defaultBitmap);
        resultAdapter = new SearchItemAdapter(appInterface, this, faceDecoder);
        // The adapter receives face decode completion callbacks, so it can refresh rows as avatars
        // become ready.
        faceDecoder.setDecodeTaskCompletionListener(resultAdapter);
        resultListView.setAdapter(resultAdapter);

        // MeasureSpec value 0 means UNSPECIFIED, so the container measures at its natural height.
        // That number becomes the end of the top animators, and later changes to the content do
        // not update it.
        topContainer.measure(0, 0);
        int containerHeight = topContainer.getMeasuredHeight();
        initTopExpandAnimator(containerHeight);
        initTopCollapseAnimator(containerHeight);
        // No separate measure call is made here; this uses the size left on this descendant by the
        // topContainer measure pass above.
        containerHeight = localSearchContainer.getMeasuredHeight();
        initLocalExpandAnimator(containerHeight);
        initLocalCollapseAnimator(containerHeight);

        // Starting state: the top container has height 0, and the network part shows its loading
        // view. The local hint is made visible, but the last call then collapses the local panel
        // to height 0 without animation.
        hideTopContainer(false);
        setLocalSearchState(1);
        setNetworkSearchState(1);
        toggleLocalSearchPanel(View.GONE, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is destroyed before the decoder it listens to. The fields are then cleared,
        // so later clicks and openProfile calls see a null appInterface and return.
        resultAdapter.destroy();
        presenter.onDestroy();
        faceDecoder.destroy();
        presenter = null;
        faceDecoder = null;
        defaultDrawable = null;
        defaultBitmap = null;
        appInterface = null;
    }

    public IDOVSearchPresenter createPresenter() {
        return new DOVSearchPresenter();
    }

    @Override
    public void setLocalSearchState(int state) {
        switch (state) {
            case 1:
                toggleLocalSearchPanel(View.VISIBLE, false);
                localHintContainer.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                break;
            case 2:
                break;
            case 3:
                toggleLocalSearchPanel(View.VISIBLE, true);
                localHintContainer.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                break;
            case 4:
                resultAdapter.setData(null);
                resultAdapter.notifyDataSetChanged();
                toggleLocalSearchPanel(View.GONE, true);
                break;
            default:
                throw new UnsupportedOperationException("Unknown state for LocalSearch");
        }
    }

    /**
     * VISIBLE shows the panel, and GONE or INVISIBLE hide it. With animation, expand starts only
     * while the height is at most 0 and collapse only while it is above 0, so a repeated call does
     * not restart the animation. Without animation, only the layout height changes (WRAP_CONTENT
     * or 0), never the visibility.
     */
    private void toggleLocalSearchPanel(int visibility, boolean withAnim) {
        boolean isToShow = !(visibility == View.GONE || visibility == View.INVISIBLE);
        if (withAnim) {
            if (isToShow) {
                if (localSearchContainer.getHeight() <= 0) {
                    localExpandAnimator.start();
                }
            } else {
                if (localSearchContainer.getHeight() > 0) {
                    localCollapseAnimator.start();
                }
            }
        } else {
            ViewGroup.LayoutParams params = localSearchContainer.getLayoutParams();
            params.height = isToShow ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            localSearchContainer.setLayoutParams(params);
            localSearchContainer.requestLayout();
        }
    }

    @Override
    public void setNetworkSearchState(int state) {
        switch (state) {
            case 1:
                // The color-level check stops debug text from being logged unless verbose logging
                // is on.
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "setNetworkSearchState NETWORK_SEARCH_LOADING");
                }
                if (getActivity() instanceof SearchContactsActivity2) {
                    ((SearchContactsActivity2) getActivity()).setLoadingVisible(false);
                }
                networkResultContainer.setVisibility(View.GONE);
                networkLoadingView.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "setNetworkSearchState NETWORK_SEARCH_FINDING");
                }
                if (getActivity() instanceof SearchContactsActivity2) {
                    ((SearchContactsActivity2) getActivity()).setLoadingVisible(true);
                }
                break;
            case 3:
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "setNetworkSearchState NETWORK_SEARCH_FOUND");
                }
                if (getActivity() instanceof SearchContactsActivity2) {
                    ((SearchContactsActivity2) getActivity()).setLoadingVisible(false);
                }
                networkResultContainer.setVisibility(View.VISIBLE);
                networkLoadingView.setVisibility(View.GONE);
                networkHintView.setVisibility(View.GONE);
                networkFoundView.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "setNetworkSearchState NETWORK_SEARCH_NOT_FOUND");
                }
                if (getActivity() instanceof SearchContactsActivity2) {
                    ((SearchContactsActivity2) getActivity()).setLoadingVisible(false);
                }
                networkResultContainer.setVisibility(View.VISIBLE);
                networkLoadingView.setVisibility(View.GONE);
                networkHintView.setVisibility(View.VISIBLE);
                networkFoundView.setVisibility(View.GONE);
                // An earlier search's account must not stay on the row or behind its tap.
                networkResultContainer.setTag(null);
                ((ImageView) networkResultContainer.findViewById(R.id.search_network_list_avatar)).setImageDrawable(defaultDrawable);
                break;
            default:
                throw new UnsupportedOperationException("Unknown state for NetworkSearch");
        }
    }

    @Override
    public void hideTopContainer(boolean withAnim) {
        if (withAnim) {
            topFadeOutAnimator.start();
        } else {
            ViewGroup.LayoutParams params = topContainer.getLayoutParams();
            params.height = 0;
            topContainer.setLayoutParams(params);
            topContainer.requestLayout();
        }
    }

    @Override
    public void showTopContainer(boolean withAnim) {
        if (withAnim) {
            topExpandAnimator.start();
        } else {
            ViewGroup.LayoutParams params = topContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topContainer.setLayoutParams(params);
            topContainer.requestLayout();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setSearchResult(int type, List items) {
        switch (type) {
            case 1:
                resultAdapter.setData(items);
                resultAdapter.notifyDataSetChanged();
                break;
            case 2:
                // The list must hold at least one item for type 2, and any extra items are
                // ignored. The item is stored as the row tag for the click handler.
                DOVSearchItem item = (DOVSearchItem) items.get(0);
                networkResultContainer.setTag(item);
                // The default drawable is passed for both of the fallback slots, and a null result
                // also falls back to it.
                Drawable icon = FaceDrawable.getFaceDrawable(appInterface, 1, item.uin, 3, defaultDrawable, defaultDrawable);
                ImageView avatarView = (ImageView) networkResultContainer.findViewById(R.id.search_network_list_avatar);
                if (icon == null) {
                    icon = defaultDrawable;
                }
                avatarView.setImageDrawable(icon);
                TextView nameView = (TextView) networkFoundView.findViewById(R.id.nickname);
                nameView.setText(item.nickName);
                // For example, number "12345" with keyword "34" puts the DOV prefix in front and
                // colours the "34" digits.
                SpannableStringBuilder ssb = highlightKeyword(item.dovNumber, item.keyword, getResources().getColor(R.color.skin_theme_blue));
                if (ssb != null) {
                    TextView dovText = (TextView) networkFoundView.findViewById(R.id.dov_text);
                    dovText.setText(ssb);
                }
                break;
        }
    }

    public void search(String keyword, boolean isFirst) {
        presenter.search(keyword, isFirst);
    }

    /** Opens the profile for a tapped local result. */
    public static void openFragmentProfile(SearchContactsFragment2 fragment, String uin, int fileSource) {
        fragment.openProfile(uin, fileSource);
    }

    /**
     * Returns without doing anything once the fragment is destroyed or when the uin is empty.
     */
    private void openProfile(String uin, int fileSource) {
        if (appInterface == null) {
            return;
        }
        if (TextUtils.isEmpty(uin)) {
            return;
        }
        QIMProfileActivity.launch(appInterface, getActivity(), uin, fileSource);
    }

    /**
     * Grows the local panel over 80ms, from 0 to the measured height, by writing each animated
     * value into its layout height.
     */
    private void initLocalExpandAnimator(int height) {
        localExpandAnimator = ValueAnimator.ofInt(0, height);
        localExpandAnimator.setDuration(80L);
        localExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (Integer) valueAnimator.getAnimatedValue();
                boolean hasChange = false;
                ViewGroup.LayoutParams lp = localSearchContainer.getLayoutParams();
                // A layout pass is requested only for frames that actually change the height.
                if (lp.height != curValue) {
                    hasChange = true;
                    lp.height = curValue;
                    localSearchContainer.setLayoutParams(lp);
                }
                if (hasChange) {
                    localSearchContainer.requestLayout();
                }
            }
        });
        localExpandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Visibility is set at the start, so the panel can be seen while it grows.
                localSearchContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void initLocalCollapseAnimator(int height) {
        // Shrinks the height to 0 over 80ms; the visibility stays unchanged when the animation
        // ends.
        localCollapseAnimator = ValueAnimator.ofInt(height, 0);
        localCollapseAnimator.setDuration(80L);
        localCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (Integer) valueAnimator.getAnimatedValue();
                boolean hasChange = false;
                ViewGroup.LayoutParams lp = localSearchContainer.getLayoutParams();
                if (lp.height != curValue) {
                    hasChange = true;
                    lp.height = curValue;
                    localSearchContainer.setLayoutParams(lp);
                }
                if (hasChange) {
                    localSearchContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Height grows over 80ms first; the 100ms fade-in starts from its end listener, so a full show
     * takes about 180ms.
     */
    private void initTopExpandAnimator(int height) {
        topExpandAnimator = ValueAnimator.ofInt(0, height);
        // ObjectAnimator finds the setAlpha setter of topContainer from the property name.
        topAlphaAnimator = ObjectAnimator.ofFloat(topContainer, "Alpha", 0.0f, 1.0f);
        topExpandAnimator.setDuration(80L);
        topAlphaAnimator.setDuration(100L);
        topExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (Integer) valueAnimator.getAnimatedValue();
                boolean hasChange = false;
                ViewGroup.LayoutParams lp = topContainer.getLayoutParams();
                if (lp.height != curValue) {
                    hasChange = true;
                    lp.height = curValue;
                    topContainer.setLayoutParams(lp);
                }
                if (hasChange) {
                    topContainer.requestLayout();
                }
            }
        });
        topExpandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                topContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                topAlphaAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Reverse of the expand pair: a 100ms fade-out, then an 80ms collapse started from the fade's
     * end listener.
     */
    private void initTopCollapseAnimator(int height) {
        topCollapseAnimator = ValueAnimator.ofInt(height, 0);
        topFadeOutAnimator = ObjectAnimator.ofFloat(topContainer, "Alpha", 1.0f, 0.f);
        topFadeOutAnimator.setDuration(100L);
        topCollapseAnimator.setDuration(80L);
        topCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (Integer) valueAnimator.getAnimatedValue();
                boolean hasChange = false;
                ViewGroup.LayoutParams lp = topContainer.getLayoutParams();
                if (lp.height != curValue) {
                    hasChange = true;
                    lp.height = curValue;
                    topContainer.setLayoutParams(lp);
                }
                if (hasChange) {
                    topContainer.requestLayout();
                }
            }
        });
        topCollapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After the collapse, GONE takes the container out of layout; only the animated
                // show sets it back to VISIBLE.
                topContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        topFadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                topCollapseAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Lowercases the text and the keyword to find every match, case-insensitively and without
     * overlap, and sets colour spans on the original-case builder. It then inserts the prefix at
     * index 0, which moves the spans along. For example, "12345" with "34" gives a span at 2..4,
     * which becomes 7..9 after the 5-character prefix. A null text gives just the prefix, and an
     * empty keyword gives no highlight.
     */
    private static SpannableStringBuilder highlightKeyword(String context, String keyword, int color) {
        if (context == null) {
            context = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(context);
        if (!TextUtils.isEmpty(keyword)) {
            context = context.toLowerCase();
            keyword = keyword.toLowerCase();
            // the keyword is user input, so it is matched literally
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(context);
            while (m.find()) {
                ssb.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        ssb.insert(0, SEARCH_HINT);
        return ssb;
    }
}
