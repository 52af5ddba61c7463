/*
 * Hosts a Cocos2d-x game activity and exposes static bridge methods that native code calls for
 * billing, sharing, URLs, ads, conversion tracking, alarms, an overlay web view and analytics.
 * Every static entry point reaches the activity through the static field me, which is set in
 * onCreate, so none may run before the first instance is created. Native code gets its answers
 * through native callbacks: billing results go to inAppPurchaseCallback on the GL thread, and
 * share results go to snsCallback from onActivityResult. UI work is posted with runOnUiThread. The
 * billing helper is set up in onCreate, cleared of leftover owned items, and disposed in
 * onDestroy.
 */
package more.com.nekonoirumani.chi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import jp.co.cats.android.CatsAdManager;
import jp.co.cats.android.CatsLtvManager;

import more.com.nekonoirumani.chi.faceBook.FaceBookActivity;
import more.com.nekonoirumani.chi.twitter.TwitterActivity;
import more.com.nekonoirumani.chi.util.IabHelper;
import more.com.nekonoirumani.chi.util.IabResult;
import more.com.nekonoirumani.chi.util.Inventory;
import more.com.nekonoirumani.chi.util.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NekonoirumaniChi extends Cocos2dxActivity{
	/**
	 * Current live instance. Every static bridge method dereferences it, and onDestroy kills the
	 * process only when the destroyed activity is this one.
	 */
	private static NekonoirumaniChi me = null; 	    // 自分自身
	private static Handler _mHandler = new Handler();
	/**
	 * SKU of the purchase in flight. requestPurchasing sets it, and the purchase listener compares
	 * the returned purchase against it to decide whether to consume.
	 */
	private static String _IAP_ProductID = null;

    // WebView
    private static WebView _WebView = null;
    /**
     * Written by showWebView1136 or showWebView960 and read later on the UI thread by showWebView.
     */
    private static String _strUrl;
    /**
     * Type 1 selects the 1136 base height; any other value selects 960.
     */
    private static int _nWebType;

	/**
	 * Created in initCATS during onCreate; sendCATSLtv assumes it is already set.
	 */
	static CatsLtvManager _ltvManager;
	static final String CATS_URL = Common.CATS_URL;
	static final int CATS_LTV01 = Common.CATS_LTV01;
	static final int CATS_LTV02 = Common.CATS_LTV02;

	static final String IAP_ITEM_ID01 = Common.IAP_ITEM_ID01;
	static final String IAP_ITEM_ID02 = Common.IAP_ITEM_ID02;
	static final String IAP_ITEM_ID03 = Common.IAP_ITEM_ID03;
	static final String IAP_ITEM_ID04 = Common.IAP_ITEM_ID04;
	static final String INAPPPURCHACE_PIBLIC_KEY = Common.INAPPPURCHACE_PIBLIC_KEY;
	
	// Debug用コンテキスト
    private static Context sContext = null;
    
    // SNS遷移用コード
    static final int REQUEST_CODE_TWITTER = 101;
    /**
     * Request codes 101 and 102 are routed to snsCallback. Any other code, including RC_REQUEST,
     * goes to the billing helper.
     */
    static final int REQUEST_CODE_FACEBOOK = 102;
	
	private Boolean _bGameType_TwoChara = false;

	static {
		// Loads the native game library when the class is first initialized, before any native
		// method declared here can be called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A launch that only brings an existing task to the front finishes this new instance, so
		// none of the setup below runs for it and the statics keep the running game.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
		else {
			// me and sContext are set only on this path, so a finished front-brought instance
			// leaves them pointing at the running one.
			me = this;
			sContext = this;
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			// cats
			initCATS();
			
			// Obtain the shared Tracker instance.
            ((NekonoirumaniChi) getContext()).getTracker();
            
            // IAP初期化
			// ペンディングをクリアするのと、セットアップチェックを兼ねて
            String base64EncodedPublicKey = Common.INAPPPURCHACE_PIBLIC_KEY;
        	// The helper field must be assigned before startSetup, because the setup and inventory
        	// listeners read it and stop once onDestroy has set it to null.
        	_iapmHelper = new IabHelper(this, base64EncodedPublicKey);
        	_iapmHelper.startSetup(
                new IabHelper.OnIabSetupFinishedListener() {
                	public void onIabSetupFinished(IabResult result) {
                		// onDestroy nulls the helper, so a setup result that arrives after the
                		// activity is gone is ignored.
                		if(_iapmHelper == null){
                			return;
                		}
                		if (result.isFailure()) {
                			return;
                		}
                		// 前回のペンディア情報確認
                		_iapmHelper.queryInventoryAsync(mGotInventoryListener);
                	}
                }
            );
        	
    		// FaceBookの処理
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			createFBAsyncTaskObject();
	    }
	}

	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // NekoNeko must create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Pairs with reportActivityStop in onStop, so analytics sees when this activity is
	    // visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onStop() {
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		// Replacing the stored intent makes later getIntent calls see the newest launch intent
		// rather than the one the activity was created with.
		super.onNewIntent(intent);

		// Set up the intent 
		setIntent(intent);
	}
	
	@Override
	protected void onDestroy() {
		// The helper is released, then, for the running game alone, the whole process is killed,
		// so every static here (me, _WebView, _ltvManager) starts fresh on the next launch.
		super.onDestroy();
		
	    // IAB解放
	    if ( _iapmHelper != null ) {
	        // dispose releases the billing connection. Nulling the field afterwards makes pending
	        // listeners and onActivityResult return early.
	        _iapmHelper.dispose();
	        _iapmHelper = null;
	    }
		
		 // end process
		 if (me == this) {
			 android.os.Process.killProcess(android.os.Process.myPid());
		 }
	}

	/**
	 * Implemented in the native library. It reports the back key to the game so the game itself
	 * decides how to finish.
	 */
	private native static void nativeAppFinished();
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		Log.d("Main", "ON_KEY_DOWN...............................");
		boolean bRet = false;
		
	    // Back is consumed here and reported to native code instead of letting the activity close
	    // itself; other keys get the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	nativeAppFinished();
	    	bRet = true;
	    } else {
		    bRet = super.onKeyUp(keyCode, msg);
	    }
	    
	    return bRet;
	}

	// SNS
	private native static void snsCallback(int nRes);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Main", "ON_ACTIVITY_RESULT...............................");
		Log.d("Main", "onActivityResult[" + requestCode + "][" + resultCode + "]");

		// Share activities report RESULT_OK as 0 and any other result, including cancel, as -1.
		if (requestCode == REQUEST_CODE_TWITTER || 
			requestCode == REQUEST_CODE_FACEBOOK) {
			Log.d("Main", "onActivityResult：" + resultCode);
    		if(resultCode == RESULT_OK) {
    			snsCallback(0);
    		} else {
    			snsCallback(-1);
    		}
		} else { 
			// Results arriving after onDestroy are dropped without calling the superclass.
			if(_iapmHelper == null) return;

			// Pass on the activity result to the helper for handling
			if (!_iapmHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
    // 処理結果(Java->C++)
	private native static void inAppPurchaseCallback(int nRes);

	// 課金処理....................................................................
	// アイテム購入
    static final int RC_REQUEST = 10000;
    IabHelper _iapmHelper;
	/**
	 * Stores the chosen ID in _IAP_ProductID for the purchase listener, then starts the flow on
	 * the live instance; for example, type 3 buys pid03.
	 */
	public static void requestPurchasing(int nItemType){
    	Log.d("inAppPurchase", "requestPurchasing...............................");
    	if(nItemType == 1){
    		_IAP_ProductID = Common.IAP_ITEM_ID01;
    	}else if(nItemType == 2){
    		_IAP_ProductID = Common.IAP_ITEM_ID02;
    	}else if(nItemType == 3){
    		_IAP_ProductID = Common.IAP_ITEM_ID03;
    	}else{
    		_IAP_ProductID = Common.IAP_ITEM_ID04;
    	}
    	me.requestBilling(_IAP_ProductID);
	}
	
	protected void requestBilling(String productID) {
		Log.d("inAppPurchase", "requestBilling...............................");
		
		// Launches the store purchase UI with request code RC_REQUEST (10000). The result comes
		// back through onActivityResult, then the helper, then mPurchaseFinishedListener.
		_iapmHelper.launchPurchaseFlow(this, productID, RC_REQUEST, mPurchaseFinishedListener);
	}

	/**
	 * Runs after setup to consume any of the four items still owned, so each can be bought again.
	 * Consume results only reach the log through mConsumeFinishedListener, and native code is not
	 * notified.
	 */
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener 
		= new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("inAppPurchase", "onQueryInventoryFinished...............................");
            if (_iapmHelper == null) return;
            if (result.isFailure()) {
            	return;
            }
            // 前回のペンディア情報があれば消費する
    		Boolean bClear = false;
            // Each item is checked separately, so several leftover items are all consumed in one
            // pass; bClear only decides the final log line.
            if (inventory.hasPurchase(Common.IAP_ITEM_ID01)){
    			Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム01]");
            	_iapmHelper.consumeAsync(
                		inventory.getPurchase(Common.IAP_ITEM_ID01),
                		 mConsumeFinishedListener);
            	bClear = true;
            }
            if (inventory.hasPurchase(Common.IAP_ITEM_ID02)){
    			Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム02]");
            	_iapmHelper.consumeAsync(
                		inventory.getPurchase(Common.IAP_ITEM_ID02),
                		 mConsumeFinishedListener);
            	bClear = true;
            }
            if (inventory.hasPurchase(Common.IAP_ITEM_ID03)){
    			Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム03]");
            	_iapmHelper.consumeAsync(
                		inventory.getPurchase(Common.IAP_ITEM_ID03),
                		 mConsumeFinishedListener);
            	bClear = true;
            }
            if (inventory.hasPurchase(Common.IAP_ITEM_ID04)){
    			Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム04]");
            	_iapmHelper.consumeAsync(
                		inventory.getPurchase(Common.IAP_ITEM_ID04),
                		 mConsumeFinishedListener);
            	bClear = true;
            }
            if(!bClear){
    			Log.v("inAppPurchase", "[所有状態のアイテムはありません]");
            }
		}
	};
	
	// 購入処理完了リスナ
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
		= new IabHelper.OnIabPurchaseFinishedListener() {
	    // A failure sends -1 to native code. On success, only a purchase whose SKU equals the
	    // requested ID is consumed, but 0 is sent to native code either way.
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	    	if(_iapmHelper == null) return;
        	Log.v("inAppPurchase", "購入処理失敗:" + result.isFailure());
	        if (result.isFailure()) {
		    	// Native callbacks are posted to the GL thread with runOnGLThread rather than
		    	// called directly from the billing listener.
		    	NekonoirumaniChi.me.runOnGLThread(new Runnable() {
		    		@Override
			    	public void run() {
		    			// エラー通知
		    			inAppPurchaseCallback(-1);
		    		}
		   		});
	        }else {
	        	if (purchase.getSku().equals(_IAP_ProductID)) {
	            	Log.v("inAppPurchase", "購入処理成功................................");
	            	_iapmHelper.consumeAsync(purchase, mConsumeFinishedListener);
	        	}
		    	NekonoirumaniChi.me.runOnGLThread(new Runnable() {
		    		@Override
			        public void run() {
	                    inAppPurchaseCallback(0);
		    		}
		    	});
	        }
	    }
	};
	
	
	// 消費完了リスナ
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = 
			new IabHelper.OnConsumeFinishedListener() {
		// Consume results are only logged; the game was already told of the purchase in the
		// purchase listener.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.v("inAppPurchase", "OnConsumeFinishedListener...............................");
			if (_iapmHelper == null) return;
			if (result.isSuccess()) {
				Log.v("inAppPurchase", "[アイテムの消費に成功]");
			}else{
				Log.v("inAppPurchase", "[アイテムの消費に失敗]");
			}
		}
	};
	
	// SNS.............................................................................

	public static void launchUrl(String urlStr) {
		// Opens the trimmed URL with whatever app handles ACTION_VIEW for it.
		urlStr = urlStr.trim();
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(urlStr));
		me.startActivity(intent);
	}
	
	public static void launchUrlEncording(String url, String shareText) {
		Log.d("Main", "launchUrlEncording...............................");
		String urlStr = url;
		try {
			// Only the share text is URL-encoded, as UTF-8, and appended to the given prefix. For
			// example, url "x?text=" with "a b" gives "x?text=a+b". If encoding fails, the bare
			// url is opened.
			shareText = URLEncoder.encode(shareText, "UTF-8");
			urlStr = url + shareText;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(urlStr));
		me.startActivity(intent);
	}
	
	/**
	 * With bCallBack set, the share activity is started for a result, so onActivityResult reports
	 * it through snsCallback. Without it, no result reaches native code.
	 */
	public static void launchTwitter(String tweet, String image, boolean bCallBack) {
		Log.d("sns", "launchTwitter:" + image);
		Intent twitterIntent = new Intent(me, TwitterActivity.class);
		twitterIntent.putExtra("shareMessage", tweet);
		twitterIntent.putExtra("shareImage", image);
		if(bCallBack) {
			me.startActivityForResult(twitterIntent, REQUEST_CODE_TWITTER);
		} else {
			me.startActivity(twitterIntent);
		}
	}
	/**
	 * Same flow as launchTwitter, using request code 102.
	 */
	public static void launchFacebook(String fb, String image, boolean bCallBack) {
		Log.d("sns", "launchFacebook");
		Intent faceBookIntent = new Intent(me, FaceBookActivity.class);
		faceBookIntent.putExtra("shareMessage", fb);
		faceBookIntent.putExtra("shareImage", image);
		if(bCallBack) {
			me.startActivityForResult(faceBookIntent, REQUEST_CODE_FACEBOOK);
		} else {
			me.startActivity(faceBookIntent);
		}		
	
	}
	protected void createFBAsyncTaskObject() {
		// instantiate an AsyncTask on the main thread
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		};
	}
	
	// 広告.............................................................................
	public static void showAppBankFelloInterStitial() {
		Log.d("AppBankFello", "SHOW_APPBANKFELL_INTERSTITIAL...............................");
		
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The interstitial is started from the UI thread, where view work must happen.
				KonectNotificationsAPI.beginInterstitial(null);
			}
		});
	}
	
	// CATS
	private void initCATS() {
		// LTV初期化
		CatsAdManager adManager = new CatsAdManager(this);
		
		// コンバージョンデータ送信
		adManager.sendConversion();
		// The LTV manager wraps the same ad manager that just sent the install conversion. It is
		// kept in a static so sendCATSLtv can reach it.
		_ltvManager = new CatsLtvManager(adManager);
		
	}
	public static void sendCATSLtv() {
		Log.d("CATS", "SEND_CATS_LTV...............................");
		
		// ltv送信
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_ltvManager.sendLtvConversion(CATS_LTV01);
				_ltvManager.sendLtvConversion(CATS_LTV02);
			}
		});
	}
	
	// LocalNotification
	public static void setLocalNotification(String msg, int time, int nId) {
		Log.d("LocalNotification", "SET_LOCAL_NOTIFICATION...............................");
		// Cancelling first means one nId never holds two alarms; a later call replaces the earlier
		// one.
		cancelLocalNotification(nId);

		PendingIntent sender = getPendingIntent(msg, nId);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// time is seconds from now; 3600 fires one hour later. RTC_WAKEUP wakes the device.
		c.add(Calendar.SECOND, time);
		
		AlarmManager am = (AlarmManager)me.getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
	}
	
	private static void cancelLocalNotification(int nId) {
		PendingIntent sender = getPendingIntent(null, nId);
		AlarmManager am = (AlarmManager)me.getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}

	/**
	 * PendingIntent matching ignores extras, so the request code nId alone decides which alarm is
	 * matched. FLAG_UPDATE_CURRENT swaps in the new message when a match already exists. This is
	 * why cancel can pass a null message.
	 */
	private static PendingIntent getPendingIntent(String message, int nId) {
		Intent i = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
		i.putExtra("notification_id", nId);
		i.putExtra("message", message);
		return PendingIntent.getBroadcast(me, nId, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	//　Web View 
	public static void showWebView1136(String url) {
        // Stored for showWebView's runnable, which reads it later on the UI thread.
        _strUrl = url;
		_nWebType = 1;
        showWebView();
	}

	public static void showWebView960(String url) {
        _strUrl = url;
		_nWebType = 2;
        showWebView();
	}

	/**
	 * Sizes the web view to the screen height minus a 100-unit band scaled to the base height,
	 * pinned to the bottom. For example, base 1136 on a 1920 px tall display gives 1920 -
	 * 1920*100/1136 ≈ 1751 px.
	 */
	public static void showWebView() {
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			
				// 端末サイズ
				WindowManager wm = (WindowManager)me.getSystemService(Context.WINDOW_SERVICE);
				Display disp = wm.getDefaultDisplay();
				
				// 登録した縦と横
				float fBaseWeb_h = 1136f;
				if(_nWebType != 1) {
					fBaseWeb_h = 960f;
				}
									
				// 枠率
				float fPos = 100.0f / fBaseWeb_h;

				// 高さ
				float fWebH = disp.getHeight() - (disp.getHeight() * fPos);
				
				// 画面密度（dpi）を取得
				DisplayMetrics metrics = new DisplayMetrics();
				me.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				// ディスプレーのdpiから必要分を算出
				float fAdjust = 0.0f;
				// scaledDensity is density times font scale, so dividing here and multiplying by
				// density below leaves fWebH divided by the font scale. At font scale 1 that is
				// exactly fWebH in pixels; a larger font scale makes the view shorter.
				fAdjust = fWebH / metrics.scaledDensity;
			
				// The view is built once and reused. Later calls only reload the URL and show it
				// again, so the first layout height is kept even if the base type changes.
				if(_WebView == null) {
					RelativeLayout mainWebView = new RelativeLayout(me);
					LinearLayout lineaWebView = new LinearLayout(me);

					RelativeLayout.LayoutParams layoutParams
					        = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , (int)(fAdjust * me.getResources().getDisplayMetrics ().density));
	
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lineaWebView.setGravity(Gravity.CENTER_HORIZONTAL);
					lineaWebView.setLayoutParams(layoutParams);

					_WebView = new WebView(me);
					_WebView.loadUrl(_strUrl);
					lineaWebView.addView(_WebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					mainWebView.addView(lineaWebView);
					// addContentView layers the web view over the game surface instead of
					// replacing it.
					me.addContentView(mainWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}else{
					_WebView.loadUrl(_strUrl);
					_WebView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Only hides the view; it keeps its page and stays attached for the next showWebView.
	 */
	public static void closeWebWiew() {
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(_WebView != null) {
		                _WebView.setVisibility(View.GONE);
					}
				}
			});
	}

	// Google Analytics
	Tracker mTracker;
	private void initGoogleAnalytics() {
	}
	
	  /**
     * Gets the default {@link Tracker} for this activity.
     * @return tracker
     */
	synchronized Tracker getTracker() {
        // Created lazily from the ga_tracker XML config. The method is synchronized so onCreate
        // and the static tracking methods share one tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga_tracker);
        }
        return mTracker;
    }
	
	public static void  GATrackView(String view) {
		// The cast relies on Cocos2dxActivity.getContext being this activity.
		Tracker t = ((NekonoirumaniChi)getContext()).getTracker();
		t.setScreenName(view);
		// Sends a screen-view hit for the screen name set just before.
		t.send(new HitBuilders.AppViewBuilder().build());		
	}
	
	public static void GATrackEvent(String category, String action, String label, int value) {
		Tracker t = ((NekonoirumaniChi)getContext()).getTracker();
		t.send(new HitBuilders.EventBuilder()
					.setCategory(category)
					.setAction(action)
					.setLabel(label).setValue(value).build());		
	}
	
	/**
	 * Returns the versionName from the package info, or an empty string if the package lookup
	 * fails.
	 */
	public static String getVersionNnmber() {
        PackageManager pm = Cocos2dxActivity.getContext().getPackageManager();
 
        String versionName = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
	}
	
	// 画面密度取得
	public static float getDeviceDensity() {
		// 画面密度（dpi）を取得
		return me.getResources().getDisplayMetrics().density;
	}
}
