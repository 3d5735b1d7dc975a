/*
 * Returns one template per template type, creating and preparing it on the first request and
 * handing back the cached instance after that, even when later calls pass different data or a
 * different controller. Types 1, 2 and 3 map to their own classes; any other type value gets
 * SpecialTemplate3.
 */
package com.qq.im.capture.textmode;

import android.util.SparseArray;

public class TemplateFactory
{

	private SparseArray templateCache;

	public CaptureTextTemplate createTemplate(TextModeTemplateData textmodetemplatedata, CaptureTextController capturetextcontroller)
	{
		int i = textmodetemplatedata.type;
		CaptureTextTemplate capturetexttemplate1 = (CaptureTextTemplate)templateCache.get(i);
		if (capturetexttemplate1 == null)
		{
			CaptureTextTemplate capturetexttemplate;
			if (i == 1)
				capturetexttemplate = new DefaultCaptureTextTemplate(textmodetemplatedata, capturetextcontroller);
			else
			if (i == 2)
				capturetexttemplate = new SpecialTemplate1(textmodetemplatedata, capturetextcontroller);
			else
			if (i == 3)
				capturetexttemplate = new SpecialTemplate2(textmodetemplatedata, capturetextcontroller);
			else
				capturetexttemplate = new SpecialTemplate3(textmodetemplatedata, capturetextcontroller);
			// prepare runs only once per cached instance, right after it is created.
			capturetexttemplate.prepare();
			templateCache.put(i, capturetexttemplate);
			capturetexttemplate1 = capturetexttemplate;
		}
		return capturetexttemplate1;
	}

	public TemplateFactory()
	{
		templateCache = new SparseArray(4);
	}
}
