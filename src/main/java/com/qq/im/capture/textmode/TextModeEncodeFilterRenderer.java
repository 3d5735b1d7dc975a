/*
 * Renders each encoder frame into an offscreen buffer and then alpha-blends a base bitmap, plus an
 * optional overlay bitmap, over it. The blend uses a transform built from the given offsets and
 * the ratio of bitmap size to buffer size. init creates the buffer, filter and textures before
 * frames are drawn, and release frees all of them and recycles the bitmaps. Both matrix arrays are
 * static, so every instance shares them.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.tencent.mobileqq.richmedia.mediacodec.encoder.Mp4ReEncoder$EncodeFilterRender;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.FilterFactory;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.GPUBaseFilter;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.RenderBuffer;
import com.tencent.mobileqq.richmedia.mediacodec.utils.GlUtil;

public class TextModeEncodeFilterRenderer
	implements Mp4ReEncoder$EncodeFilterRender
{

	private static final float mvpMatrix[] = new float[16];
	private static final float textureMatrix[] = new float[16];
	private Bitmap baseBitmap;
	private int baseTextureId;
	private GPUBaseFilter filter;
	private boolean matrixDirty;
	private Bitmap overlayBitmap;
	private int overlayTextureId;
	private float overlayX;
	private float overlayY;
	private RenderBuffer renderBuffer;

	// Draws the frame, then blends the bitmaps over it, into the render buffer.
	private int drawFrame(int i)
	{
		renderBuffer.bind();
		filter.drawTexture(i, null, null);
		if (baseTextureId > 0)
		{
			boolean flag = GLES20.glIsEnabled(3042);
			GLES20.glEnable(3042);
			GLES20.glBlendFunc(1, 771);
			// The transform is read from a copy, since the result must not overlap an input.
			Matrix.multiplyMM(mvpMatrix, 0, textureMatrix, 0, getTransformMatrix().clone(), 0);
			GPUBaseFilter gpubasefilter = filter;
			int j = baseTextureId;
			float af[] = mvpMatrix;
			gpubasefilter.drawTexture(j, null, af);
			if (overlayTextureId > 0)
				filter.drawTexture(overlayTextureId, null, af);
			// Blending is turned off again only if it was off before, so the caller's blend state
			// is kept.
			if (!flag)
				GLES20.glDisable(3042);
		}
		int k = renderBuffer.getTexId();
		renderBuffer.unbind();
		return k;
	}

	/**
	 * The matrix is built only while matrixDirty is false, and the flag is then set. It translates
	 * by the offsets, scales by bitmap size over buffer size (a 360-wide bitmap in a 720-wide
	 * buffer gives 0.5), and flips Y.
	 */
	private float[] getTransformMatrix()
	{
		if (!matrixDirty)
		{
			Matrix.setIdentityM(mvpMatrix, 0);
			Matrix.translateM(mvpMatrix, 0, overlayX, overlayY, 0.0F);
			float scaleX = (1.0F * (float)baseBitmap.getWidth()) / (float)renderBuffer.getWidth();
			float scaleY = (1.0F * (float)baseBitmap.getHeight()) / (float)renderBuffer.getHeight();
			Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1.0F);
			Matrix.scaleM(mvpMatrix, 0, 1.0F, -1F, 1.0F);
			matrixDirty = true;
		}
		return mvpMatrix;
	}

	@Override
	public int onDrawFrame(int i, long l)
	{
		return drawFrame(i);
	}

	/**
	 * The buffer (i by j) and the filter are created only if missing, but the bitmap textures are
	 * created again on every call.
	 */
	public void init(int i, int j)
	{
		Matrix.setIdentityM(textureMatrix, 0);
		if (renderBuffer == null)
			renderBuffer = new RenderBuffer(i, j, 33984);
		if (filter == null)
		{
			filter = FilterFactory.createFilter(101);
			filter.init();
		}
		baseTextureId = GlUtil.createTexture(3553, baseBitmap);
		if (overlayBitmap != null)
			overlayTextureId = GlUtil.createTexture(3553, overlayBitmap);
	}

	/**
	 * Zeroing ids and nulling fields makes a second call do nothing; the bitmaps are recycled, so
	 * the renderer cannot be initialised again after this.
	 */
	public void release()
	{
		if (renderBuffer != null)
		{
			renderBuffer.destroy();
			renderBuffer = null;
		}
		if (filter != null)
		{
			filter.destroy();
			filter = null;
		}
		if (baseTextureId > 0)
		{
			GlUtil.deleteTexture(baseTextureId);
			baseTextureId = 0;
		}
		if (overlayTextureId > 0)
		{
			GlUtil.deleteTexture(overlayTextureId);
			overlayTextureId = 0;
		}
		if (baseBitmap != null && !baseBitmap.isRecycled())
		{
			baseBitmap.recycle();
			baseBitmap = null;
		}
		if (overlayBitmap != null && !overlayBitmap.isRecycled())
		{
			overlayBitmap.recycle();
			overlayBitmap = null;
		}
	}

	/**
	 * x and y are the translation used for the blended bitmaps; overlay may be null, in which case
	 * only the base bitmap is drawn.
	 */
	public TextModeEncodeFilterRenderer(Bitmap bitmap, float x, float y, Bitmap overlay)
	{
		baseBitmap = bitmap;
		overlayX = x;
		overlayY = y;
		overlayBitmap = overlay;
	}

}
