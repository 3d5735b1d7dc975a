/*
 * Turns touch events into moves, scales and rotations of one selected item, and hit-tests the
 * item's body and corner handles. selectItem sets the item, and onTouchEvent routes each action to
 * a handler. The first finger picks a mode: drag, single-finger scale-rotate from the bottom-right
 * corner, or moving a detached handle. A second finger switches to two-finger scale-rotate, and
 * lifting the last finger clears everything, selection included. Hit tests map the touch into the
 * item's centred local space through the inverse of buildMatrix; all matrix methods reuse two
 * shared Matrix instances.
 */
package com.tencent.biz.qqstory.takevideo.doodle.util;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;

public class GestureHelper {
   private final int MODE_IDLE;
   private final int MODE_DRAG;
   private final int MODE_SCALE_ROTATE;
   private final int MODE_ROTATE;
   private final int MODE_MOVE;
   /**
    * Current gesture mode, stored as a literal that matches the MODE_ constants: 0 idle, 1 drag, 2
    * two-finger scale and rotate, 3 single-finger scale and rotate from the bottom-right handle,
    * and 4 moving a detached handle.
    */
   private int mode;
   private GestureHelper$ZoomItem currentItem;
   /**
    * Screen position of the first finger when the drag began; moves add the finger's displacement
    * from here to the startItemX/Y baseline.
    */
   private float downX;
   private float downY;
   /**
    * Baselines taken when a scale or rotate gesture begins. Each move compares the current event
    * against these, not against the previous event, so a result depends only on the baseline and
    * the current event.
    */
   private float startDistance;
   private float startAngle;
   private float startCenterX;
   private float startCenterY;
   private float startItemX;
   private float startItemY;
   private float startScale;
   private float startRotation;
   /**
    * Handle offset at the start of mode 4; the finger's displacement is added to it.
    */
   private float startOffsetX;
   private float startOffsetY;
   /**
    * Set on the first down, or by a move that arrives without a down; cleared by reset.
    */
   private boolean gestureStarted;
   /**
    * Scale clamps, used only by two-finger and bottom-right scaling and only for scalable items;
    * minScale starts at 0.
    */
   private float minScale;
   private float maxScale;
   /**
    * Set when a second finger lifts out of two-finger mode, so that the next single-finger move
    * rebases the drag instead of moving the item.
    */
   private boolean pendingReanchor;
   /**
    * When true, hit tests and the corner anchor widen any side that would show smaller than 200
    * screen pixels.
    */
   private boolean enforceMinSize;
   /**
    * Shared scratch matrices: every build method resets and returns one of these, so a caller must
    * use the result before calling another build method.
    */
   private Matrix transformMatrix;
   private Matrix inverseMatrix;

   public GestureHelper() {
      this.MODE_IDLE = 0;
      this.MODE_DRAG = 1;
      this.MODE_SCALE_ROTATE = 2;
      this.MODE_ROTATE = 3;
      this.MODE_MOVE = 4;
      this.mode = 0;
      // effectively no upper limit until one is set
      this.maxScale = 2.1474836E9F;
      this.transformMatrix = new Matrix();
      this.inverseMatrix = new Matrix();
   }

   /**
    * Resetting first drops any baseline left from the previous item's gesture.
    */
   public void selectItem(GestureHelper$ZoomItem item) {
      this.reset();
      this.currentItem = item;
   }

   /**
    * Does not change mode; onActionUp sets it to 0 before calling this. Clearing currentItem makes
    * onTouchEvent ignore events until selectItem runs again.
    */
   public void reset() {
      this.currentItem = null;
      this.downX = 0.0F;
      this.downY = 0.0F;
      this.startDistance = 0.0F;
      this.startAngle = 0.0F;
      this.startCenterX = 0.0F;
      this.startCenterY = 0.0F;
      this.startItemX = 0.0F;
      this.startItemY = 0.0F;
      this.startScale = 0.0F;
      this.startRotation = 0.0F;
      this.startOffsetX = 0.0F;
      this.startOffsetY = 0.0F;
      this.pendingReanchor = false;
      this.gestureStarted = false;
      this.transformMatrix.reset();
      this.inverseMatrix.reset();
   }

