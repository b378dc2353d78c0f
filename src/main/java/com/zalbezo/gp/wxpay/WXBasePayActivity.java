/*
 * Receives WeChat's answer to a payment through the WeChat SDK and hands it to a subclass as
 * success, cancel or failure, then closes. The SDK reads the launching intent in onCreate and any
 * later one in onNewIntent, and calls onReq or onResp back.
 */
package com.zalbezo.gp.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalbezo.gp.core.AppConfig;

public abstract class WXBasePayActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance(this).wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for code that reads it later.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled and finish the activity; other types leave it open. This
        // type check is what makes the cast to PayResp hold.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String extData = ((PayResp) resp).extData;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                onWXSuccess(extData);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onWXCancel(extData);
            } else {
                onWXFail(extData, resp.errStr);
            }
            finish();
        }
    }

    protected abstract void onWXCancel(String extData);

    protected abstract void onWXSuccess(String extData);

    protected abstract void onWXFail(String extData, String errStr);
}
