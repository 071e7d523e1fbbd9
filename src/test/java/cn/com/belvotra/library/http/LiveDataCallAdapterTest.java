/*
 * Tests how a LiveData request refused by the server reaches a BaseObserver. Without logging in,
 * the test calls the login endpoint with a wrong password and records each callback in the order
 * it fires. It then expects errorOnlyNot200 with the reply's message, followed by error with the
 * same message, and no success call.
 */
package cn.com.belvotra.library.http;

import static cn.com.belvotra.testing.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.belvotra.library.base.data.BaseData;
import cn.com.belvotra.testing.AppRun;
import com.android.inventory.bean.VFSUserJson;
import com.android.inventory.net.InventoryNet;

/** The LiveData requests: a reply whose business code is not 200 reaches the observer as both of its states. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataCallAdapterTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // No login here, because the request under test is the login call itself.
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void aRefusalReachesTheObserverAsNot200AndAsError() {
        Map<String, String> map = new HashMap<>();
        map.put("username", "pk_zhang");
        map.put("password", "wrong");
        List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so callbacks arrive without any activity.
        InventoryNet.Companion.getInventoryNet().vfsLogin(map).observeForever(new BaseObserver<VFSUserJson>() {
            @Override
            public void sucess(VFSUserJson data) {
                seen.add("success");
            }

            @Override
            public void errorOnlyNot200(BaseData<VFSUserJson> data) {
                seen.add("not 200: " + data.info.msg);
            }

            @Override
            public void error(String str) {
                seen.add("error: " + str);
            }
        });
        // Waits for the last expected entry; the exact-list check then proves the order and that
        // sucess never ran.
        waitFor("the refusal", () -> seen.contains("error: 用户名或密码错误"));
        assertEquals(Arrays.asList("not 200: 用户名或密码错误", "error: 用户名或密码错误"), seen);
    }
}
