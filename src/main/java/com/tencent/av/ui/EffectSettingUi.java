/*
 * Builds and runs a side panel of effect buttons for a video call. createUi inflates the layout
 * into the given panel and wraps each of five buttons in an EffectItem, stored in itemMap by view
 * id. It also adds red-dot badges and registers a broadcast receiver that refreshes them.
 * selectedId tracks the chosen item: selectItem changes it, resolveSelectedId falls back to the
 * first available item, and showPanel and hidePanel slide the panel and the mask view in opposite
 * directions while telling an optional listener. Static helpers derive report fields from an
 * AVActivity, and onDestroy releases items, unregisters the receiver and nulls the shared
 * references.
 */
package com.tencent.av.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tencent.av.VideoController;
import com.tencent.av.app.VideoAppInterface;
import com.tencent.av.camera.CameraUtils;
import com.tencent.av.gaudio.AVNotifyCenter;
import com.tencent.av.opengl.effects.EffectFilterTools;
import com.tencent.av.utils.AvShortVideoDataCollection;
import com.tencent.av.utils.UITools;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.statistics.AVShortVideoReportController;
import com.tencent.mobileqq.statistics.MultiVideoRichActionReportCollection;
import com.tencent.mobileqq.utils.AudioHelper;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

import unnamed.RedDotReceiver;
import unnamed.CloseClickListener;
import unnamed.ItemClickListener;
import unnamed.EffectTimerTask;
import unnamed.ShowPanelAnimationListener;
import unnamed.ShowMaskAnimationListener;
import unnamed.HidePanelAnimationListener;
import unnamed.HideMaskAnimationListener;
import unnamed.EffectItem;
import unnamed.EffectReport;

/**
 * Holds the view, selection and lifecycle state of one panel; the only state shared across
 * instances is the static delayedTask.
 */
public class EffectSettingUi {
    /**
     * Non-null while a timer task is posted on the app handler; scheduleTimerTask posts at most
     * one and clears the field when it cancels it.
     */
    public static Runnable delayedTask = null;
    /**
     * The order of this array is the fallback priority used by selectAvailableItem, which skips
     * the face id even though it is listed here.
     */
    static final int[] ITEM_IDS = {
            R.id.effect_item_effects_in, R.id.effect_item_face, R.id.effect_item_doodle,
            R.id.effect_item_effect, R.id.effect_item_sticker
    };

    /**
     * Receives the id of the button the panel acted on: effect_item_effect when the panel opens
     * with that item selected, effect_setting_close when it hides.
     */
    public interface OnEffecttingUIBtnClick {
        void onButtonClick(int i);
    }

    /**
     * Created in the constructor, registered in createUi, and unregistered and nulled in
     * onDestroy; the null check there means a second onDestroy skips unregistering.
     */
    private BroadcastReceiver redDotReceiver;
    /**
     * Keyed by button view id; setupButton fills it, clearItems empties it, and lookups of an
     * unknown id such as -1 return null.
     */
    public SparseArray<EffectItem> itemMap;
    /**
     * Null until setClickListener is called; every use checks both the reference and its referent,
     * so a collected listener is simply not notified.
     */
    public WeakReference<OnEffecttingUIBtnClick> clickListener;
    private ImageButton doodleBtn;
    private RedTouch doodleRedDot;
    public RelativeLayout contentLayout;
    /**
     * Written only through resolveSelectedId, and showPanel reads it right after that call to
     * choose between opening the panel and showing a busy toast.
     */
    boolean abilityEnabled;
    private ImageButton faceBtn;
    private RedTouch faceRedDot;
    private ImageButton effectsInBtn;
    private RedTouch effectsInRedDot;
    private ImageButton stickerBtn;
    private RedTouch stickerRedDot;
    /**
     * Several methods cast get() and use it directly, so they need the activity still reachable;
     * onDestroy sets this field itself to null.
     */
    public WeakReference<AVActivity> activityRef = null;
    public VideoAppInterface appInterface = null;
    public ViewGroup panelView = null;
    public ViewGroup maskView = null;
    /**
     * Set in createUi only when the activity is reachable; the later findViewById calls on it
     * assume it was set.
     */
    RelativeLayout rootLayout = null;
    /**
     * Stores the flag passed to showPanel, exposed through isAllowSwitch; it starts as true before
     * any show.
     */
    boolean allowSwitch = true;

