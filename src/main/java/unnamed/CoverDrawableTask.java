/*
 * Runnable that, when run, starts the download of the URLDrawable it was built with; the observer
 * argument is not kept.
 */
package unnamed;

import com.tencent.image.URLDrawable;

class CoverDrawableTask implements Runnable {
	   final URLDrawable drawable;
	   
	   CoverDrawableTask(ProfileFragmentObserver paramProfileFragmentObserver, URLDrawable paramURLDrawable)
	   {
	     this.drawable = paramURLDrawable;
	   }
	   
	   @Override
	   public void run()
	   {
	     this.drawable.downloadImediatly();
	   }
	}
