/*
 * doOnCreate reads the "title", "nick" and "uin" extras from the starting intent. It fills the
 * title bar and nick text, then draws the uin as a QR code through encode. The code is sized to
 * three quarters of the screen's shorter side. encode asks zxing for a square BitMatrix and copies
 * it into an ARGB pixel array, one pixel per matrix cell. A WriterException from encoding leaves
 * the image empty and shows a toast.
 */
package com.tencent.biz.qrcode.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/**
 * The account's QR code, as the own profile card's QR button opens it (title, nick, uin, type 1):
 * the title in the title bar, the nick, and a QR code of the uin.
 */
public class QRDisplayActivity
  extends IphoneTitleBarActivity
{
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qrcode_display);
    setTitle(getIntent().getStringExtra("title"));
    ((TextView)findViewById(R.id.qrcode_nick)).setText(getIntent().getStringExtra("nick"));
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // Multiplying before dividing keeps integer precision. On a 1080x1920 screen, min is 1080, and
    // 1080*3/4 = 810 pixels.
    int size = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 4;
    ImageView image = (ImageView)findViewById(R.id.qrcode_image);
    try {
      image.setImageBitmap(encode(getIntent().getStringExtra("uin"), size));
    } catch (WriterException e) {
      // Only WriterException is caught here; the screen still opens, just without a code.
      QQToast.makeText(this, "二维码生成失败", 0).show();
    }
    return true;
  }

  /** The QR code of content, black on white, size pixels square. */
  static Bitmap encode(String content, int size) throws WriterException
  {
    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
    // The array is row-major: the pixel at (x, y) sits at y*size + x. For size 810, (2, 1) is
    // index 812.
    int[] pixels = new int[size * size];
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) {
        // Set cells become opaque black and clear cells opaque white.
        pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
      }
    }
    // createBitmap reads the array row by row, with each row size pixels wide.
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
  }
}
