/*
 * Creates one process-wide LocalMid lazily with double-checked locking and keeps the application
 * context of the first caller's Context; later Contexts are ignored. Each getMid call reads the
 * MID from LocalMidProvider.
 */
package com.tencent.omg.mid.local;

import android.content.Context;

/**
 * Provides the locally generated MID.
 */

public class LocalMid {

	private static volatile LocalMid instance = null;

	private static Context appContext = null;

	public static LocalMid getInstance(Context ctx) {
		if (instance == null) {
			synchronized (LocalMid.class) {
				if (instance == null) {
					instance = new LocalMid(ctx);
				}
			}
		}
		return instance;
	}

	private LocalMid(Context context) {
		appContext = context.getApplicationContext();
	}

	public String getMid() {
		return LocalMidProvider.getInstance(appContext).getMidEntity().mid;
	}
}