   /**
    * Maps item-local coordinates, whose origin is the item centre, to the screen: rotate, then
    * scale by scale × sizeFactor, then move to center plus translate. Example: local (10, 0) with
    * rotation 90, scale 2, center (100, 100) and translate (5, 0) becomes (0, 10), then (0, 20),
    * then (105, 120). A null item gets the identity.
    */
   public Matrix buildMatrix(GestureHelper$ZoomItem item) {
      this.transformMatrix.reset();
      if (item == null) {
         return this.transformMatrix;
      } else {
         this.transformMatrix.postRotate(item.rotation);
         this.transformMatrix.postScale(this.getItemScale(item), this.getItemScale(item));
         this.transformMatrix.postTranslate(item.center.x, item.center.y);
         this.transformMatrix.postTranslate(item.translateX, item.translateY);
         return this.transformMatrix;
      }
   }

   /**
    * Same as buildMatrix but skips the scale step, so only rotation and position apply.
    */
   public Matrix buildMatrixNoScale(GestureHelper$ZoomItem item) {
      this.transformMatrix.reset();
      if (item == null) {
         return this.transformMatrix;
      } else {
         this.transformMatrix.postRotate(item.rotation);
         this.transformMatrix.postTranslate(item.center.x, item.center.y);
         this.transformMatrix.postTranslate(item.translateX, item.translateY);
         return this.transformMatrix;
      }
   }

   /**
    * Effective drawn scale; a null item counts as 1.
    */
   public float getItemScale(GestureHelper$ZoomItem item) {
      return item != null ? item.scale * item.sizeFactor : 1.0F;
   }

   /**
    * Rebuilds transformMatrix through buildMatrix, overwriting any matrix a caller still holds
    * from it, then inverts it into inverseMatrix to turn screen points into local ones. If the
    * matrix cannot be inverted, for example at scale 0, invert returns false and inverseMatrix
    * stays at the identity set by the reset.
    */
   public Matrix buildInverseMatrix(GestureHelper$ZoomItem item) {
      this.inverseMatrix.reset();
      if (item == null) {
         return this.inverseMatrix;
      } else {
         this.transformMatrix = this.buildMatrix(item);
         this.transformMatrix.invert(this.inverseMatrix);
         return this.inverseMatrix;
      }
   }

   /**
    * Negative values are ignored and the previous limit is kept. Nothing compares this against
    * minScale, and because the min clamp runs after the max clamp, a min above the max wins.
    */
   public void setMaxScale(float max) {
      if (max >= 0.0F) {
         this.maxScale = max;
      }

   }

   /**
    * Negative values are ignored.
    */
   public void setMinScale(float min) {
      if (min >= 0.0F) {
         this.minScale = min;
      }

   }

   public void setEnforceMinSize(boolean enforce) {
      this.enforceMinSize = enforce;
   }

