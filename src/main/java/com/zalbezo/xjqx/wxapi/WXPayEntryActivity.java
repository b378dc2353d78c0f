/*
 * Subclasses WXBasePayActivity with empty cancel, success and fail hooks, so pay results trigger
 * nothing here.
 */
package com.zalbezo.xjqx.wxapi;

import com.zalbezo.gp.wxpay.WXBasePayActivity;

public class WXPayEntryActivity extends WXBasePayActivity {

    @Override
    protected void onWXCancel(String extData) {

    }

    @Override
    protected void onWXSuccess(String extData) {

    }

    @Override
    protected void onWXFail(String extData, String errStr) {

    }
}