    /**
     * A value of 2 hides the face and doodle buttons with their badges in setupButtons and
     * updateEffectButtons; any other value shows them.
     */
    int panelMode = 0;
    private View.OnClickListener itemClickListener;
    public EffectSettingBtn settingBtn;
    /**
     * -1 means nothing is selected; since no item is stored under -1, lookups with it return null
     * and trigger the fallback search.
     */
    public int selectedId = -1;
    private RedTouch effectRedDot;
    private ImageButton effectBtn;

    // Entry point for the red dot receiver.
    public static void refreshRedDot(EffectSettingUi ui) {
        ui.updateRedDot();
    }

    /**
     * Only stores references and creates the receiver and the shared item click listener; no views
     * exist until initUi runs createUi.
     */
    EffectSettingUi(VideoAppInterface app, AVActivity activity, ViewGroup panel,
            ControlUIObserver viewMain) {
        // Both callbacks are given this instance so that broadcasts and button taps route back
        // into it.
        this.redDotReceiver = new RedDotReceiver(this);
        this.itemMap = new SparseArray();
        this.clickListener = null;
        this.abilityEnabled = false;
        this.itemClickListener = new ItemClickListener(this);
        if (QLog.isDevelopLevel()) {
            QLog.d("EffectSettingUi", 2, "EffectSettingUi");
        }
        this.activityRef = new WeakReference(activity);
        this.appInterface = app;
        this.panelView = panel;
    }

    public void setClickListener(OnEffecttingUIBtnClick listener) {
        // Replaces any earlier listener; passing null gives a reference whose get() returns null,
        // which the callers treat as no listener.
        this.clickListener = new WeakReference(listener);
    }

    Resources getResources() {
        // Resolves resources through the activity, so it needs the activity still reachable and
        // activityRef not yet nulled by onDestroy.
        return ((AVActivity) this.activityRef.get()).getResources();
    }

    void initUi() {
        createUi();
    }

    /**
     * Wraps one button in an EffectItem, gives it the shared click listener, stores it in itemMap
     * and sets its enabled look from the handler's availability. For the five known ids it also
     * caches the button in a field, and either hides the button when isListener is false or
     * attaches a red-dot badge.
     */
    private void setupButton(int btnId, int nDrawable, boolean isListener) {
        EffectItem item = new EffectItem(this);
        item.id = btnId;
        item.button = ((ImageButton) this.rootLayout.findViewById(btnId));
        item.button.setOnClickListener(this.itemClickListener);
        item.type = nDrawable;
        // The handler is built from the id argument, so the item's behaviour depends on which
        // button it wraps.
        item.handler = item.createHandler(btnId);
        this.itemMap.put(btnId, item);
        // Enabled state is taken once here; later, updateEffectButtons refreshes only the
        // effects-in button, so the other buttons keep this look.
        AudioHelper.setImageButtonEnabled(item.button, item.handler.isAvailable(), item.type);
        // When debug value 0 is 1, the button gets a solid background so its bounds show on
        // screen.
        if (AudioHelper.getDebugValue(0) == 1) {
            item.button.setBackgroundColor(-16777216);
        }
        if (btnId == R.id.effect_item_effect) {
            // The null check keeps the first cached button and badge; a button hidden on the first
            // setup keeps no badge even if a later call passes true.
            if (this.effectBtn == null) {
                this.effectBtn = ((ImageButton) this.rootLayout.findViewById(R.id.effect_item_effect));
                // A hidden button gets no badge, so its badge field stays null and updateRedDot
                // skips it.
                if (!isListener) {
                    this.effectBtn.setVisibility(8);
                } else {
                    this.effectRedDot = new RedTouch(this.appInterface.getApplication(),
                            this.effectBtn).setGravity(53).setTopMargin(7).setRightMargin(8).build();
                }
            }
        } else if (btnId == R.id.effect_item_face) {
            if (this.faceBtn == null) {
                this.faceBtn = ((ImageButton) this.rootLayout.findViewById(R.id.effect_item_face));
                if (!isListener) {
                    this.faceBtn.setVisibility(8);
                } else {
                    this.faceRedDot = new RedTouch(this.appInterface.getApplication(),
                            this.faceBtn).setGravity(53).setTopMargin(7).setRightMargin(8).build();
                }
            }
        } else if (btnId == R.id.effect_item_doodle) {
            if (this.doodleBtn == null) {
                this.doodleBtn = ((ImageButton) this.rootLayout.findViewById(R.id.effect_item_doodle));
                if (!isListener) {
                    this.doodleBtn.setVisibility(8);
                } else {
                    this.doodleRedDot = new RedTouch(this.appInterface.getApplication(), this.doodleBtn)
                            .setGravity(53).setTopMargin(7).setRightMargin(8).build();
                }
            }
        } else if (btnId == R.id.effect_item_effects_in) {
            if (this.effectsInBtn == null) {
                this.effectsInBtn = ((ImageButton) this.rootLayout.findViewById(R.id.effect_item_effects_in));
                if (!isListener) {
                    this.effectsInBtn.setVisibility(8);
                } else {
                    this.effectsInRedDot = new RedTouch(this.appInterface.getApplication(),
                            this.effectsInBtn).setGravity(53).setTopMargin(7).setRightMargin(8)
                            .build();
                }
            }
        } else if ((btnId == R.id.effect_item_sticker) && (this.stickerBtn == null)) {
            this.stickerBtn = ((ImageButton) this.rootLayout.findViewById(R.id.effect_item_sticker));
            if (!isListener) {
                this.stickerBtn.setVisibility(8);
            } else {
                this.stickerRedDot = new RedTouch(this.appInterface.getApplication(), this.stickerBtn)
                        .setGravity(53).setTopMargin(7).setRightMargin(8).build();
            }
        }
    }

