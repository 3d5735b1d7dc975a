/*
 * Waits for the list's first global layout, adds the frame's placeholder view as a footer, then
 * unregisters itself so the footer is added only once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.qq.im.profile.content.QIMProfileBaseFrame;

public class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final QIMProfileBaseFrame frame;
	
	public FooterLayoutListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onGlobalLayout() {
		frame.listView.addFooterView(frame.createPlaceholderView());
		frame.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
