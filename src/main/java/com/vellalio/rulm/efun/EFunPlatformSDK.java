/*
 * Bridges the game engine's IQdSDKAbstract calls to the Efun SDK. Each call that touches the SDK
 * is posted to the UI thread with runOnUiThread. Each result goes back to the game through
 * PlatformHelper callbacks posted to the GL thread, which needs the stored activity to be a
 * TjxsmMainActivity. Init and login keep their progress in mSdkInitState and mLoginState, which
 * the game can poll. A successful login stores mSdkUserId, which later pay and float-button
 * requests pass to the SDK; before any login they send the initial "0".
 */
package com.vellalio.rulm.efun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.interfaces.feature.share.util.EfunVKShare;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.web.ads.inter.EfunAdsWeb;

import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.IQdSDKQueryExitCallback;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EFun SDK接入
 *
 */
public class EFunPlatformSDK implements IQdSDKAbstract {
	private final static String TAG=EFunPlatformSDK.class.getName();
	
	/**
	 * The activity given to the constructor; every SDK call, UI-thread post and GL-thread cast
	 * uses it.
	 */
	private Activity mContext=null;		// 外部Activity

	private String mErrorMsg="";		// 错误信息
	
	private int mSdkInitState=0;		// SDK初始化状态：0为未初始化，1为初始化成功，-1为初始化失败，2为初始化中
	
	private int mLoginState=0;			// 登录状态 0为未登录，1为登录成功，-1为登录失败，2为登录中
	
	private boolean mIsShowFloatButton=false; // 浮动按钮
	
	/**
	 * Set to "" right after a logout request; pay and float-button calls read whatever it holds
	 * when they run, which is "0" before any login.
	 */
	private String mSdkUserId = "0";		// SDK的UserId，登录成功时由SDK服务器上返回
	
	private int mSdkServerInitState = 0; // sdk初始化状态
	
	// 构造函数
	public EFunPlatformSDK(Activity context) {
		_Qdinit(context);
	}
	
	//// 初始化SDK库
	public void _Qdinit(Activity context){
		// Only stores the activity; the SDK itself is started by _QdinitSDK.
		mContext=context;
	}

	///// 退出SDK库，释放资源
	public void _Qdexit(){
		
	}
	
	//// 询问是否允许退出
	public boolean _QdqueryExit(IQdSDKQueryExitCallback qecb){
		// Always answers false, and the callback is never called.
		return false;
	}
	
	//// 调用自定义接口
	public String _QdInvoke(String name,String param){
		// Every name gets an empty string back.
		return "";
	}
	
	//// 初始化SDK
	public void _QdinitSDK(){
		mContext.runOnUiThread(new Runnable() {
			   @Override
			   public void run() {
				   // Starts only from state 0 or -1, so a call made while the state is 2 or 1 does
				   // nothing. The check and the change to 2 both run on the UI thread, so two
				   // calls posted in a row cannot both start the SDK.
				   if (mSdkInitState == 0||mSdkInitState == -1) {
					   mSdkInitState = 2;
					   doInitSdk();
				   }
			   }
			});
	}
	
	private void doInitSdk() {	
		// initial runs first, then the default ads wall is shown with the same activity; the
		// wall's close callback does nothing.
		EfunSDK.getInstance().initial(mContext);
		EfunAdsWallEntity adsWallEntity = EfunAdsWallEntity.getAdsWallDefault(true,
				1, 1, new EfunAdsWeb.CloseCallBack() {
					
					@Override
					public void webViewClosed() {
						
					}
				});
		EfunSDK.getInstance().efunAdsWall(mContext, adsWallEntity);
		// The state becomes 1 once both calls have returned, with no success check, and is then
		// reported on the GL thread; the cast fails unless the activity is a TjxsmMainActivity.
		mSdkInitState=1;
		((TjxsmMainActivity) mContext).runOnGLThread(new Runnable() {
			public void run() {
				PlatformHelper.initSDKCallback(mSdkInitState);
			}
		});
	}
	
	
	//// 获得SDK初始化状态
	public int _QdgetSDKInitState(){
		return mSdkInitState;
	}
	
	//// 获得平台ID
	public String _QdgetPlatformId(){
		return "efun";
	}
	

	/**
	 * Answers fixed values for known keys and "" for any other; key must not be null. E.g.
	 * "sdk.isDebug" gives "false" while EFunSDKConfig.debugMode is false.
	 */
	public String _QdgetPlatformSetting(String key){
		if(key.equals("sdk.isDebug")){
			return EFunSDKConfig.debugMode ? "true" : "false";
		}else if(key.equals("sdk.subChannel")){
			return "efun";
		}else if(key.equals("sdk.needInit")||key.equals("sdk.needSubmitExt")){
			//是否需要上报数据、需要初始化
			return "true";
		}else if(key.equals("sdk.showFloatExt")){
			//显示浮点
			return "true";
		}else if(key.equals("sdk.floatInGameOnly")){
			return "true";
		}
		return "";
	}
	