    /**
     * For each of four badges, fetches the app info stored under that badge's key and shows it
     * when the badge exists, the info is non-null and that feature's gate passes. Beauty needs the
     * per-account setting, face needs FaceToolbar availability with a live activity, effects-in
     * needs render availability, and doodle has no gate. When a gate fails, no hide call is made,
     * so the badge keeps its earlier state; with a null appInterface nothing happens.
     */
    private void updateRedDot() {
        if (QLog.isColorLevel()) {
            QLog.d("EffectSettingUi", 2, "[red dot] updateRedDot");
        }
        Object localObject;
        if (this.appInterface != null) {
            localObject = this.appInterface.getRedPointAppInfo("103415");
            if ((this.effectRedDot != null) && (localObject != null)
                    && (AVNotifyCenter.isBeautyRedDotEnabled(this.appInterface.getCurrentAccountUin()))) {
                this.effectRedDot.showAppInfo((BusinessInfoCheckUpdate.AppInfo) localObject);

                if (QLog.isColorLevel()) {
                    QLog.d("EffectSettingUi", 2, "[red dot] BEAUTY iNewFlag = "
                            + ((BusinessInfoCheckUpdate.AppInfo) localObject).iNewFlag.get());
                }
            }
            localObject = this.appInterface.getRedPointAppInfo("103412");
            if ((this.faceRedDot != null) && (localObject != null)
                    && (this.activityRef != null) && (this.activityRef.get() != null)
                    && (FaceToolbar.isAvailable(((AVActivity) this.activityRef.get()).videoController))) {
                this.faceRedDot.showAppInfo((BusinessInfoCheckUpdate.AppInfo) localObject);
                if (QLog.isColorLevel()) {
                    QLog.d("EffectSettingUi", 2, "[red dot] FACE iNewFlag = "
                            + ((BusinessInfoCheckUpdate.AppInfo) localObject).iNewFlag.get());
                }
            }
            localObject = this.appInterface.getRedPointAppInfo("103414");
            if ((this.effectsInRedDot != null) && (localObject != null)
                    && (com.tencent.av.opengl.effects.EffectsRenderController.isEffectsAvailable())) {
                this.effectsInRedDot.showAppInfo((BusinessInfoCheckUpdate.AppInfo) localObject);
                if (QLog.isColorLevel()) {
                    QLog.d("EffectSettingUi", 2, "[red dot] EFFECTS_IN iNewFlag = "
                            + ((BusinessInfoCheckUpdate.AppInfo) localObject).iNewFlag.get());
                }
            }
            localObject = this.appInterface.getRedPointAppInfo("103413");
            if ((localObject != null) && (this.doodleRedDot != null)) {
                this.doodleRedDot.showAppInfo((BusinessInfoCheckUpdate.AppInfo) localObject);
                if (QLog.isColorLevel()) {
                    QLog.d("EffectSettingUi", 2, "[red dot] DOODLE iNewFlag = "
                            + ((BusinessInfoCheckUpdate.AppInfo) localObject).iNewFlag.get());
                }
            }
        }
    }

    /**
     * Resets every item; with revalidate it also deselects the current item and clears selectedId.
     * If the panel is visible it then clicks the resolved item, and the boolean that
     * clickSelectedItem returns is ignored here.
     */
    public void resetSelection(boolean revalidate) {
        for (int i = 0; i < this.itemMap.size(); i++) {
            ((EffectItem) this.itemMap.valueAt(i)).reset();
        }
        if (revalidate) {
            EffectItem localBeautyItem = (EffectItem) this.itemMap.get(this.selectedId);
            if (localBeautyItem != null) {
                localBeautyItem.deselect();
            }
            this.selectedId = -1;
        }
        // Example: with revalidate true and the panel visible, selectedId is -1, so
        // resolveSelectedId finds no item, falls back to selectAvailableItem, and that item's
        // button is clicked.
        if (isPanelVisible()) {
            clickSelectedItem();
        }
    }

