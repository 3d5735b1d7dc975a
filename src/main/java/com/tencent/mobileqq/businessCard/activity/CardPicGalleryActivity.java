/*
 * Takes the image address from the launching intent, shows it in a single image view under a
 * title, and closes on tap. With no address it shows a toast and fails creation before any layout
 * is set.
 */
package com.tencent.mobileqq.businessCard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

import java.util.ArrayList;

/**
 * A card's picture shown large: the first of "business_card_pics" (the cover, extra_mode 2) or
 * the "url" of an avatar, loaded through URLDrawable. A tap on it closes the screen.
 */
public class CardPicGalleryActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    ArrayList<String> pics = getIntent().getStringArrayListExtra("business_card_pics");
    // A non-empty picture list wins even when url is also given; an empty or missing list falls
    // back to url.
    String url = (pics != null) && (!pics.isEmpty()) ? pics.get(0) : getIntent().getStringExtra("url");
    if (TextUtils.isEmpty(url)) {
      QQToast.makeText(this, "未找到图片URL，请退出重试", 0).show();
      return false;
    }
    setContentView(R.layout.card_pic_gallery);
    setTitle("图片");
    URLImageView image = (URLImageView)findViewById(R.id.card_pic_image);
    image.setImageDrawable(URLDrawable.getDrawable(url));
    image.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        finish();
      }
    });
    return true;
  }
}
