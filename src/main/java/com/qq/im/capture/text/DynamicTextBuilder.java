/*
 * Maps a style number to its DynamicTextItem subclass and passes it the texts, the default
 * typeface and copies of its art decoded from the app resources. Every call decodes fresh bitmaps,
 * so no two items share one. createItemFromString and toString carry an item through JSON that
 * holds its type and texts. A string that does not parse, or an unknown type, gives null.
 */
package com.qq.im.capture.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Makes the text sticker of a style for the given texts. The styles are numbered as below (1001 is
 * the capture combo's tag); an unknown number gives null. A stored sticker is the string
 * {"type": n, "texts": [...]}.
 */
public class DynamicTextBuilder
{
  /**
   * toString writes these numbers into stored strings, so changing a number changes what stored
   * strings turn back into.
   */
  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_LOCATION = 1;
  public static final int TYPE_MID_NIGHT = 2;
  public static final int TYPE_PEOPLE_SICK = 3;
  public static final int TYPE_SHOCK = 4;
  public static final int TYPE_SUPER_RICH = 5;
  public static final int TYPE_SUPERNATURAL = 6;
  public static final int TYPE_SHAKING = 7;
  public static final int TYPE_SHADOW_BUBBLE = 8;
  public static final int TYPE_RANDOM_SIZE = 9;
  public static final int TYPE_FLUORESCENCE = 10;
  public static final int TYPE_FOLD_OVER = 11;
  public static final int TYPE_FOOD_ALONE = 12;
  public static final int TYPE_FRINGES = 13;
  public static final int TYPE_GRID = 14;
  public static final int TYPE_HELPLESS = 15;
  public static final int TYPE_I_DONOT_CARE = 16;
  public static final int TYPE_JOURNEY = 17;
  public static final int TYPE_LANG = 18;
  public static final int TYPE_APATHY = 19;
  public static final int TYPE_BASIC_REGION = 20;
  public static final int TYPE_PINK_LAKE = 21;
  public static final int TYPE_RAIL_SAKURA = 22;
  public static final int TYPE_RELAXED_AFTERNOON = 23;
  public static final int TYPE_VLOG_FIRST = 24;
  public static final int TYPE_VLOG_SECOND = 25;
  public static final int TYPE_WORD_BLUR = 26;
  public static final int TYPE_WORD_CLOUD = 27;
  /**
   * Lies outside the 0 to 27 run, so it cannot clash with a style number.
   */
  public static final int TYPE_TAG = 1001;

  public DynamicTextItem createItem(int type, List texts)
  {
    // A null list becomes an empty one, so every constructor receives a non-null list.
    if (texts == null) {
      texts = new ArrayList();
    }
    Context context = BaseApplicationImpl.getContext();
    // Every style gets Typeface.DEFAULT; styles that take two typefaces get it twice.
    Typeface typeface = Typeface.DEFAULT;
    switch (type)
    {
    case TYPE_NORMAL:
      return new NormalTextItem(type, texts);
    case TYPE_TAG:
      return new TagTextItem(type, texts);
    case TYPE_LOCATION:
      return new LocationTextItem(type, texts, bitmap(context), typeface);
    case TYPE_SHAKING:
      return new ShakingTextItem(type, texts, typeface, bitmap(context));
    case TYPE_SHADOW_BUBBLE:
      return new ShadowBubbleTextItem(type, typeface, texts, bitmaps(context, 3));
    case TYPE_FLUORESCENCE:
      return new FluorescenceTextItem(type, texts, bitmaps(context, 6), typeface);
    case TYPE_FRINGES:
      // Each bitmap(context) call decodes a new copy, so the two arguments are separate objects.
      return new FringesTextItems(type, texts, typeface, bitmap(context), bitmap(context));
    case TYPE_PEOPLE_SICK:
      return new PeopleSickTextItem(type, texts, typeface, bitmaps(context, 3));
    case TYPE_BASIC_REGION:
      // This style is built through the BasicTextRegionTextItem$Builder that basicRegion prepares,
      // not through a constructor.
      return basicRegion(context, typeface).build(type, texts);
    case TYPE_PINK_LAKE:
      return new PinkLakeTextItem(type, texts, bitmap(context), typeface, typeface);
    case TYPE_MID_NIGHT:
      return new MidNightTextItem(type, texts, typeface, typeface);
    case TYPE_SHOCK:
      return new ShockTextItem(type, texts, typeface, bitmap(context));
    case TYPE_SUPER_RICH:
      return new SuperRichTextItem(type, texts, typeface);
    case TYPE_RANDOM_SIZE:
      return new RandomSizeTextItem(context, type, texts, typeface);
    case TYPE_FOLD_OVER:
      return new FoldOverTextItem(type, texts, typeface, bitmap(context));
    case TYPE_FOOD_ALONE:
      return new FoodAloneTextItem(type, texts, typeface, bitmap(context));
    case TYPE_GRID:
      return new GridTextItem(type, texts, typeface, bitmaps(context, 2));
    case TYPE_HELPLESS:
      return new HelplessTextItem(type, texts, typeface, bitmap(context));
    case TYPE_I_DONOT_CARE:
      return new IDonotCareTextItem(type, texts, bitmap(context), bitmap(context), typeface);
    case TYPE_LANG:
      return new LangTextItem(type, texts, typeface, typeface, bitmap(context));
    case TYPE_APATHY:
      return new ApathyTextItem(type, texts, typeface, bitmap(context), bitmap(context), bitmap(context));
    case TYPE_RAIL_SAKURA:
      return new RailSakuraTextItem(type, texts, typeface);
    case TYPE_VLOG_SECOND:
      return new VlogSecondTextItem(type, texts, typeface);
    case TYPE_WORD_BLUR:
      return new WordBlurItem(type, texts, typeface);
    case TYPE_SUPERNATURAL:
      return new SupernaturalTextItem(type, texts, typeface, bitmap(context));
    case TYPE_JOURNEY:
      return new JourneyTextItem(type, texts, ninePatch(context), ninePatch(context));
    case TYPE_RELAXED_AFTERNOON:
      return new RelaxedAfternoon(type, texts, typeface);
    case TYPE_VLOG_FIRST:
      return new VlogFirstTextItem(type, texts, typeface);
    case TYPE_WORD_CLOUD:
      return new WordCloudItem(type, texts, typeface);
    default:
      // The warning is written only when color-level logging is on; the caller gets null in every
      // case.
      if (QLog.isColorLevel()) {
        QLog.w("DynamicTextBuilder", 2, "unknown text type " + type);
      }
      return null;
    }
  }

  /** The sticker kept as {"type": n, "texts": [...]}; null when the string is not one. */
  public DynamicTextItem createItemFromString(String value)
  {
    try
    {
      JSONObject json = new JSONObject(value);
      // optJSONArray gives null when texts is missing or is not an array, which leaves the list
      // empty instead of failing.
      JSONArray array = json.optJSONArray("texts");
      ArrayList<String> texts = new ArrayList<String>();
      for (int i = 0; array != null && i < array.length(); i++) {
        // optString stores a non-string entry, such as a number, in its text form.
        texts.add(array.optString(i));
      }
      // getInt throws when type is missing or not a number, and the catch turns that into null; an
      // unknown number also gives null through createItem.
      return createItem(json.getInt("type"), texts);
    }
    catch (Exception e)
    {
      QLog.e("DynamicTextBuilder", 1, "createItemFromString: " + value, e);
      return null;
    }
  }

  /** The string createItemFromString reads back. */
  public static String toString(DynamicTextItem item)
  {
    try
    {
      // For example, a location sticker holding the text A becomes {"type":1,"texts":["A"]}.
      // getTexts returns a copy, so this writes the texts as they stand at this moment.
      return new JSONObject().put("type", item.type).put("texts", new JSONArray(item.getTexts())).toString();
    }
    catch (Exception e)
    {
      // Any failure gives null, the same result createItemFromString gives when it fails.
      return null;
    }
  }

  private static Bitmap bitmap(Context context)
  {
    // Decoded again on each call; every style here takes its art from this one drawable.
    return BitmapFactory.decodeResource(context.getResources(), R.drawable.captext_sticker);
  }

  /** A stretchable background: its bitmap keeps its nine-patch chunk. */
  private static Bitmap ninePatch(Context context)
  {
    // JourneyTextItem calls this twice and gets two separate copies.
    return BitmapFactory.decodeResource(context.getResources(), R.drawable.captext_journey_bg);
  }

  /** One text area on the art, 4 dp in from its corner and 40 dp square, four characters a line, in white. */
  private static BasicTextRegionTextItem$Builder basicRegion(Context context, Typeface typeface)
  {
    BasicTextRegionTextItem$Builder builder = new BasicTextRegionTextItem$Builder();
    builder.addRegion(new BaseTextRegion$Builder().setBitmap(bitmap(context)).setTypeface(typeface).setOffset(4.0F, 4.0F).setTextArea(40.0F, 40.0F, 4, 2).build());
    builder.setTypeface(typeface);
    builder.setTextColor(-1);
    return builder;
  }

  private static List<Bitmap> bitmaps(Context context, int count)
  {
    ArrayList<Bitmap> list = new ArrayList<Bitmap>();
    // count separate decodes: bitmaps(context, 3) returns three distinct Bitmap objects of the
    // same drawable.
    for (int i = 0; i < count; i++) {
      list.add(bitmap(context));
    }
    return list;
  }
}