    /**
     * Forwards the parameters to the item registered under id; ids with no item, including all of
     * them after clearItems, are ignored.
     */
    public void dispatchEvent(int id, Object[] param) {
        EffectItem item = (EffectItem) this.itemMap.get(id);
        if (item != null) {
            item.handleEvent(param);
        }
    }

    private void setAbilityEnabled(boolean enabled) {
        this.abilityEnabled = enabled;
    }

    /**
     * Keeps the current selection when its handler is available. Otherwise it refreshes the
     * effects-in button's visibility and falls back to the first available item. It sets
     * abilityEnabled but does not change selectedId itself.
     */
    private int resolveSelectedId() {
        EffectItem beautyItem = (EffectItem) this.itemMap.get(this.selectedId);
        int result;
        if ((beautyItem != null) && (beautyItem.handler.isAvailable())) {
            if (QLog.isDevelopLevel()) {
                QLog.d("EffectEnable", 4, String.format("checkAbility 原按钮可用, mCurSelectedId[%s]",
                        new Object[] { Integer.valueOf(this.selectedId) }));
            }
            setAbilityEnabled(true);
            result = this.selectedId;
        } else {
            EffectItem effectItem = (EffectItem) this.itemMap.get(R.id.effect_item_effects_in);
            if (effectItem != null) {
                // Visibility 0 is VISIBLE and 8 is GONE, so the effects-in button shows only when
                // effects are supported.
                effectItem.button.setVisibility(
                        com.tencent.av.opengl.effects.EffectsRenderController.isEffectsSupported() ? 0 : 8);
            }
            // abilityEnabled becomes false only when the fallback finds nothing, since -1 maps to
            // no item.
            result = selectAvailableItem();
            beautyItem = (EffectItem) this.itemMap.get(result);
            if (beautyItem != null) {
                setAbilityEnabled(true);
            } else {
                setAbilityEnabled(false);
            }
        }
        return result;
    }

