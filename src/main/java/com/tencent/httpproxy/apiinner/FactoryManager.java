/*
 * Supplies IPlayManager instances; every getPlayManager call builds a new PlayManagerImpl rather
 * than sharing one.
 */
package com.tencent.httpproxy.apiinner;

import com.tencent.qqlive.mediaplayer.vodcgi.PlayManagerImpl;

public class FactoryManager {

	public final static int JAVA_DW_LIB = 3;

	public static synchronized IPlayManager getPlayManager() {

		return new PlayManagerImpl();
	}

}
