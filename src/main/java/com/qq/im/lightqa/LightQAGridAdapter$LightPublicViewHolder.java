/*
 * Holds the views of one grid cell so a recycled cell can be rebound without looking them up
 * again; answerViews is sized for the cell's three answer rows.
 */
package com.qq.im.lightqa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LightQAGridAdapter$LightPublicViewHolder
{
  public View profileView;
  public Button addButton;
  public ImageView avatarView;
  public TextView nickView;
  public View moreView;
  public Button chatButton;
  public TextView descView;
  public ArrayList answerViews;
  
  public LightQAGridAdapter$LightPublicViewHolder()
  {
    this.answerViews = new ArrayList(3);
  }
}
