/*
 * Static helpers for the collection screens. They show an error toast built from an ErrorMessage,
 * write a Bitmap to a file, and compute one-sided differences of two lists by equals through a
 * shared private membership test.
 */
package com.qq.im.profile.collection;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Helper
{
    public static void showErrorToast(Context paramContext, ErrorMessage paramErrorMessage, String paramString)
    {
        if (paramErrorMessage != null)
        {
            int i = paramErrorMessage.errorCode;
            String str = paramErrorMessage.errorMsg;
            // Codes 10005, 10008 and 10009 replace the caller's text with fixed messages, and any
            // other code keeps paramString. A null paramErrorMessage shows nothing at all.
            switch (i)
            {
                case 10005: 
                    paramString = "主题个数超限制";
                    break;
                case 10008: 
                    paramString = "主题包含敏感词，请修改后重试";
                    break;
                case 10009: 
                    paramString = "操作态频繁";
                    break;
                default: 
                    break;
            }
            // An empty message falls back to a generic failure text.
            QQToast.makeText(paramContext, TextUtils.isEmpty((CharSequence) paramString) ? "失败" : paramString, 1).show();
        }
    }
    
    public static boolean saveBitmapToFile(Bitmap paramBitmap, String paramString, Bitmap.CompressFormat paramCompressFormat, int paramInt, boolean paramBoolean)
    {
        File localFile = new File(paramString);
        BufferedOutputStream localStream = null;
        boolean bool = false;
        try
        {
            localStream = new BufferedOutputStream(new FileOutputStream(localFile));
            // Returns the result of compress, with quality paramInt passed straight through; the
            // bitmap is recycled only when paramBoolean is set and no exception was thrown before
            // that point.
            bool = paramBitmap.compress(paramCompressFormat, paramInt, localStream);
            localStream.flush();
            if (paramBoolean) {
                paramBitmap.recycle();
            }
        }
        catch (Exception localException)
        {
            // A failure opening the file is logged here and the method returns false.
            QLog.e("Helper", 1, "saveBitmapToFile exception", localException);
        }
        finally
        {
            // The stream is closed whether or not writing succeeded; a failure to close is only
            // printed.
            if (localStream != null)
            {
                try
                {
                    localStream.close();
                }
                catch (IOException localIOException)
                {
                    localIOException.printStackTrace();
                }
            }
        }
        return bool;
    }
    
    /**
     * Keeps list1's order and duplicates: [a, b, a, c] against [b] gives [a, a, c]. A null list1
     * gives an empty list, while a null list2 or a null element matches nothing, so those elements
     * are kept.
     */
    public static List listDifference(List paramList1, List paramList2)
    {
        ArrayList localArrayList = new ArrayList();
        if (paramList1 != null) {
            for (int i = 0; i < paramList1.size(); i++) {
                if (!listContains(paramList2, paramList1.get(i))) {
                    localArrayList.add(paramList1.get(i));
                }
            }
        }
        return localArrayList;
    }
    
    /**
     * Mirror of listDifference: returns the elements of list2 not found in list1, in list2's
     * order.
     */
    public static List reverseListDifference(List paramList1, List paramList2)
    {
        ArrayList localArrayList = new ArrayList();
        if (paramList2 != null) {
            for (int i = 0; i < paramList2.size(); i++) {
                if (!listContains(paramList1, paramList2.get(i))) {
                    localArrayList.add(paramList2.get(i));
                }
            }
        }
        return localArrayList;
    }
    
    private static boolean listContains(List paramList, Object paramObject)
    {
        boolean bool = false;
        if ((paramList != null) && (paramObject != null) && (!paramList.isEmpty()))
        {
            Iterator localIterator = paramList.iterator();
            // Returns false once the iterator is exhausted and true at the first element equal to
            // paramObject; a null or empty list, or a null object, returns false without
            // iterating.
            do
            {
                if (!localIterator.hasNext()) {
                    return bool;
                }
            } while (!paramObject.equals(localIterator.next()));
            bool = true;
        }
        return bool;
    }
}
