/*
 * Maps a view type number to a new holder of that type and passes app, context and face decoder
 * through.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDecoder;

/** The holder of each view type: 0 padding, 1 friend, 2 empty result, 3 group title, 4 history. */
public class SearchViewHolderFactory
{
  public static SearchViewHolder create(int type, QQAppInterface app, Context context, FaceDecoder faceDecoder)
  {
    // These numbers must match the viewType each holder passes to super; for example,
    // SearchPaddingHolder uses 0.
    switch (type)
    {
    case 0: 
      return new SearchPaddingHolder(app, context, faceDecoder);
    case 1: 
      return new SearchFriendItemHolder(app, context, faceDecoder);
    case 2: 
      return new SearchFriendEmptyHolder(app, context, faceDecoder);
    case 3: 
      return new SearchGroupIndicatorHolder(app, context, faceDecoder);
    case 4: 
      return new SearchHistoryItemHolder(app, context, faceDecoder);
    }
    // Any other type gives null, which callers must handle.
    return null;
  }
}
