package com.tencent.mobileqq.relation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DovIdQueryProcessorTest {

    /** A taken id is not free, a new one is; asked again, the taken id answers from the cache although the server has let it go. */
    @Test
    public void answersFromServerThenFromCache() {
        Server.reset();
        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        ProfileService.get().profile("20002").dovId = "bob";
        final List<String> answers = new ArrayList<>();
        DovIdQueryProcessor processor = new DovIdQueryProcessor(new DovIdQueryProcessor$DovIdQueryListener() {
            public void onQueryResult(boolean free, int code, String id) {
                answers.add(id + ":" + free + ":" + code);
            }
        }, app);

        // Both queries are issued before idling, and the expected list shows their answers arrive
        // in the order asked.
        processor.queryDovId("bob");
        processor.queryDovId("alice");
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing bob on the server between queries is what tells a cached answer from a fresh
        // one, since a server lookup would now say free.
        ProfileService.get().profile("20002").dovId = "";
        processor.queryDovId("bob");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList("bob:false:0", "alice:true:0", "bob:false:0"), answers);
    }
}
