// Stand-in for the engine's platform SDK interface: the calls the game makes on a channel SDK.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

public interface IQdSDKAbstract {
    void _Qdinit(Activity context);
    void _Qdexit();
    boolean _QdqueryExit(IQdSDKQueryExitCallback qecb);
    String _QdInvoke(String name, String param);
    void _QdinitSDK();
    int _QdgetSDKInitState();
    String _QdgetPlatformId();
    String _QdgetPlatformSetting(String key);
    void _QdsetPlatformSetting(String key, String value);
    String _QdgetError(String paramString);
    void _QdsetUserInfo(String jsonArgs);
    void _QdopenLogin(String jsonArgs);
    void _Qdlogin(String jsonArgs);
    int _QdgetLoginState(String strReserved);
    void _Qdlogout(String jsonArgs);
    void _QdopenPay(String jsonArgs);
    void _QdopenUserPanel();
    void _QdSendStatistic(String jsonArgs);
    void _QdSendExtendInfo(String name, String param);
    void _QdplayAnimation();
    void _QdonPause();
    void _QdonResume();
    void _QdonActivityResult(int requestCode, int resultCode, Intent data);
}
