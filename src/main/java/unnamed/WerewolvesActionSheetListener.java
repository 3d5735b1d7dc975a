/*
 * Routes an action sheet button press to the target object by reflection. It looks up onClick(int)
 * on the target's class, invokes it with the button index, then dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.werewolves.ReflectUtils;
import com.tencent.mobileqq.werewolves.WerewolvesHostInterface;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

import java.lang.reflect.Method;

public class WerewolvesActionSheetListener implements ActionSheet$OnButtonClickListener {

  final WerewolvesHostInterface hostInterface;
  final Object target;
  final ActionSheet sheet;

  public WerewolvesActionSheetListener(WerewolvesHostInterface hostInterface, Object target, ActionSheet sheet) {
    this.hostInterface = hostInterface;
    this.target = target;
    this.sheet = sheet;
  }

  @Override
  public void OnClick(View paramView, int paramInt) {
    Method localMethod = ReflectUtils.getMethod(target.getClass(), "onClick", new Class[]{Integer.TYPE});
    // Any exception from the call is printed and swallowed, so the sheet is dismissed even when
    // the call fails.
    try {
      localMethod.invoke(target, paramInt);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    this.sheet.dismiss();
  }
}
