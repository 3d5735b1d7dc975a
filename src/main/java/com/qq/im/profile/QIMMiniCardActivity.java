/*
 * Reads the AllInOne list and starting index from the intent, fills fragments with one null slot
 * per account, and sets up the pager with MiniCardPagerAdapter, which is built on this activity.
 * The pager stays invisible while the background's enter animation runs, with
 * MiniCardAnimationListener attached to it. notifyPageChanged moves the active state from the card
 * left to the card shown. The left and right icons act on the current card: the left collapses an
 * expanded card or closes the screen, and the right maximizes the card.
 */
package com.qq.im.profile;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.views.DraggableView;
import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DraggableCollapseTask;
import unnamed.MiniCardAnimationListener;
import unnamed.MiniCardCallbackHandler;
import unnamed.MiniCardPageChangeListener;
import unnamed.MiniCardPagerAdapter;
import unnamed.MiniCardTouchListener;

/**
 * Swipeable profile mini cards (QIMProfileFragment in view mode 33 on a DraggableView) for the
 * accounts of "AllInOneList", starting at "curIndex"; a card dragged down far enough closes the
 * screen (the card's onLoadFinished).
 */
public class QIMMiniCardActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /** The card shown. */
  public int currentPage;
  /** The card of each page, made when its page is first needed (null until then). */
  public List fragments = new ArrayList();
  public View footerView;
  /**
   * Accounts in page order; never null after doOnCreate.
   */
  private ArrayList allInOnes;
  private QIMMiniCardActivity$CardViewPager viewPager;
  private ImageView leftIcon;
  private ImageView rightIcon;
  private TextView titleView;
  private View backgroundView;

  public static QIMMiniCardActivity$CardViewPager getProgressView(QIMMiniCardActivity activity)
  {
    return activity.viewPager;
  }

  public static ImageView getLeftIcon(QIMMiniCardActivity activity)
  {
    return activity.leftIcon;
  }

  public static ImageView getRightIcon(QIMMiniCardActivity activity)
  {
    return activity.rightIcon;
  }

  public static TextView getTitleView(QIMMiniCardActivity activity)
  {
    return activity.titleView;
  }

  public static View getBackgroundView(QIMMiniCardActivity activity)
  {
    return activity.backgroundView;
  }

  /** The card left hides (its video stops), the card come to shows. */
  public static void notifyPageChanged(QIMMiniCardActivity activity, int position, int oldPosition)
  {
    // A notification for the same page is ignored, so a card is not hidden and shown again.
    if (position == oldPosition)
      return;
    // create is false: a page never made is not made just to be notified.
    QIMProfileFragment old = activity.getPageFragment(oldPosition, false);
    if (old != null)
      old.onTabChange(false);
    QIMProfileFragment card = activity.getPageFragment(position, false);
    if (card != null)
      card.onTabChange(true);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qim_mini_card);
    this.allInOnes = getIntent().getParcelableArrayListExtra("AllInOneList");
    // A missing list gives an empty pager with no cards.
    if (this.allInOnes == null)
      this.allInOnes = new ArrayList();
    this.currentPage = getIntent().getIntExtra("curIndex", 0);
    // One null slot per account, so getPageFragment can index by position and make each card on
    // first need.
    for (int i = 0; i < this.allInOnes.size(); i++)
      this.fragments.add(null);

    this.backgroundView = findViewById(R.id.mini_card_bg);
    this.titleView = (TextView)findViewById(R.id.mini_card_title);
    this.footerView = findViewById(R.id.mini_card_footer);
    this.leftIcon = (ImageView)findViewById(R.id.mini_card_left);
    this.rightIcon = (ImageView)findViewById(R.id.mini_card_right);
    this.leftIcon.setOnClickListener(this);
    this.rightIcon.setOnClickListener(this);
    this.leftIcon.setOnTouchListener(new MiniCardTouchListener(this));
    this.rightIcon.setOnTouchListener(new MiniCardTouchListener(this));

    this.viewPager = (QIMMiniCardActivity$CardViewPager)findViewById(R.id.mini_card_pager);
    // One page on each side is kept alive, so neighbouring cards are not rebuilt on every swipe.
    this.viewPager.setOffscreenPageLimit(1);
    this.viewPager.setAdapter(new MiniCardPagerAdapter(this, getSupportFragmentManager()));
    // Set before the page listener is added, so the jump to curIndex reaches no listener.
    this.viewPager.setCurrentItem(this.currentPage, false);
    this.viewPager.addOnPageChangeListener(new MiniCardPageChangeListener(this));

    // the cards appear once the background has faded in
    this.viewPager.setVisibility(View.INVISIBLE);
    Animation enter = AnimationUtils.loadAnimation(this, R.anim.mini_card_enter);
    enter.setAnimationListener(new MiniCardAnimationListener(this));
    this.backgroundView.startAnimation(enter);
    return true;
  }

  public int getCount()
  {
    // The pager's page count: one per account.
    return this.allInOnes.size();
  }

  /** The card of page position, made (view mode 33, its index, this screen's callbacks) when create is set. */
  public QIMProfileFragment getPageFragment(int position, boolean create)
  {
    // Out-of-range positions, including -1, give null instead of throwing.
    if ((position < 0) || (position >= this.fragments.size()))
      return null;
    QIMProfileFragment fragment = (QIMProfileFragment)this.fragments.get(position);
    if ((fragment == null) && (create))
    {
      fragment = QIMProfileFragment.newInstance((ProfileActivity$AllInOne)this.allInOnes.get(position));
      // The card's index argument is stored as a decimal string.
      fragment.getArguments().putString("index", String.valueOf(position));
      fragment.viewMode = 33;
      fragment.miniCardCallBack = new MiniCardCallbackHandler(this);
      // Stored so that later calls return this same card instead of a new one.
      this.fragments.set(position, fragment);
    }
    return fragment;
  }

  @Override
  public void onClick(View v)
  {
    QIMProfileFragment fragment = getPageFragment(this.currentPage, false);
    // When the current card is not made yet or its view is not a DraggableView, either icon just
    // closes the screen.
    if ((fragment == null) || (!(fragment.getView() instanceof DraggableView)))
    {
      finish();
      return;
    }
    DraggableView card = (DraggableView)fragment.getView();
    if (v == this.leftIcon)
    {
      // the opened card goes back to its collapsed place
      if (card.isExpanded())
        card.post(new DraggableCollapseTask(this, card));
      else
        finish();
    }
    else if (v == this.rightIcon)
    {
      card.maximize();
    }
  }

  @Override
  protected boolean onBackEvent()
  {
    // Back closes the screen with the exit animation and no enter animation for the screen below,
    // and consumes the event.
    finish();
    overridePendingTransition(0, R.anim.mini_card_exit);
    return true;
  }
}
