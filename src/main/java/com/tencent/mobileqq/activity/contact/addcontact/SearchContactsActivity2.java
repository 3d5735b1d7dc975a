/*
 * Wires the search box to the results fragment: every edit of the box becomes either a reset or a
 * new SearchRequest posted to the fragment, and the cancel view closes the screen. The progress
 * view is driven from outside through setSearching. The fragment is installed with commitNow
 * before the text watcher is added, so no edit can reach it before it exists.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.ui.AbsSearchFragment;
import com.tencent.mobileqq.search.dovsearch.ui.DovSearchFragment;
import com.tencent.qim.R;

import java.util.Arrays;
import java.util.List;

/**
 * The contact search screen: a search box over DovSearchFragment, which lists the search history
 * until a keyword is typed, then the friends and phone contacts that match it and the accounts the
 * network search finds. Cancel closes the screen.
 */
public class SearchContactsActivity2
  extends BaseActivity
  implements TextWatcher, View.OnClickListener
{
  /** Every type: the network search (0-2) and the friends' and phone contacts' fields (3-8). */
  private static final List<Integer> SEARCH_TYPES = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8);
  private EditText searchEdit;
  private View progress;
  private AbsSearchFragment fragment;
  
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.search_contacts_activity2);
    this.searchEdit = (EditText)findViewById(R.id.search_contacts_edit);
    this.progress = findViewById(R.id.search_contacts_progress);
    findViewById(R.id.search_contacts_cancel).setOnClickListener(this);
    // The fragment gets all nine types, so one keyword searches the network and every local field
    // together.
    this.fragment = DovSearchFragment.newInstance(SEARCH_TYPES);
    getSupportFragmentManager().beginTransaction().add(R.id.search_contacts_container, this.fragment).commitNow();
    this.searchEdit.addTextChangedListener(this);
    return true;
  }
  
  /** Shows the spinner while a search runs. */
  public void setSearching(boolean searching)
  {
    setLoadingVisible(searching);
  }
  
  public void setLoadingVisible(boolean visible)
  {
    // GONE rather than INVISIBLE, so the hidden spinner takes no room in the layout.
    this.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
  
  public void onClick(View v)
  {
    // Only the cancel view has this listener, so any click here closes the screen.
    finish();
  }
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  /** Each change searches the new keyword; an emptied box goes back to the history. */
  public void afterTextChanged(Editable s)
  {
    // Trimming makes a box of spaces count as empty: "  " goes back to the history, while " ab "
    // searches "ab".
    String keyword = s.toString().trim();
    if (TextUtils.isEmpty(keyword)) {
      this.fragment.postSearchReset();
    } else {
      this.fragment.postSearchRequest(new SearchRequest(keyword));
    }
  }
}