   // Tests the item body and its corner handles in the item's local coordinates.
   public boolean hitTestWithBorder(GestureHelper$ZoomItem item, float x, float y, boolean editMode) {
      if (item == null) {
         return false;
      } else {
         boolean result = false;
         // The point is mapped in place into local coordinates, where the item spans
         // -width/2..width/2 and -height/2..height/2.
         float[] pts = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pts);
         float width = item.width;
         float height = item.height;
         // In edit mode the box grows by the padding on every side, so width and height each gain
         // twice the padding.
         if (editMode) {
            width += (float)(item.padding * 2);
            height += (float)(item.padding * 2);
         }

         // small items get a touch area of at least 200 px on screen
         if (this.enforceMinSize) {
            // Example: scale 2 and width 60 show 120 px, so width becomes 100, which shows as 200
            // px.
            if (item.scale * width < 200.0F) {
               width = 200.0F / item.scale;
            }

            if (item.scale * height < 200.0F) {
               height = 200.0F / item.scale;
            }
         }

         float halfWidth = width / 2.0F;
         float halfHeight = height / 2.0F;
         float offset = -halfWidth;
         float offsetTop = -halfHeight;
         // Dividing by the item scale keeps the handle the same size on screen at any zoom. The
         // extra 10 in the tests below is in local units, so it widens on screen as the scale
         // grows.
         float handleRadius = (float)DisplayUtil.getHandleSize() / this.getItemScale(item) / 2.0F;
         float roundR = item.handleOffsetX / this.getItemScale(item);
         float roundB = item.handleOffsetY / this.getItemScale(item);
         // Cleared up front, so it ends up true only when the bottom-left or outer handle check
         // matches.
         item.handleTouched = false;
         // Checks run in order: body, top-left handle, top-right handle, bottom-left handle (only
         // with hasHandle), outer handle, then bottom-right handle. The first match returns.
         if (pts[0] >= offset && pts[0] <= halfWidth && pts[1] >= offsetTop && pts[1] <= halfHeight) {
            return true;
         } else if (pts[0] >= offset - handleRadius - 10.0F && pts[0] <= offset + handleRadius + 10.0F && pts[1] >= offsetTop - handleRadius - 10.0F && pts[1] <= offsetTop + handleRadius + 10.0F) {
            return true;
         } else if (pts[0] >= halfWidth - handleRadius - 10.0F && pts[0] <= halfWidth + handleRadius + 10.0F && pts[1] >= offsetTop - handleRadius - 10.0F && pts[1] <= offsetTop + handleRadius + 10.0F) {
            return true;
         } else if (item.hasHandle && pts[0] >= offset - handleRadius - 10.0F && pts[0] <= offset + handleRadius + 10.0F && pts[1] >= halfHeight - handleRadius - 10.0F && pts[1] <= halfHeight + handleRadius + 10.0F) {
            item.handleTouched = true;
            return true;
         } else if (this.hitTestOuterHandle(item, x, y, pts[0], pts[1], editMode)) {
            item.handleTouched = true;
            return true;
         } else {
            // Bottom-right handle square; its result is returned when nothing earlier matched.
            result = pts[0] >= halfWidth - handleRadius - 10.0F && pts[0] <= halfWidth + handleRadius + 10.0F && pts[1] >= halfHeight - handleRadius - 10.0F && pts[1] <= halfHeight + handleRadius + 10.0F;
            if (!result && !(pts[0] < offset - handleRadius) && !(pts[0] > halfWidth + handleRadius) && !(pts[1] < offsetTop - handleRadius) && !(pts[1] > halfHeight + handleRadius)) {
               result = false;
            }

            return result;
         }
      }
   }

   /**
    * Tests the bottom-left handle, either where it was dragged to or at its attached corner.
    */
   private boolean hitTestOuterHandle(GestureHelper$ZoomItem item, float screenX, float screenY, float localX, float localY, boolean editMode) {
      if (!item.hasHandle) {
         return false;
      } else {
         boolean result = false;
         // Unlike the local-space corner tests, this radius is not divided by the item scale.
         float handleRadius = (float)DisplayUtil.getHandleSize() / 2.0F;
         // A detached handle sits at the anchor plus handleOffset in screen pixels, so the raw
         // screen point is compared there.
         if (item.handleDetachable && item.handleDetached) {
            if (screenX >= item.anchorX + item.handleOffsetX - handleRadius - 10.0F && screenX <= item.anchorX + item.handleOffsetX + handleRadius + 10.0F && screenY >= item.anchorY + item.handleOffsetY - handleRadius - 10.0F && screenY <= item.anchorY + item.handleOffsetY + handleRadius + 10.0F) {
               result = true;
            }
         } else {
            float w = item.width;
            float h = item.height;
            // Padding is always added here, whatever editMode says.
            w += (float)(item.padding * 2);
            h += (float)(item.padding * 2);
            if (this.enforceMinSize) {
               if (item.scale * w < 200.0F) {
                  w = 200.0F / item.scale;
               }

               if (item.scale * h < 200.0F) {
                  h = 200.0F / item.scale;
               }
            }

            // Local bottom-left corner: x is negative and y positive, because screen y grows
            // downward.
            float ox = -w / 2.0F;
            float oy = h / 2.0F;
            if (localX >= ox - handleRadius - 10.0F && localX <= ox + handleRadius + 10.0F && localY >= oy - handleRadius - 10.0F && localY <= oy + handleRadius + 10.0F) {
               result = true;
            }
         }

         return result;
      }
   }

   /**
    * Returns -1 for a null item. Otherwise it maps the point into local coordinates and lets the
    * item's hitHelper pick an index within the box, which is widened by the minimum-size rule but
    * has no padding.
    */
   public int getTextHitIndex(TextLayer$TextItem item, float x, float y) {
      if (item == null) {
         return -1;
      } else {
         float[] pt = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pt);
         float w = item.width;
         float h = item.height;
         if (this.enforceMinSize) {
            if (item.scale * w < 200.0F) {
               w = 200.0F / item.scale;
            }

            if (item.scale * h < 200.0F) {
               h = 200.0F / item.scale;
            }
         }

         return item.hitHelper.findHitIndex(w, h, pt[0], pt[1]);
      }
   }

   /**
    * Tests the top-left handle square around (-hw, -hh) in local coordinates. It always uses the
    * padded box and ignores enforceMinSize.
    */
   public boolean hitTestTopLeft(GestureHelper$ZoomItem item, float x, float y) {
      if (item != null) {
         float[] pts = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pts);
         float w = item.width + (float)(item.padding * 2);
         float h = item.height + (float)(item.padding * 2);
         float hw = w / 2.0F;
         float hh = h / 2.0F;
         float radius = (float)DisplayUtil.getHandleSize() / this.getItemScale(item) / 2.0F;
         return pts[0] >= -hw - radius - 10.0F && pts[0] <= -hw + radius + 10.0F && pts[1] >= -hh - radius - 10.0F && pts[1] <= -hh + radius + 10.0F;
      } else {
         return false;
      }
   }

   /**
    * Same test around the bottom-right corner (hw, hh); onActionDown uses it to start
    * single-finger scale and rotate.
    */
   public boolean hitTestBottomRight(GestureHelper$ZoomItem item, float x, float y) {
      if (item != null) {
         float[] pts = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pts);
         float w = item.width + (float)(item.padding * 2);
         float h = item.height + (float)(item.padding * 2);
         float hw = w / 2.0F;
         float hh = h / 2.0F;
         float radius = (float)DisplayUtil.getHandleSize() / this.getItemScale(item) / 2.0F;
         return pts[0] >= hw - radius - 10.0F && pts[0] <= hw + radius + 10.0F && pts[1] >= hh - radius - 10.0F && pts[1] <= hh + radius + 10.0F;
      } else {
         return false;
      }
   }

   // Stores the screen position of the item's bottom-left corner as the handle anchor.
   public void updateCornerPosition(GestureHelper$ZoomItem item, boolean editMode) {
      float w = item.width;
      float h = item.height;
      if (editMode) {
         w += (float)(item.padding * 2);
         h += (float)(item.padding * 2);
      }

      if (this.enforceMinSize) {
         if (item.scale * w < 200.0F) {
            w = 200.0F / item.scale;
         }

         if (item.scale * h < 200.0F) {
            h = 200.0F / item.scale;
         }
      }

      float hh = h / 2.0F;
      float hw = -w / 2.0F;
      float hh2 = -h / 2.0F;
      // The local point (-w/2, h/2) is the bottom-left corner. buildMatrix carries it through
      // rotation, scale and position, so the anchor follows the item on screen.
      float[] pt = new float[]{hw, hh};
      Matrix matrix = this.buildMatrix(item);
      matrix.mapPoints(pt);
      item.anchorX = pt[0];
      item.anchorY = pt[1];
   }

   /**
    * Screen y of the highest of the four padded corners after rotation. Example: no rotation,
    * scale 1, center y 300, translate y 0 and a padded height of 100 give 250.
    */
   public float getBoundsMinY(GestureHelper$ZoomItem item) {
      float w = item.width;
      float h = item.height;
      w += (float)(item.padding * 2);
      h += (float)(item.padding * 2);
      float hw = w / 2.0F;
      float hh = h / 2.0F;
      float hw2 = -hw;
      float hh2 = -hh;
      float[] bl = new float[2];
      float[] tl = new float[2];
      float[] br = new float[2];
      float[] tr = new float[2];
      bl[0] = hw2;
      bl[1] = hh;
      tl[0] = hw2;
      tl[1] = hh2;
      br[0] = hw;
      br[1] = hh;
      tr[0] = hw;
      tr[1] = hh2;
      // All four corners are mapped because rotation can make any one of them the highest.
      Matrix matrix = this.buildMatrix(item);
      matrix.mapPoints(bl);
      matrix.mapPoints(tl);
      matrix.mapPoints(br);
      matrix.mapPoints(tr);
      return Math.min(Math.min(Math.min(bl[1], tl[1]), br[1]), tr[1]);
   }

   /**
    * A detached handle is tested in screen space around the anchor plus offset, with an unscaled
    * radius. An attached one falls back to the bottom-left corner test.
    */
   public boolean hitTestItem(GestureHelper$ZoomItem item, float x, float y) {
      if (item != null) {
         if (item.handleDetachable && item.handleDetached) {
            float[] pts = new float[]{x, y};
            float handleRadius = (float)DisplayUtil.getHandleSize() / 2.0F;
            return pts[0] >= item.anchorX + item.handleOffsetX - handleRadius - 10.0F && pts[0] <= item.anchorX + item.handleOffsetX + handleRadius + 10.0F && pts[1] >= item.anchorY + item.handleOffsetY - handleRadius - 10.0F && pts[1] <= item.anchorY + item.handleOffsetY + handleRadius + 10.0F;
         } else {
            return this.hitTestBottomLeft(item, x, y);
         }
      } else {
         return false;
      }
   }

   /**
    * Same corner test around (-hw, hh).
    */
   public boolean hitTestBottomLeft(GestureHelper$ZoomItem item, float x, float y) {
      if (item != null) {
         float[] pts = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pts);
         float w = item.width + (float)(item.padding * 2);
         float h = item.height + (float)(item.padding * 2);
         float hw = w / 2.0F;
         float hh = h / 2.0F;
         float radius = (float)DisplayUtil.getHandleSize() / this.getItemScale(item) / 2.0F;
         return pts[0] >= -hw - radius - 10.0F && pts[0] <= -hw + radius + 10.0F && pts[1] >= hh - radius - 10.0F && pts[1] <= hh + radius + 10.0F;
      } else {
         return false;
      }
   }

   /**
    * Same corner test around (hw, -hh).
    */
   public boolean hitTestTopRight(GestureHelper$ZoomItem item, float x, float y) {
      if (item != null) {
         float[] pts = new float[]{x, y};
         Matrix matrix = this.buildInverseMatrix(item);
         matrix.mapPoints(pts);
         float w = item.width + (float)(item.padding * 2);
         float h = item.height + (float)(item.padding * 2);
         float hw = w / 2.0F;
         float hh = h / 2.0F;
         float radius = (float)DisplayUtil.getHandleSize() / this.getItemScale(item) / 2.0F;
         return pts[0] >= hw - radius - 10.0F && pts[0] <= hw + radius + 10.0F && pts[1] >= -hh - radius - 10.0F && pts[1] <= -hh + radius + 10.0F;
      } else {
         return false;
      }
   }

   /**
    * Events are ignored while no item is selected. That includes every event after the last finger
    * lifts, until selectItem runs again.
    */
   public void onTouchEvent(MotionEvent event, boolean editMode) {
      if (this.currentItem != null) {
         // Masking strips the pointer index so secondary pointer down and up are recognised.
         switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
               this.onActionDown(event, editMode);
               break;
            case MotionEvent.ACTION_UP:
               this.onActionUp(event);
               break;
            case MotionEvent.ACTION_MOVE:
               this.onActionMove(event, editMode);
               break;
            case MotionEvent.ACTION_POINTER_DOWN:
               this.onPointerDown(event);
               break;
            case MotionEvent.ACTION_POINTER_UP:
               this.onPointerUp(event);
         }

      }
   }

   /**
    * Always starts in drag mode and then may switch; only pointer 0 is read.
    */
   private void onActionDown(MotionEvent event, boolean editMode) {
      this.gestureStarted = true;
      this.mode = 1;
      float x = event.getX(0);
      float y = event.getY(0);
      this.downX = x;
      this.downY = y;
      // Baseline for the drag: each move adds the finger's displacement to this.
      this.startItemX = this.currentItem.translateX;
      this.startItemY = this.currentItem.translateY;
      // In edit mode, a touch on the bottom-right handle starts single-finger scale and rotate
      // around the item's screen centre, which is center plus translate.
      if (this.hitTestBottomRight(this.currentItem, x, y) && editMode) {
         this.mode = 3;
         this.startScale = this.currentItem.scale;
         this.startRotation = this.currentItem.rotation;
         // Vector from the item's screen centre to the finger; its length and angle are the
         // baselines later moves compare against.
         float dx = x - this.currentItem.center.x - this.currentItem.translateX;
         float dy = y - this.currentItem.center.y - this.currentItem.translateY;
         this.startDistance = GestureUtil.hypot(dx, dy);
         this.startAngle = GestureUtil.vectorAngle(dx, dy);
         this.startCenterX = this.currentItem.center.x;
         this.startCenterY = this.currentItem.center.y;
      } else if (this.hitTestItem(this.currentItem, x, y)) {
         // The first touch on an attached detachable handle detaches it and records the corner as
         // its anchor, so this same touch then enters mode 4.
         if (this.currentItem.handleDetachable && !this.currentItem.handleDetached) {
            this.currentItem.handleDetached = true;
            this.updateCornerPosition(this.currentItem, true);
         }

         if (this.currentItem.handleDetachable && this.currentItem.handleDetached) {
            this.mode = 4;
            this.startOffsetX = this.currentItem.handleOffsetX;
            this.startOffsetY = this.currentItem.handleOffsetY;
         }
      }

   }

   /**
    * A second finger switches dragging or single-finger scaling to two-finger mode; mode 4 ignores
    * it.
    */
   private void onPointerDown(MotionEvent event) {
      float x2 = event.getX(1);
      float y2 = event.getY(1);
      if (this.mode == 1 || this.mode == 3) {
         this.mode = 2;
         this.startScale = this.currentItem.scale;
         this.startRotation = this.currentItem.rotation;
         this.startItemX = this.currentItem.translateX;
         this.startItemY = this.currentItem.translateY;
         // Baselines are the two fingers' distance, angle and midpoint. Translation is captured
         // again because a drag may already have moved the item.
         this.startDistance = GestureUtil.pointerSpan(event);
         this.startAngle = GestureUtil.pointerAngle(event);
         float[] midPt = GestureUtil.midPoint(event);
         this.startCenterX = midPt[0];
         this.startCenterY = midPt[1];
      }

   }

   /**
    * Branches on pointer count and mode; any event that matches no branch leaves the item
    * untouched.
    */
   private void onActionMove(MotionEvent event, boolean editMode) {
      // A move that arrives without a preceding down starts the gesture here, using this event as
      // the down.
      if (!this.gestureStarted) {
         this.gestureStarted = true;
         this.onActionDown(event, editMode);
      } else if (event.getPointerCount() == 1 && this.mode == 1) {
         // After a pinch, pointer 0 can be a different finger or in a new spot. This move only
         // rebases and moves nothing, which keeps the item from jumping.
         if (this.pendingReanchor) {
            // a second finger was lifted; restart the drag from the current position
            this.pendingReanchor = false;
            this.downX = event.getX(0);
            this.downY = event.getY(0);
            this.startItemX = this.currentItem.translateX;
            this.startItemY = this.currentItem.translateY;
         } else {
            // Example: down at (100, 100), baseline translate (20, 0) and finger now at (130, 90)
            // give translate (50, -10).
            float dx = event.getX(0) - this.downX;
            float dy = event.getY(0) - this.downY;
            this.currentItem.translateX = dx + this.startItemX;
            this.currentItem.translateY = dy + this.startItemY;
         }

      } else if (event.getPointerCount() == 2 && this.mode == 2) {
         float currentSpan = GestureUtil.pointerSpan(event);
         float currentAngle = GestureUtil.pointerAngle(event);
         float[] midPt = GestureUtil.midPoint(event);
         float currentCenterX = midPt[0];
         float currentCenterY = midPt[1];
         // Example: startScale 1, start span 200 and span now 300 give scale 1.5. Rotation adds
         // the change in finger angle: start 350 turned by 20 gives 370 % 360 = 10.
         this.currentItem.scale = this.startScale * (currentSpan / this.startDistance);
         this.currentItem.rotation = (this.startRotation + (currentAngle - this.startAngle)) % 360.0F;
         // The item follows the shift of the midpoint, so it moves with both fingers while it
         // scales.
         this.currentItem.translateX = this.startItemX + (currentCenterX - this.startCenterX);
         this.currentItem.translateY = this.startItemY + (currentCenterY - this.startCenterY);
         // Clamping runs max then min, and a negative rotation such as 10 turned by -30 (-20)
         // becomes 340. Non-scalable items get back their start scale and rotation, but the
         // translation above still applies.
         if (this.currentItem.scalable) {
            if (this.currentItem.scale > this.maxScale) {
               this.currentItem.scale = this.maxScale;
            }

            if (this.currentItem.scale < this.minScale) {
               this.currentItem.scale = this.minScale;
            }

            if (this.currentItem.rotation < 0.0F) {
               this.currentItem.rotation += 360.0F;
            }
         } else {
            this.currentItem.scale = this.startScale;
            this.currentItem.rotation = this.startRotation;
         }
      } else if (event.getPointerCount() == 1 && this.mode == 3 && editMode) {
         float x = event.getX() - this.currentItem.center.x - this.currentItem.translateX;
         float y = event.getY() - this.currentItem.center.y - this.currentItem.translateY;
         float currentDistance = GestureUtil.hypot(x, y);
         float currentAngle = GestureUtil.vectorAngle(x, y);
         this.currentItem.scale = this.startScale * (currentDistance / this.startDistance);
         this.currentItem.rotation = (this.startRotation + (currentAngle - this.startAngle)) % 360.0F;
         if (this.currentItem.scalable) {
            if (this.currentItem.scale > this.maxScale) {
               this.currentItem.scale = this.maxScale;
            }

            if (this.currentItem.scale < this.minScale) {
               this.currentItem.scale = this.minScale;
            }

            if (this.currentItem.rotation < 0.0F) {
               this.currentItem.rotation += 360.0F;
            }
         } else {
            this.currentItem.scale = this.startScale;
            this.currentItem.rotation = this.startRotation;
         }
      } else if (event.getPointerCount() == 1 && this.mode == 4) {
         float dx = event.getX(0) - this.downX;
         float dy = event.getY(0) - this.downY;
         this.currentItem.handleOffsetX = dx + this.startOffsetX;
         this.currentItem.handleOffsetY = dy + this.startOffsetY;
      }

   }

   /**
    * Lifting one of two fingers returns to dragging with the remaining finger; lifts in other
    * modes change nothing.
    */
   private void onPointerUp(MotionEvent event) {
      if (this.mode == 2) {
         this.pendingReanchor = true;
         this.mode = 1;
      }

   }

   /**
    * reset also clears the selected item.
    */
   private void onActionUp(MotionEvent event) {
      this.mode = 0;
      this.reset();
   }
}
