/*
 * Callback that refresh hands the freshly rebuilt display list of pasters.
 */
package com.tencent.mobileqq.activity.aio.paster;

import java.util.List;

public abstract  interface AIOPasterConfigManager$AIOPasterDataChangeListener
{

    public abstract void onPasterDataChanged(List paramList);

}
