/*
 * Carries an entrance type and a scene id and routes a multi-select result. With useDefaultFlow
 * true, as the constructor sets it, dispatchResult passes everything to MutilSelectManager.launch.
 * Otherwise the selected items and selectionType reach onSelected only when shouldHandleResult
 * returns true.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class EntranceController {
    public int entranceType;

    protected ArrayList items;
    public int sceneId;
    protected ArrayList pendingItems;
    protected boolean useDefaultFlow;


    /**
     * Copied into the permissionType of the result; it is -1 until changed.
     */
    protected int selectionType;

    public EntranceController(int i_entranceType, int i_sceneId)
    {
        useDefaultFlow = true;
        selectionType = -1;
        items = new ArrayList();
        pendingItems = new ArrayList();
        entranceType = i_entranceType;
        sceneId = i_sceneId;
    }

    /**
     * The base version always returns false, so the non-default path delivers nothing unless a
     * subclass overrides this.
     */
    public boolean shouldHandleResult(Activity activity, MutilSelectManager$MutilSelectedResult mutilselectedresult, Intent intent)
    {
        return false;
    }

    public void dispatchResult(Activity activity, MutilSelectManager$MutilSelectedResult mutilselectedresult, Intent intent)
    {
        if(useDefaultFlow)
        {
            MutilSelectManager.launch(activity, mutilselectedresult, intent);
            return;
        }
        if(shouldHandleResult(activity, mutilselectedresult, intent))
        {
            MutilSelectManager$StorySelectResult storyselectresult = new MutilSelectManager$StorySelectResult();
            storyselectresult.permissionType = selectionType;
            mutilselectedresult.onSelected(items, storyselectresult);
        }
    }
}
