/*
 * Checks that a WeChat pay activity closes once it gets a pay response.
 */
package com.zalbezo.xjqx.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void finishesOnAPayResponse() {
        PayResp resp = new PayResp();
        resp.extData = "order-7";
        Bundle extras = new Bundle();
        // toBundle writes the response into the extras in the WeChat SDK's form, so the launch
        // intent carries it as WeChat's own intents do.
        resp.toBundle(extras);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtras(extras)).setup().get();
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }
}
