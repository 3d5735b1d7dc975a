/*
 * Chooses the controller class: entrance types 1 and 101 get a QQStoryEntranceController, and any
 * other type gets the base one.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;

public class EntranceControllerBuilder {
    public static EntranceController create(int entranceType, int sceneId, int flowType) {
        EntranceController controller=new EntranceController(entranceType, sceneId);
        switch (entranceType) {
        case 2:
            break;
        case 1:
            controller=new QQStoryEntranceController(entranceType, sceneId);
            break;
        case 101:
            controller=new QQStoryEntranceController(entranceType, sceneId);
        }
        // A story flow type overrides that choice and returns a fresh QQStoryEntranceController
        // whatever the entrance type.
        if(flowType == FlowCameraConstant.FLOW_TYPE_STORY)
        {
            return  new QQStoryEntranceController(entranceType, sceneId);
        }
        else
        {
            return controller;
        }
    }
}