    /**
     * Returns the first id in ITEM_IDS order that is registered and available, skipping face; it
     * returns -1 when none is. Example: effects-in unavailable and face and doodle available gives
     * the doodle id. The log prints the loop index, 2 in that case, not the id.
     */
    int selectAvailableItem() {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            int id = ITEM_IDS[i];
            if ((id != R.id.effect_item_face) && (this.itemMap.get(id) != null)
                    && (((EffectItem) this.itemMap.get(id)).handler.isAvailable())) {
                if (QLog.isDevelopLevel()) {
                    QLog.d("EffectEnable", 4,
                            String.format("checkAbility selectAvailableItem[%s]",
                                    new Object[] { Integer.valueOf(i) }));
                }
                return id;
            }
        }
        return -1;
    }

    /**
     * Runs a real performClick, so the same click listener as a user tap handles the selection; it
     * returns false only when no item resolves.
     */
    private boolean clickSelectedItem() {
        int selId = resolveSelectedId();
        EffectItem beautyItem = (EffectItem) this.itemMap.get(selId);
        boolean result;
        if (beautyItem != null) {
            beautyItem.button.performClick();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    /**
     * Effects-in, effect and sticker are set up with badges whatever the mode; face and doodle are
     * hidden when panelMode is 2 at the time this runs. The badges are then filled straight away.
     */
    private void setupButtons() {
        boolean listener = panelMode != 2;
        setupButton(R.id.effect_item_effects_in,
                2130839347,
                true);
        setupButton(R.id.effect_item_face,
                2130839212,
                listener);
        setupButton(R.id.effect_item_doodle,
                2130839220,
                listener);
        setupButton(R.id.effect_item_effect,
                2130839205,
                true);
        setupButton(R.id.effect_item_sticker,
                2130839348,
                true);
        updateRedDot();
    }

    /**
     * Creates the setting button once, when the feature is enabled and the face button is found.
     * The lookup goes through the activity's view tree, not rootLayout, and the setting button is
     * anchored to the face button.
     */
    private void setupSettingBtn() {
        if (UITools.isEffectSettingBtnEnabled(this.appInterface)) {
            ImageButton faceBtn = (ImageButton) ((AVActivity) this.activityRef.get())
                    .findViewById(R.id.effect_item_face);
            if ((faceBtn != null) && (this.settingBtn == null)) {
                this.settingBtn = new EffectSettingBtn(this.appInterface,
                        (AVActivity) this.activityRef.get(), this.rootLayout, faceBtn);
            }
        }
    }

    /**
     * The close tap is handled by CloseClickListener; under debug value 0 the button also gets a
     * visible background.
     */
    private void setupCloseButton() {
        Button closeBtn = (Button) this.rootLayout.findViewById(R.id.effect_setting_close);
        AudioHelper.setButtonStyle(getResources(), closeBtn, true, 0);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        if (AudioHelper.getDebugValue(0) == 1) {
            closeBtn.setBackgroundColor(-16777216);
        }
    }

    /**
     * Runs its body only while maskView is null, so once the mask is found, repeat calls do
     * nothing. rootLayout must be set before contentLayout and the buttons are looked up. The mask
     * is searched in panelView's parent, so panelView must already be attached to a parent that
     * contains load_effect_view.
     */
    void createUi() {
        if (this.maskView == null) {
            if (QLog.isDevelopLevel()) {
                QLog.d("EffectSettingUi", 2, "onCreate");
            }
            AVActivity activity = (AVActivity) this.activityRef.get();
            if (activity != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                // With a non-null root, inflate attaches the layout to panelView and returns
                // panelView, so the root layout is then found inside it.
                View rootView = inflater.inflate(R.layout.effect_setting_ui, this.panelView);
                this.rootLayout = ((RelativeLayout) rootView.findViewById(R.id.effect_setting_root));
            }
            ViewGroup parentView = (ViewGroup) this.panelView.getParent();

            this.maskView = (ViewGroup) parentView.findViewById(R.id.load_effect_view);
            this.contentLayout = ((RelativeLayout) this.rootLayout.findViewById(R.id.effect_setting_content));
            setupButtons();
            setupCloseButton();
            setupSettingBtn();
            // Debug colors to make the layout bounds visible
            if (AudioHelper.getDebugValue(0) == 1) {
                this.panelView.setBackgroundColor(-256);
                this.rootLayout.setBackgroundColor(-65281);
                this.contentLayout.setBackgroundColor(-16711936);
                parentView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                this.maskView.setBackgroundColor(Color.argb(127, 0, 0, 0));
            }
            // Registered on the activity for this action; onDestroy pairs it with
            // unregisterReceiver on the same activity.
            IntentFilter localIntentFilter = new IntentFilter(
                    "com.tencent.redpoint.broadcast.push.av");
            ((AVActivity) this.activityRef.get()).registerReceiver(this.redDotReceiver,
                    localIntentFilter);
            if (QLog.isColorLevel()) {
                QLog.d("EffectSettingUi", 2, "[red dot] register red dot receiver");
            }
            // A failure of the report controller init is caught so it cannot stop panel creation;
            // it is logged only at develop level.
            try {
                AVShortVideoReportController.init();
            } catch (Exception e) {
                if (QLog.isDevelopLevel()) {
                    QLog.e("EffectSettingUi", 2, " initUI e = " + e);
                }
            }
        }
    }

    /**
     * Order matters: items are released while appInterface is still set, because clearItems passes
     * it on. The receiver is unregistered through the activity before activityRef is nulled. After
     * this, methods that use activityRef or panelView cannot run.
     */
    void onDestroy() {
        clearItems();
        if (this.settingBtn != null) {
            this.settingBtn.release();
            this.settingBtn = null;
        }

        if (this.redDotReceiver != null) {
            ((AVActivity) this.activityRef.get()).unregisterReceiver(this.redDotReceiver);
            this.redDotReceiver = null;
        }
        this.activityRef = null;
        this.appInterface = null;
        this.panelView = null;
    }

    /**
     * Passes the current appInterface to each release, then empties the map so later lookups and
     * dispatchEvent find nothing.
     */
    void clearItems() {
        for (int i = 0; i < this.itemMap.size(); i++) {
            ((EffectItem) this.itemMap.valueAt(i)).release(this.appInterface);
        }
        this.itemMap.clear();
    }

    /**
     * Sends event 125 and then syncs the debug timer task; selectItem and showPanel call it on
     * every use.
     */
    public static void onEnter(VideoAppInterface app) {
        app.sendEvent(new Object[] { Integer.valueOf(125) });
        scheduleTimerTask(app);
    }

    /**
     * When debug value 1 is 1, it posts one EffectTimerTask after 3000 ms unless one is already
     * pending; otherwise it removes the pending task and clears the static field.
     */
    public static void scheduleTimerTask(VideoAppInterface app) {
        if (AudioHelper.getDebugValue(1) == 1) {
            if (delayedTask == null) {
                delayedTask = new EffectTimerTask(app);
                app.getHandler().postDelayed(delayedTask, 3000L);
            }
        } else if (delayedTask != null) {
            app.getHandler().removeCallbacks(delayedTask);
            delayedTask = null;
        }
    }

    /**
     * Calls onEnter even when id is already selected, then returns true unchanged in that case.
     * Otherwise the new item must accept select(), or the old selection is kept and false is
     * returned. On success selectedId is updated before the old item's deselect runs. Example:
     * doodle selected and sticker tapped with select() true gives selectedId sticker, then
     * doodle.deselect().
     */
    public boolean selectItem(int id) {
        // Used as a 1/0 success flag; it is cleared when the item is missing or refuses selection.
        byte selected = 1;
        onEnter(this.appInterface);
        if (this.selectedId != id) {
            EffectItem item = (EffectItem) this.itemMap.get(id);
            if ((item == null) || (!item.select())) {
                selected = 0;
            }
            if (selected == 0) {
                if (QLog.isDevelopLevel()) {
                    QLog.d("EffectEnable", 4, String.format("按钮点击失败, mCurSelectedId[%s], newSelectId[%s]",
                            new Object[] { Integer.valueOf(this.selectedId), Integer.valueOf(id) }));
                }
                return false;
            }
            EffectItem localBeautyItem2 = (EffectItem) this.itemMap.get(this.selectedId);
            this.selectedId = id;
            if (localBeautyItem2 != null) {
                localBeautyItem2.deselect();
            }
        }
        return true;
    }

    /**
     * Decides from the activity's controlUi state, not from panelView's visibility. When that
     * state says the panel is shown, it sends event 124 and hides the panel; otherwise it returns
     * false and sends nothing.
     */
    boolean tryHidePanel() {
        boolean result;
        if (!((AVActivity) this.activityRef.get()).controlUi.isEffectSettingShown()) {
            result = false;
        } else {
            this.appInterface.sendEvent(new Object[] { Integer.valueOf(124) });
            hidePanel();
            result = true;
        }
        return result;
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE or GONE panel reads as hidden.
     */
    public boolean isPanelVisible() {
        return this.panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the button is the current selection and the panel is visible at the same
     * time.
     */
    boolean isSelected(int buttonId) {
        return (this.selectedId == buttonId) && (isPanelVisible());
    }

    public boolean isAllowSwitch() {
        return this.allowSwitch;
    }

    /**
     * Refreshes the effects-in button's enabled look from current effect availability. It shows or
     * hides face and doodle, with their badges, by panelMode; fields that were never set up are
     * skipped.
     */
    void updateEffectButtons() {
        if (this.effectsInBtn != null) {
            boolean enabled = com.tencent.av.opengl.effects.EffectsRenderController.isEffectsAvailable();
            if (QLog.isDevelopLevel()) {
                QLog.d("EffectEnable", 4, String.format("特效按钮可用, bSuc[%s]",
                        new Object[] { Boolean.valueOf(enabled) }));
            }
            AudioHelper.setImageButtonEnabled(this.effectsInBtn, enabled,
                    2130839347);
        }

        boolean listener = this.panelMode != 2;
        if (listener) {
            if (this.doodleBtn != null) {
                this.doodleBtn.setVisibility(0);
            }
            if (this.doodleRedDot != null) {
                this.doodleRedDot.setVisibility(0);
            }
            if (this.faceBtn != null) {
                this.faceBtn.setVisibility(0);
            }
            if (this.faceRedDot != null) {
                this.faceRedDot.setVisibility(0);
            }
        } else {
            if (this.doodleBtn != null) {
                this.doodleBtn.setVisibility(8);
            }
            if (this.doodleRedDot != null) {
                this.doodleRedDot.setVisibility(8);
            }
            if (this.faceBtn != null) {
                this.faceBtn.setVisibility(8);
            }
            if (this.faceRedDot != null) {
                this.faceRedDot.setVisibility(8);
            }
        }
    }

    /**
     * resolveSelectedId runs first so that abilityEnabled is current before it is checked.
     */
    void showPanel(boolean allowSwitch, int mode) {
        int selId = resolveSelectedId();
        EffectItem beautyItem;
        if (this.abilityEnabled) {
            // The buttons are refreshed only when the mode changes, so repeat shows in the same
            // mode keep their visibility.
            if (this.panelMode != mode) {
                this.panelMode = mode;
                updateEffectButtons();
            }
            EffectReport.reportOpen();
            beautyItem = (EffectItem) this.itemMap.get(selId);
            if (beautyItem != null) {
                // A resolved id equal to the current one is re-selected directly; a different one
                // goes through performClick and the normal tap path.
                if (this.selectedId == selId) {
                    beautyItem.select();
                } else {
                    beautyItem.button.performClick();
                }
            }
            this.allowSwitch = allowSwitch;

            this.panelView.setVisibility(View.VISIBLE);

            // Looks up selectedId again instead of reusing selId, so onShown reaches whichever
            // item is selected after the click.
            beautyItem = (EffectItem) this.itemMap.get(this.selectedId);
            if (beautyItem != null) {
                beautyItem.handler.onShown();
            }
            this.maskView.setVisibility(View.GONE);

            // The panel slides in from one screen width to the right to 0 over 300 ms; for
            // example, with a width of 1080 px it starts at x=1080.
            TranslateAnimation showAnim = new TranslateAnimation(
                    getResources().getDisplayMetrics().widthPixels, 0.0F, 0.0F, 0.0F);
            showAnim.setFillAfter(false);
            showAnim.setDuration(300L);
            showAnim.setAnimationListener(new ShowPanelAnimationListener(this));
            this.panelView.startAnimation(showAnim);

            // At the same time the mask slides from 0 to one width to the left, after being set
            // GONE above.
            TranslateAnimation hideAnim = new TranslateAnimation(0.0F,
                    -getResources().getDisplayMetrics().widthPixels, 0.0F, 0.0F);
            hideAnim.setFillAfter(false);
            hideAnim.setDuration(300L);
            hideAnim.setAnimationListener(new ShowMaskAnimationListener(this));
            this.maskView.startAnimation(hideAnim);

            onEnter(this.appInterface);
            ((AVActivity) this.activityRef.get()).refreshUi();
            // The listener is told only when the selected item is effect_item_effect; other
            // selections notify nothing here.
            if ((this.selectedId == R.id.effect_item_effect) && (this.clickListener != null)
                    && (this.clickListener.get() != null)) {
                ((OnEffecttingUIBtnClick) this.clickListener.get()).onButtonClick(R.id.effect_item_effect);
            }
            // Records the panel show with room, account, session, camera state, report type and
            // orientation, all taken from the static helpers.
            AvShortVideoDataCollection.getInstance().collectPanelShow(
                    getRoomId((AVActivity) this.activityRef.get()),
                    this.appInterface.getCurrentAccountUin(),
                    getSessionId((AVActivity) this.activityRef.get()),
                    getCameraState((AVActivity) this.activityRef.get()), getReportType(),
                    getOrientation((AVActivity) this.activityRef.get()));
        } else {
            // With no available item the panel stays as it is; the user gets the busy string as a
            // toast, and the case is reported as unavailable.
            QQToast.makeText((Context) this.activityRef.get(),
                    ((AVActivity) this.activityRef.get()).getString(R.string.meeting_room_busy), 1)
                    .show();
            EffectReport.reportUnavailable();
        }
    }

    /**
     * Mirrors showPanel: the panel is set GONE and slides right from 0 to one width, while the
     * mask becomes VISIBLE and slides in from one width to the left. It then notifies the listener
     * with the close id and refreshes the activity. selectedId is not changed, so the next show
     * starts from the same item.
     */
    public void hidePanel() {
        if (this.settingBtn != null) {
            this.settingBtn.hideGuide();
        }
        this.panelView.setVisibility(View.GONE);

        // maskView is null-checked here but not in showPanel.
        if (this.maskView != null) {
            this.maskView.setVisibility(View.VISIBLE);
        }

        TranslateAnimation hideAnim = new TranslateAnimation(0.0F,
                getResources().getDisplayMetrics().widthPixels, 0.0F, 0.0F);
        hideAnim.setFillAfter(false);
        hideAnim.setDuration(300L);
        hideAnim.setAnimationListener(new HidePanelAnimationListener(this));
        this.panelView.startAnimation(hideAnim);

        TranslateAnimation maskAnim = new TranslateAnimation(
                -getResources().getDisplayMetrics().widthPixels, 0.0F, 0.0F, 0.0F);
        maskAnim.setFillAfter(false);
        maskAnim.setDuration(300L);
        maskAnim.setAnimationListener(new HideMaskAnimationListener(this));
        if (this.maskView != null) {
            this.maskView.startAnimation(maskAnim);
        }

        if ((this.clickListener != null) && (this.clickListener.get() != null)) {
            ((OnEffecttingUIBtnClick) this.clickListener.get()).onButtonClick(R.id.effect_setting_close);
        }
        ((AVActivity) this.activityRef.get()).refreshUi();
    }

    /**
     * Returns an empty string when the activity has no controller; otherwise it reads the session
     * id from the controller's session info.
     */
    public static String getSessionId(AVActivity activity) {
        VideoController controller = activity.videoController;
        String seqId = "";
        if (controller != null) {
            seqId = controller.getSessionInfo().sessionId;
        }
        return seqId;
    }

    public boolean isSpecialModeActive() {
        return isSpecialMode((AVActivity) this.activityRef.get());
    }

    public boolean isNormalModeActive() {
        return isNormalMode((AVActivity) this.activityRef.get());
    }

    /**
     * True only for session type 2 with source 4; for example, type 2 with source 3 gives false.
     */
    public static boolean isSpecialMode(AVActivity activity) {
        VideoController controller = activity.videoController;
        if (controller != null) {
            int sourceId = controller.getSessionInfo().sourceId;
            if ((2 != controller.getSessionInfo().sessionType) || (sourceId != 4))
                return false;
            return true;
        }
        return false;
    }

    /**
     * True only for session type 1 with source 4, so it and isSpecialMode can never both be true.
     */
    public static boolean isNormalMode(AVActivity activity) {
        VideoController controller = activity.videoController;
        if (controller != null) {
            int sourceId = controller.getSessionInfo().sourceId;
            if ((1 == controller.getSessionInfo().sessionType) && (sourceId == 4))
                return true;
            return false;
        }
        return false;
    }

    /**
     * Returns 0 when there is no controller; otherwise it asks the controller for the room of the
     * current session id.
     */
    public static long getRoomId(AVActivity activity) {
        VideoController controller = activity.videoController;
        long roomId = 0;
        if (controller != null) {
            roomId = controller.getRoomId(controller.getSessionInfo().sessionId);
        }
        return roomId;
    }

    // "0": camera off, "1": front camera, "2": back camera
    public static String getCameraState(AVActivity activity) {
        String s = "0";
        CameraUtils camera = activity.cameraUtils;
        // A missing or closed camera reports "0" before the front or back check is made.
        if ((camera != null) && (camera.isCameraOpened())) {
            boolean front = camera.isFrontCamera();
            return front ? "1" : "2";
        }
        return s;
    }

    // "1" when the rotation is 0 or 180 degrees, "2" otherwise
    public static String getOrientation(AVActivity activity) {
        String s = "2";
        // For example, a rotation of 90 or 270, or any value other than 0 and 180, reports "2".
        if ((activity.rotation == 0) || (activity.rotation == 180)) {
            return "1";
        }
        return s;
    }

    /**
     * A constant shared by the panel-show and filter-select data collection.
     */
    public static String getReportType() {
        return "1";
    }

    /**
     * A null filter is ignored; otherwise the filter's name is recorded with the camera state and
     * orientation.
     */
    public void onFilterSelected(EffectFilterTools.FilterDesc fd) {
        if (fd != null) {
            AvShortVideoDataCollection.getInstance().collectFilterSelect(fd.name,
                    getCameraState((AVActivity) this.activityRef.get()), getReportType(),
                    getOrientation((AVActivity) this.activityRef.get()));
        }
    }

    /**
     * Special mode is checked before normal mode; when neither holds, nothing is reported.
     */
    public void reportBeautyTap() {
        if (isSpecialModeActive()) {
            MultiVideoRichActionReportCollection.report("0X8007F2A");
        } else if (isNormalModeActive()) {
            MultiVideoRichActionReportCollection.report("0X8007F30");
        }
    }

    public void reportFilterTap() {
        if (isSpecialModeActive()) {
            MultiVideoRichActionReportCollection.report("0X8007F26");
        } else if (isNormalModeActive()) {
            MultiVideoRichActionReportCollection.report("0X8007F2C");
        }
    }

    /**
     * In each mode, the event chosen depends on whether a filter is currently selected for the
     * activity.
     */
    public void reportEffectTap() {
        if (isSpecialModeActive()) {
            if (EffectFilterTools.isFilterSelected((Context) this.activityRef.get())) {
                MultiVideoRichActionReportCollection.report("0X8007F28");
            } else {
                MultiVideoRichActionReportCollection.report("0X8007F29");
            }
        } else if (isNormalModeActive()) {
            if (EffectFilterTools.isFilterSelected((Context) this.activityRef.get())) {
                MultiVideoRichActionReportCollection.report("0X8007F2E");
            } else {
                MultiVideoRichActionReportCollection.report("0X8007F2F");
            }
        }
    }
}