	public void _QdsetPlatformSetting(final String key, final String value){
		// All three settings are handled on the UI thread. Keys other than game.showFloatButton,
		// sdk.submitExt and game.VKShare are ignored, and any parse error inside a branch is only
		// logged.
		mContext.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(key.equals("game.showFloatButton")){
					Log.d("[EFunSDK]","game.showFloatButton ="+value);
					try{
						JSONObject jsonObj=new JSONObject(value);
						String isShow = jsonObj.optString("isShow");
						boolean is_show = isShow.equals("true");
						String show_reason = jsonObj.optString("show_reason");
						String roleId = jsonObj.optString("roleId");
						String roleSid = jsonObj.optString("roleSid");
						String roleName = jsonObj.optString("roleName");
						String roleLev = jsonObj.optString("roleLev");
						mIsShowFloatButton=is_show;
						
						int reason;
						// An empty show_reason picks 1 when isShow is "true" and 6 otherwise. A
						// given value is parsed as an int, and a non-number throws into the catch
						// below. E.g. {"isShow":"false"} gives 6, and {"show_reason":"3"} gives 3.
						if (show_reason.equals("")) {
							if (is_show) {
								reason = 1;
							}else{
								reason = 6;
							}
						}else{
							reason = Integer.parseInt(show_reason);
						}
						
						// Reason 1、用户登陆成功 2、断网重连登陆成功 3、游戏角色升级、属性或金币数
						// 改变  4、用户充值成功 5、用户更改头像 6、游戏点击主动关闭
						Log.d("[EFunSDK]","game.showFloatButton =reason:"+reason);
				        // Sends the stored SDK user id together with the role fields; the last
				        // argument is always empty.
				        EfunSDK.getInstance().efunPlatformByStatu(mContext,new EfunPlatformEntity(reason, mSdkUserId, roleSid, roleId, roleName, roleLev, ""));
					}catch(Exception e){
						Log.e("[EFunSDK]","game.showFloatButton:"+e.toString());
					}
				}else if(key.equals("sdk.submitExt")){
					Log.d("[EFunSDK]","set sdk.submitExt ="+value);
					try{
						JSONObject jsonObj=new JSONObject(value);
						
						boolean isNewRole=jsonObj.optBoolean("isNewRole");
						boolean isRoleLevUp=jsonObj.optBoolean("isRoleLevUp");
						String roleId=jsonObj.optString("roleId");
						String roleName=jsonObj.optString("roleName");
						int roleLev=jsonObj.optInt("roleLev");
						String serverId=jsonObj.optString("serverId");
						String serverName=jsonObj.optString("serverName");
						String parentEvent = jsonObj.optString("parentEvent");
						Log.d("[EFunSDK]","set sdk.submitExt parentEvent="+parentEvent);
						// Only parentEvent decides what is sent. Each matched value sends the
						// event name written in its branch (VIP1 sends V1), and an unmatched value
						// sends nothing.
						if(parentEvent.equals("Lv7")){
							//7级
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("Lv7"));
						}else if(parentEvent.equals("Lv10")){
							//10级
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("Lv10"));
						}else if(parentEvent.equals("VIP1")){
							//vip1
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("V1"));
						}else if(parentEvent.equals("RS4")){
							//游戏进入主城
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("RS4"));
						}else if(parentEvent.equals("fa")){
							//创建好友
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("fa"));
						}else if(parentEvent.equals("fo")){
							//创建家族或联盟
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("fo"));
						}else if(parentEvent.equals("r1")){
							//恢复精力
							EfunSDK.getInstance().efunTrackingEvent(mContext, new EfunTrackingEventEntity("rl"));
						}
					}catch(Exception e){
						Log.e("[EFunSDK]","set sdk.submitExt exception:"+e.toString());
					}
				}else if(key.equals("game.VKShare")){
					Log.d("[EFunSDK]","set sdk.VKShare ="+value);
					try{
						JSONObject jsonObj = new JSONObject(value);
						
						String shareDescription = jsonObj.optString("shareDescription");
						String shareUrl = jsonObj.optString("shareLinkUrl");
						String pictureUrl = jsonObj.optString("sharePictureUrl");
						String shareTitle = jsonObj.optString("shareTitle");
						
						// The four JSON fields go into the VK share entity; the result arrives
						// through the two callbacks below, and each reports to the game on the GL
						// thread.
						EfunShareEntity efunShareEntity = EfunVKShare.getVKOnlinePicShareEntity(pictureUrl, shareDescription, shareTitle, shareUrl,
								new EfunShareCallback() {
									@Override
									public void onShareSuccess(Bundle bundle) {

										((TjxsmMainActivity) mContext).runOnGLThread(new Runnable() {
											public void run() {
												String jsonArgs = "";

												try {
													JSONObject jsonObj = new JSONObject();
													// Success reports result 1000 and failure -1000
													// under sdk.vkShareCallback, both with code 0; if
													// building the JSON fails, an empty string is sent
													// instead.
													jsonObj.put("result", 1000);
													jsonArgs = jsonObj.toString();
												} catch (JSONException e) {

												}

												PlatformHelper.commonCallback("sdk.vkShareCallback", 0, jsonArgs);
											}
										});

									}

									@Override
									public void onShareFail(Bundle bundle) {
										((TjxsmMainActivity) mContext).runOnGLThread(new Runnable() {
											public void run() {
												String jsonArgs = "";

												try {
													JSONObject jsonObj = new JSONObject();
													jsonObj.put("result", -1000);
													jsonArgs = jsonObj.toString();
												} catch (JSONException e) {

												}

												PlatformHelper.commonCallback("sdk.vkShareCallback", 0, jsonArgs);
											}
										});
									}

								});
						EfunSDK.getInstance().efunShare(mContext,
								efunShareEntity);
						
						
					}catch(Exception e){
						Log.e("[EFunSDK]","set sdk.VKShare exception:"+e.toString());
					}
				}
			}
		});
	}
	
	public String _QdgetError(String paramString){
		return mErrorMsg;
	}

	public void _QdsetUserInfo(String jsonArgs){
	}

	//// 打开登录界面，异步
	public void _QdopenLogin(final String jsonArgs){
		// Reset on the calling thread right away. It becomes 2 when the UI thread starts the SDK
		// login, then 1 or -1 when the listener gets the result.
		mLoginState=0;
		mContext.runOnUiThread(new Runnable() {
			   @Override
			   public void run() {
				    mLoginState=2;
				    EfunLoginEntity entity = new EfunLoginEntity(new OnEfunLoginListener() {
						
						/**
						 * 登录结果回调
						 */
						public void onFinishLoginProcess(LoginParameters params) {
							
							// Only "1000" and "1006" are handled as success. A cancel ("1101") or
							// any other code is a failure the game is told of.
							if("1000".equals(params.getCode())||"1006".equals(params.getCode())){
								mLoginState=1;
								String sign = params.getSign();
								// User id and timestamp are turned into strings with
								// String.valueOf before they go into the token.
								String userid = String.valueOf(params.getUserId());
								String time = String.valueOf(params.getTimestamp()); 
								String token = "";
								// If building the token fails, the empty token is still passed on
								// as a success.
								try{  
									JSONObject jsonObj=new JSONObject();
									
									jsonObj.put("time", time);
									jsonObj.put("sign", sign);
									jsonObj.put("user_id", userid);
									// The token is JSON text, e.g.
									// {"time":"…","sign":"…","user_id":"42","__vellalio_format":"1"}.
									jsonObj.put("__vellalio_format", "1");
									
									token = jsonObj.toString();
			    			    }catch (JSONException e) {}
								
								// No user name is passed; the game gets an empty string for it.
								loginResultSuccess("", userid, token);
								
							}else{//"1101": 用户调用登陆界面时选择了取消; other codes: 登录失败
								mLoginState=-1;
								loginResultFail();
							}
					    	}
				    });
				    EfunSDK.getInstance().efunLogin(mContext, entity);
			   }
		});
	}
	
	public void _Qdlogin(final String jsonArgs){
	}
	
	//// 登录状态 0为未登录，1为登录成功，-1为登录失败，2为登录中
	public int _QdgetLoginState(String strReserved){
		return mLoginState;
	}

    //登录回调 标识用户验证成功  参数为：userName , userId , token
    private void loginResultSuccess(final String userName,final String userId,final String token) {
		((TjxsmMainActivity)mContext).runOnGLThread(new Runnable() {
			   // Runs on the GL thread. mSdkUserId is stored only if the JSON was built, and the
			   // callback gets the current mLoginState, which is 1 after a success.
			   public void run() {
				   Log.d("[EFunSDK]","loginResultSuccess :"+userName+","+userId);
				   String jsonArgs = "";
				   try{
					   JSONObject jsonObj=new JSONObject();
					   jsonObj.put("userName", userName);
					   jsonObj.put("userId", userId);
					   jsonObj.put("token", token);
					   jsonArgs = jsonObj.toString();
					   mSdkUserId =  userId;
                  }catch (JSONException e) {}
				   
				   PlatformHelper.loginCallback(mLoginState, userName, userId, token,jsonArgs);
			    }
		});
	}
    
    private void loginResultFail() {
    	((TjxsmMainActivity)mContext).runOnGLThread(new Runnable() {
			   public void run() {
				   // Reports the current mLoginState, -1 after a failed login, with every string
				   // empty.
				   PlatformHelper.loginCallback(mLoginState, "", "", "","");
			    }
		});
    }

    
	//注销接口，PlatformHelper.logoutCallback()用于回调

	public void _Qdlogout(String jsonArgs){
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// Cleared before the SDK logout finishes. mSdkUserId is likewise cleared right
				// after the request, not in afterLogout.
				mLoginState=0;
				EfunSDK.getInstance().efunLogout(mContext, new EfunLogoutEntity((new EfunLogoutListener() {
					
					@Override
					public void afterLogout() {
				        // Status 6 is the value the float-button branch uses for hiding; it is
				        // sent before the game is told of the logout with 0.
				        EfunPlatformEntity efunPlatform = new EfunPlatformEntity(6);
				        EfunSDK.getInstance().efunPlatformByStatu(mContext, efunPlatform);
						
						onLogout(0);
					}
				})));
				mSdkUserId = "";
			}
		});
	}

	/**
	 * Posts logoutCallback with ret to the GL thread; afterLogout calls this with 0.
	 */
	public void onLogout(int ret) {
		Log.d("[EFunSDK]","onLogout "+ret);
		((TjxsmMainActivity)mContext).runOnGLThread(new Runnable() {
			   public void run() {
				   PlatformHelper.logoutCallback(ret);
			   }
		});
	}
	

		
	///// 打开支付接口
	public void _QdopenPay(final String jsonArgs){
		// Logs the raw pay JSON; the order itself is built on the UI thread.
		Log.d("[EFunSDK]"	,"_QdopenPay: "+jsonArgs);
		mContext.runOnUiThread(new Runnable() {
		    public void run() {
				    try{
					   JSONObject jsonObj=new JSONObject(jsonArgs);
					   String cpOrderId=jsonObj.optString("cpOrderId");

					   String cpUserInfo=jsonObj.optString("cpUserInfo");
					   
					   //Efun sdk 接口
					   double totalPrice=jsonObj.optDouble("totalPrice");
					   String goodsBid=jsonObj.optString("goodsBid");
					   String productName=jsonObj.optString("productName");
					   String productDesc=jsonObj.optString("productDesc");
					   int goodsCount=jsonObj.optInt("goodsCount");
					   String callbackUrl=jsonObj.optString("callbackUrl");	
					   String gameUserRoleId=jsonObj.optString("gameUserRoleId");
					   String gameUserRoleName=jsonObj.optString("gameUserRoleName");
					   String gameUserRoleLev=jsonObj.optString("gameUserRoleLev");
					   String gameUserVip=jsonObj.optString("gameUserVip");
					   String gameUserServerName=jsonObj.optString("gameUserServerName");
					   String gameUserServerId=jsonObj.optString("gameUserServerId");
					   // payExt joins three ids with "|": cpOrderId "A1", role "r9" and server
					   // "s2" give "A1|r9|s2".
					   String payExt=cpOrderId+"|"+gameUserRoleId+"|"+gameUserServerId; 
					   String innerPayId=jsonObj.optString("InnerPayId"); //内部定义的需要购买的商品列表 商品ID：【InnerPayId】
                       // The pay entity gets mSdkUserId from the last login, the server and role
                       // fields, payExt and InnerPayId.
                       EfunPayEntity efunPayEntity = new EfunPayEntity(mSdkUserId, gameUserServerId,gameUserRoleId, gameUserRoleName, gameUserRoleLev, payExt, innerPayId, new EfunPayCallBack() {					
							@Override
							public void onPaySuccess(Bundle bundle) {}
							@Override
							public void onPayFailure(Bundle bundle) {}
					   });
					   EfunSDK.getInstance().efunPay(mContext, efunPayEntity);
				    }catch (Exception e) {
					   // Any exception, including bad JSON, is only printed, and no pay is
					   // started.
					   e.printStackTrace();
				    }
			    }
		  });
	}

	///// 打开用户中心
	public void _QdopenUserPanel(){		
	}
	
	///// 统计统计日志
    public void _QdSendStatistic(String jsonArgs){
    	
    }

	///// 游戏扩展信息设置
	public void _QdSendExtendInfo(String name,String param) {
		
	}
    
	///// 播放活动logo动画
    public void _QdplayAnimation(){
	
   }
	
	///// 暂停SDK库Activity生命周期函数
	public void _QdonPause() {
		// Forwards the pause to the SDK with the stored activity, not the caller's.
		EfunSDK.getInstance().onPause(mContext);
	}

	///// 恢复SDK库Activity生命周期函数
	public void _QdonResume() {
		EfunSDK.getInstance().onResume(mContext);
	}

	///// 将Activity返回结果转交给SDK
	public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
		 // Passes the result through unchanged, using the stored activity.
		 EfunSDK.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
	}
	
}
