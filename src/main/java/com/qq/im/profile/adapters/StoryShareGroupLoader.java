/*
 * Loader whose constructor accepts a list adapter but keeps nothing.
 */
package com.qq.im.profile.adapters;

import android.widget.BaseAdapter;

public class StoryShareGroupLoader {

    public StoryShareGroupLoader(BaseAdapter adapter)
    {
    }
}
