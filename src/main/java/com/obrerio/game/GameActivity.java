/*
 * Hosts the game's GL view and bridges it to Android services. The game side posts Messages to
 * m_handler with a numeric code, and handleMessage sends each one to the input box, web view,
 * sound, billing, analytics, vibration or Facebook routines. Results go back through GameView
 * callbacks such as onItemResult, onInputboxResult, onSnsLogin and onFBFriend. The flags
 * m_bEditMode and m_bWebMode record which overlay is open; onBackPressed and onPause read them to
 * decide what to close. onCreate has to set up utilities, the push token, the Facebook session and
 * the billing helper before it inflates the layout, calls GameView.init and binds the overlay
 * widgets.
 */
package com.obrerio.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.obrerio.holdem.R;
import com.obrerio.nuribase.audio.AudioClip;
import com.obrerio.nuribase.audio.SoundClip;
import com.obrerio.nuribase.game.Define;
import com.obrerio.nuribase.template.AES;
import com.obrerio.nuribase.template.AppInfo;
import com.obrerio.nuribase.template.FacebookJsonParser;
import com.obrerio.nuribase.template.PhoneInfo;
import com.obrerio.nuribase.template.SystemUtil;
import com.obrerio.nuribase.template.VersionCheck;
import com.obrerio.nuribase.template.WebProgressDialog;
import com.obrerio.template.google.IabHelper;
import com.obrerio.template.google.IabResult;
import com.obrerio.template.google.Inventory;
import com.obrerio.template.google.Purchase;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GameActivity extends Activity
{
	public String TAG = GameActivity.class.getSimpleName();

	static {
		// The two native libraries load when the class is first initialised, before any instance
		// of the activity exists.
		System.loadLibrary("crystax");
    	System.loadLibrary("Holdem");
	}
	
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static Activity		mActivity	= null;	
	/**
	 * Starts true, but onCreate overwrites it with the "debug" intent extra, which defaults to
	 * false.
	 */
	public static boolean 	m_bDebug = true;	
    public static View 		m_View;
    
    /**
     * Filled in onCreate. It is the public key handed to IabHelper and is also passed along with
     * every item result that goes to the game.
     */
    private static String	strKey;
    
    private GameView 		m_GLView;
	private Vibrator	   	m_Vib;
	private IabHelper		m_IabHelper;
	
	private LinearLayout	m_LinearLayout;
	private ImageView		m_ImageView;
	private	EditText		m_EditText;
	private	Button			m_BtnOk;
	private	Button			m_BtnCancel;
	private WebView 		m_WebView;
	private WebProgressDialog m_WebDialog;

	/**
	 * When false, inputModeHide does nothing, and Enter sends the text but keeps the box open with
	 * a cleared field.
	 */
	public boolean			m_bEditAutoClose;
    public boolean			m_bEditMode;
    public boolean			m_bWebMode;
    
    /**
     * True only while the embedded WebView opened by webShow is visible. Back uses it to decide
     * whether to walk the WebView history.
     */
    public	boolean			m_bWebControl		= false;
    /**
     * webHide sets this when it is called from onPause. onResume then clears it and applies
     * landscape again, so the orientation is not reset while the activity is going into the
     * background.
     */
    public boolean 			m_bWebModeRequest   = false; 
    
    public boolean			m_bChartBoost		= false;
    public boolean 			m_bGooglePlay		= false;
    
    /**
     * True between onPause and onResume; the screen-on branch of ScreenSleep checks it.
     */
    public boolean			m_bSleep			= false;

	private static AudioClip m_AudioClip;
	private static SoundClip m_SoundClip;
	
	/**
	 * Maps an effect path to the stream id of its latest playback. Message 4000 fills it and
	 * message 10200 reads it to stop the sound. Only one stream per path is kept, so an earlier
	 * looping instance of the same path can no longer be stopped by path.
	 */
	private final HashMap<String, Integer> mPathStream = new HashMap<String, Integer>();
    
	public static SystemUtil	m_SystemUtil; // for system utils 
	public static PhoneInfo	m_PhoneInfo; // for phone information 
	public static AES  		m_Aes;
	
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
    private Session m_Session;
    private WebDialog dialog = null;
    /**
     * Stored by CheckSessionFriend so that friendCallback, which runs later and asynchronously,
     * knows whether a friend fetch was asked for.
     */
    private int m_bGameUser = 0;
	
    /**
     * Registered in onCreate and unregistered in onDestroy. It only logs screen on and off events.
     */
    BroadcastReceiver ScreenSleep = new BroadcastReceiver() {
        public static final String strOn = "android.intent.action.SCREEN_ON";
        public static final String strOff = "android.intent.action.SCREEN_OFF";
		@Override
        public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(strOff)) {	// 화면이 꺼졌고
				m_SystemUtil.d(TAG, "SCREEN_OFF CATCH");
			}else if(intent.getAction().equals(strOn)) {	//화면이 켜졌을때
				m_SystemUtil.d(TAG, "SCREEN_ON CATCH");
				if(m_bSleep == true){
				}
			}
        }
    };
	
	Session.StatusCallback friendCallback = new Session.StatusCallback() 
	{
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Fetches friends only once the session reaches OPENED and a nonzero flag was stored.
			// Because of the nonzero check, GetFriend is always called from here with a nonzero
			// value, which selects the app-users-only query.
			if (state == SessionState.OPENED && m_bGameUser != 0) 
			{
				GetFriend(m_bGameUser);
			}
		}
	};	
	    
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView further down, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    	
		mActivity	= this;
		// Must be set before initInAppHelper reads it as the billing key.
		strKey = Define.GetKey(58); 
		
		m_Vib		= (Vibrator)getSystemService(VIBRATOR_SERVICE);
		mPathStream.clear();
        
		// Read before SystemUtil is built, because SystemUtil takes the debug flag in its
		// constructor.
		m_bDebug = getIntent().getBooleanExtra("debug", false);
        
        DisplayMetrics	dm	= new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);    
        
		m_SystemUtil = new SystemUtil(getApplicationContext(),m_bDebug);
		m_PhoneInfo = new PhoneInfo(getApplicationContext());
		

        m_AudioClip = new AudioClip(getApplicationContext());
        m_SoundClip = new SoundClip(getApplicationContext());
        
    	GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		// On the first launch the id may come back empty, since registration started in
		// registerToken completes asynchronously; GameView.init then receives an empty string.
		final String szGcmid = registerToken();
        
        //Session Open
        m_Session = Session.getActiveSession();
		// An existing open session is reused. Otherwise the one saved by onSaveInstanceState is
		// restored, and if that gives nothing a fresh session is built with the app id.
		if (m_Session == null || m_Session.getState().isClosed())
		{
			if (savedInstanceState != null)
			{
				m_Session = Session.restoreSession(getApplicationContext(), null, statusCallback, savedInstanceState);
			}
			if (m_Session == null)
			{
				m_Session = new Session.Builder(getBaseContext()).setApplicationId(getString(R.string.app_id)).build();
			}
			Session.setActiveSession(m_Session);
		}
		
		initInAppHelper();
		
		FlurryAgent.init(this, Define.GetFLKey(58));
		
        IntentFilter offFilter 	= new IntentFilter(Intent.ACTION_SCREEN_OFF);
        offFilter.addAction(Intent.ACTION_SCREEN_ON);
        GameActivity.this.registerReceiver(ScreenSleep, offFilter);
        
        this.setContentView(R.layout.gamelive);	
        
        m_GLView = (GameView)findViewById(R.id.surface);
        // The handler passed first is the channel through which the game posts the message codes
        // handled below. The other arguments give it the locale language mapped by Define, the
        // data directory, account, device id, push id, screen size in pixels, OS version and debug
        // flag.
        m_GLView.init(m_handler, 
        			  2,   
					  Define.getSystemLng(getResources().getConfiguration().locale.getLanguage()),   
                      m_SystemUtil.dataAbsolutePath(),
                      m_PhoneInfo.getAccountName(), 
                      m_PhoneInfo.getDeviceId(),
                      szGcmid,
                      dm.widthPixels,
                      dm.heightPixels,
                      Define.GetOsVersion(Build.VERSION.SDK_INT),
                      m_bDebug);
				
		// Has to follow setContentView, because it looks up the overlay widgets with findViewById.
		setViewController();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with onStop, so statusCallback is attached to the active session only while the
		// activity is started.
		Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		// This removes the callback from whatever session is active at this moment. facebookLogin
		// and CheckSessionFriend may have replaced that session since onStart.
		Session.getActiveSession().removeCallback(statusCallback);
	}

	@Override 
	public void onPause() 
	{
		m_SystemUtil.d(TAG, "OnPause");
		super.onPause();
		if (m_bEditMode == true) 
		{
			// Hides the soft keyboard but leaves the input box and m_bEditMode as they are, so the
			// box is still up on return.
			keyboardControl(false);
		}
		
		if (m_bWebMode == true)
		{
			// Passing true defers the orientation reset to onResume through m_bWebModeRequest.
			webHide(true);
		}

		m_GLView.onPause();
		m_bSleep	= true;
		// Hiding the surface stops it from rendering while paused. onResume makes it visible
		// again.
		m_GLView.setVisibility(View.INVISIBLE);	// for not rendering
		m_AudioClip.stopBackgroundMusic();
		m_SoundClip.stopAllEffects();
	}

	@Override 
	public void onResume() 
	{
		m_SystemUtil.d(TAG, "OnResume");
		super.onResume();
		if (m_bWebModeRequest == true)
		{
			m_bWebModeRequest = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		m_GLView.onResume();
		m_bSleep = false;
		m_GLView.setVisibility(View.VISIBLE);
	}

	@Override  
	public void onDestroy() 
	{
		m_SystemUtil.d(TAG, "OnDestroy");
		m_SystemUtil.terminate();
		if ( m_IabHelper != null ) 
			m_IabHelper.dispose();
		m_IabHelper = null;
		
		unregisterReceiver(ScreenSleep);
		FlurryAgent.onEndSession(this);
		m_GLView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		m_SystemUtil.d(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		Session.saveSession(m_Session, outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() 
	{
		if (m_bEditMode == true) 
		{
			m_bEditAutoClose = true;
			inputModeHide();
		}
    	else if (m_bWebMode == true) {
        	// Back steps through the embedded page history first, and closes the WebView only when
        	// there is nowhere left to go back to.
        	if (m_bWebControl == true && m_WebView.canGoBack() == true) {
        		m_WebView.goBack();
        	}
        	else {
        		webHide(false);
        	}
    	}
    	else {
    		m_GLView.onBackPress();
    	}
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys return true on both press and release, so the system does not change the
        // volume as well. They act only on ACTION_UP, so one press gives exactly one volume step.
        boolean ret = true;
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_VOLUME_UP: // up
            if (event.getAction() == KeyEvent.ACTION_UP) {
            	volumeControl(1);
            }
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN: // down
            if (event.getAction() == KeyEvent.ACTION_UP) {
            	volumeControl(-1);
            }
            break;
        default:
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }
	
	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode, Intent iData) {
	    super.onActivityResult(nRequestCode, nResultCode, iData);
			
		// Each result goes to both the billing helper and the Facebook session, because either one
		// may have started the activity. The purchase flow uses request code 10001, set in
		// checkGooglePlay.
		m_IabHelper.handleActivityResult(nRequestCode, nResultCode, iData);
		Session.getActiveSession().onActivityResult(GameActivity.this, nRequestCode, nResultCode, iData);
		
	    SessionState state = m_Session.getState();
	    // When a session is open, a /me request is sent only to log the user; login itself goes
	    // through SessionStatusCallback.
	    if (state.isOpened()) {
	        Request.newMeRequest(m_Session, new Request.GraphUserCallback() {
	            @Override
	            public void onCompleted(GraphUser user, Response response) {
	            	m_SystemUtil.d("onActiveResult", "User id = " + user.getId() + " name = " + user.getName() + " etc " + user.getProperty("email") );
	            }
	        }).executeAsync();
	    }
	}
	
	private String registerToken(){
		String 	szId;
				
		szId	= GCMRegistrar.getRegistrationId(this);
		// An empty id means the device has no registration yet. Registration is started, but this
		// call still returns the empty id.
		if ("".equals(szId)) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}
		
		return szId;
	}
	
	@SuppressWarnings("unused")
	private void unregisterToken()
	{
		if(GCMRegistrar.isRegistered(this))
		{
			GCMRegistrar.unregister(this);
		}
	}
		
	private void initInAppHelper()
	{
		// Relies on onCreate having set strKey first.
		final String szPublicKey 	= strKey;
		
		m_IabHelper 		= new IabHelper(this, szPublicKey);
		m_IabHelper.enableDebugLogging(false);
      	 
		// With no device account, billing cannot work. The dialog's only button shuts down the GL
		// view and finishes the activity, while setup still goes ahead below.
		if(m_PhoneInfo.getAccountName().equals(""))
		{
			AlertDialog.Builder bld;
			
			bld = new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setMessage(getString(R.string.google_noaccount_msg))
					.setTitle(getString(R.string.google_error_infomation))
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							m_GLView.onDestroy();
							finish();
							
						}
					});
			bld.show();	
		}
		
        m_IabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Any setup failure shows a blocking dialog that closes the game in the same way
                // as the no-account case.
                if (!result.isSuccess()) 
                {
                	AlertDialog.Builder bld;
                	
                	bld = new AlertDialog.Builder(GameActivity.this)
                			.setIcon(R.drawable.ic_launcher)
                			.setMessage("Please Update your Google Play Apps.")
                			.setTitle("Error")
                			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                				public void onClick(DialogInterface dialog, int which) {
                				m_GLView.onDestroy();
                				finish();
                			}
                	});
                	bld.show();
                }
            }
        });
	}

	IabHelper.QueryInventoryFinishedListener m_GotInvenListener = new IabHelper.QueryInventoryFinishedListener()
	{
		
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {

	    	// Message 10302 triggers this query. On success each owned SKU is reported to the game
	    	// with its order id, JSON, signature and key, and then all of them are consumed in one
	    	// batch, so each one is reported again only if that consume does not go through.
	    	List<String> SkuList	= inv.getAllOwnedSkus();
	        
	    	if ( result.isFailure() ) {
	        }	    
	    	else { 
	    		// Consume Inven
	    		if(SkuList.size() > 0) 
	    		{
	    			List<Purchase> PurchaseList	= new ArrayList<Purchase>();
	    			for(int i=0; i<SkuList.size(); i++ )
	    			{
	    				Purchase	purchase	= inv.getPurchase(SkuList.get(i));	    				
        				PurchaseList.add(purchase);

		    			String 	szTransaction		= purchase.getOrderId();
        				String 	szProduct			= purchase.getSku();
    					String 	szSignedData		= purchase.getOriginalJson();
    					String 	szSignature			= purchase.getSignature();
    					String 	szPublicKey			= strKey;
			    			
    					m_GLView.onItemResult(szTransaction, szProduct, szSignedData, szSignature, szPublicKey);
	    			}
	    			
	    			m_IabHelper.consumeAsync( PurchaseList, m_ConsumeMultiFinListener  );
	    				    			
	        	}
	    		else { 
	    			
	    			m_SystemUtil.d(TAG, "No Inven");
	    		}
	        }
		}
	};
		
	private IabHelper.OnIabPurchaseFinishedListener m_PurchaseFinListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			// A failed or cancelled purchase tells the game to close its item dialog. There is no
			// result to report.
			if(result.isFailure())
			{
				m_SystemUtil.d(TAG, "Purchase Failed");
				GameView.nativeItemDialogHide();				
			}
			else 
			{
				// Consume is started before the game is told about the purchase. The order does
				// not matter, because consumption finishes asynchronously in m_ConsumeFinListener.
				m_IabHelper.consumeAsync(purchase, m_ConsumeFinListener);	
				
				String 	szTransaction		= purchase.getOrderId();
				String 	szProduct			= purchase.getSku();
				String 	szSignedData		= purchase.getOriginalJson();
				String 	szSignature			= purchase.getSignature();
				String 	szPublicKey			= strKey;
    			m_GLView.onItemResult(szTransaction, szProduct, szSignedData, szSignature, szPublicKey);
			}
		}
	};
		
	private IabHelper.OnConsumeFinishedListener m_ConsumeFinListener = new IabHelper.OnConsumeFinishedListener()
	{
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			// Only failure is handled; a successful consume needs nothing more, because the item
			// was already reported.
			if(result.isFailure())
			{
				m_SystemUtil.d(TAG, "Consume Failed");
				GameView.nativeItemDialogHide();				
			}
		}
	};
	
	private IabHelper.OnConsumeMultiFinishedListener m_ConsumeMultiFinListener = new IabHelper.OnConsumeMultiFinishedListener()
	{

		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases,
				List<IabResult> results) {
			// Stops at the first failure, so the item dialog is hidden at most once however many
			// consumes fail.
			for(int i=0; i<results.size(); i++)
			{
				if(results.get(i).isFailure() )
				{
					m_SystemUtil.d(TAG, "Consume Failed");
					GameView.nativeItemDialogHide();
					break;
				}
			}
		}
	};
		
	
    public void RunFlurry(String szText, int nAdsact,int nParam)
    {
		// Fields are separated by '^' and only the first field is used. nAdsact 0 sets the
		// analytics user id from it, 1 logs it as an event name, and any other value does nothing.
		String [] szData	= szText.split("\\^");
		
        if(0 == nAdsact)   // init
        {
            FlurryAgent.setUserId(szData[0]);               
        }
        else if(1 == nAdsact)
        {
            FlurryAgent.logEvent(szData[0]);
        }  
    }
		
    @SuppressLint("HandlerLeak")
    Handler	m_handler	= new Handler(){    	
        @Override
        public void handleMessage(Message	msg) {

        	// Runs on the main thread, so every branch may touch views. The codes are fixed
        	// between this class and the game side; for example 6000 opens the input box with arg2
        	// as mode flags, and 4000 plays msg.obj as an effect that loops when arg2 is 1.
        	switch(msg.what){
        	case 10400:
        		finish();        		
        		break;

        	// FLURRY
        	case 0:
        		RunFlurry((String)msg.obj, msg.arg1, msg.arg2);
        		break;
        		
        	// INPUT BOX   	
			case 6000:
        		inputModeShow((String)msg.obj, msg.arg2);
				break;
				
			case 6001:
				inputModeHide();
				break;
				
			// WEB BROWSER
        	case 7000:
        		webShow("http", (String)msg.obj);
        		break;
        		
        	case 8000:
        		webShow("mailto", (String)msg.obj);
            	break;
            	
        	case 9000:
        		webShow("help", (String)msg.obj);
            	break;
            	
			case 10100:
				webShow("Ext", (String)msg.obj);
				break;
				
			// SOUND
			case 4000:
				boolean bLoop = false;
				if (msg.arg2 == 1)
					bLoop = true;
    			int nStream = m_SoundClip.playEffect((String)msg.obj, bLoop);
    			// A stream id of 0 is not stored, so a later 10200 for that path finds nothing and
    			// does nothing.
    			if(nStream != 0){
    				if(!mPathStream.containsKey(msg.obj)){
    					mPathStream.put((String)msg.obj, nStream);
    				}else{
    					mPathStream.remove(msg.obj);
    					mPathStream.put((String)msg.obj, nStream);
    				}
    			}
				break;
				
			case 10200:
				// The entry stays in the map after stopping; it is replaced only when the same
				// path is played again.
				Integer nStream2 = mPathStream.get(msg.obj);
				if(nStream2 !=null)
					m_SoundClip.stopEffect(nStream2);
				break;
				
			case 10201:
				boolean bLoop2 = false;
				if (msg.arg2 == 1)
					bLoop2 = true;
				m_AudioClip.playBackgroundMusic((String)msg.obj, bLoop2);
				break;
				
			case 10202:
				m_AudioClip.stopBackgroundMusic();
				break;
				
				
			case 10300:
				// Only command 2 starts a purchase; any other value is ignored.
				int nCommand = msg.arg2;
				if (nCommand == 2)
				{
					checkGooglePlay((String)msg.obj);
				}
				break;
				
			case 10302:
				m_IabHelper.queryInventoryAsync(m_GotInvenListener);
				break;
				
			case 10401:
				m_Vib.vibrate(800);
				break;
				
			case 10402:
				// arg1 is a percentage: 75 becomes 0.75f. The same scaling is used for music in
				// 10403.
				float fEff = msg.arg1 / 100f;
				m_SoundClip.setEffectsVolume(fEff);
				break;
				
			case 10403:
				float fMus = msg.arg1 / 100f;
				m_AudioClip.setBackgroundVolume(fMus);
				break;
				
			// Friend list request; arg1 is stored as m_bGameUser, and a nonzero value later asks
			// for app users only.
			case 235100:	
        		CheckSessionFriend(msg.arg1);
        		break;
			
			case 23000:	
        		facebookLogin();
        		break;
				
			case 21000:
        		facebookLogout();
        		break;
        		
			case 235110:
        		SnsFriend((String)msg.obj);
				break;
				
			// msg.obj has the form "recipient^message" and is parsed by SnsPost.
			case 235200:
        		SnsPost((String)msg.obj);
				break;				
        		
			default:
        	}
        }
    };
    
    public void setViewController()
    {
    	m_LinearLayout = (LinearLayout)findViewById(R.id.ll_input);

    	m_ImageView = (ImageView)findViewById(R.id.bg2);
    	// The background image covers the game while the box is open, so tapping outside the box
    	// cancels it.
    	m_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_bEditAutoClose = true;
        		inputModeHide();
			}
		});
    	
    	m_EditText = (EditText)findViewById(R.id.edit);
    	m_EditText.setBackgroundColor(Color.WHITE);
    	m_EditText.setTextColor(Color.BLACK);
    	m_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    		@Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean   bHandled   = false;
                
                // Only the IME Done action sends the text. Other actions return false and fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                	inputControlForEnter();
                	bHandled = true;
                }
                return bHandled;
            }
        });
    	TextWatcher tw = new TextWatcher() {
    	    public void afterTextChanged (Editable s){}
    	    public void beforeTextChanged (CharSequence s, int start, int count, int after){}
    	    public void onTextChanged (CharSequence s, int start, int before, int count){
    	    	// Every keystroke sends the whole current text, UTF-8 encoded, to the game so it
    	    	// can mirror the input live.
    	    	inputControlUpdate(s.toString());
    	    }
    	}; 
    	m_EditText.addTextChangedListener(tw);
    	
    	m_BtnOk = (Button)findViewById(R.id.button_ok);
    	m_BtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputControlForEnter();
			}
		});
    	
    	m_BtnCancel = (Button)findViewById(R.id.button_cancel);
    	m_BtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_bEditAutoClose = true;
        		inputModeHide();
			}
		});

    	m_WebView = (WebView)findViewById(R.id.webview);
    	// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
    	// an external browser.
    	m_WebView.setWebViewClient(new WebViewClient());
    }
    
    private void inputControlForEnter()
    {
        String msg = m_EditText.getText().toString();

        // Empty text sends nothing. With auto close set it simply closes the box; otherwise Enter
        // on an empty box has no effect.
        if (msg.length() == 0) {
        	if (m_bEditAutoClose == true)
        		inputModeHide();
        }
        else {
        	try {
        		byte[] buf = msg.getBytes("UTF-8");
        		m_GLView.onInputboxResult(buf);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	
            // Without auto close the box stays open for the next entry: the field is cleared and
            // the keyboard is shown again. With auto close it is hidden after the text is sent.
            if (m_bEditAutoClose != true) {
    	        m_EditText.setText("");
    	        keyboardControl(true);
            }
            else {
        		inputModeHide();
            }
        }
    }
    
    private void inputControlUpdate(String msg)
    {
    	try {
    		byte[] buf = msg.getBytes("UTF-8");
    		m_GLView.onInputboxUpdate(buf);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private void keyboardControl(boolean bShow)
    {
		InputMethodManager 	imm		= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (bShow == true) {
			// SHOW_FORCED keeps the keyboard up even though the focus change came from code rather
			// than a tap.
			imm.showSoftInput(m_EditText, InputMethodManager.SHOW_FORCED);
		}
		else {
			imm.hideSoftInputFromWindow(m_EditText.getWindowToken(), 0);
		}
    }

    private void inputModeShow(String szTitle, int nPasswd)
    { 	
    	// values of 1024 and above close the input box automatically
    	m_bEditAutoClose = (nPasswd >= 1024);
    	m_ImageView.setVisibility(View.VISIBLE);
    	m_EditText.setVisibility(View.VISIBLE);
    	m_EditText.setText("");
    	m_EditText.bringToFront();
    	m_EditText.invalidate();
    	
    	PasswordTransformationMethod ptm = null;
    	if ((nPasswd & 1) == 1) {
        	ptm = new PasswordTransformationMethod();
    	}
    	// A null method brings plain text back, so a box opened after a password box is not left
    	// masked.
    	m_EditText.setTransformationMethod(ptm);
    	inputModeControl(true);
	}
	    	
    private void inputModeHide()
    {	
    	// When auto close is off the box ignores Back, Cancel and background taps, and only a 6001
    	// message from the game can hide it, if the flag allows.
    	if(m_bEditAutoClose == true)
    	{	    		
    		m_ImageView.setVisibility(View.INVISIBLE);
    		m_EditText.setVisibility(View.INVISIBLE);
    		inputModeControl(false);

    		reDraw();

    		// Tells the game the box closed with no text. Text that was entered went out earlier
    		// through onInputboxResult.
    		GameView.nativeGameInputClosed("", 0); 
    	}
	}
    
    private void inputModeControl(boolean bShow)
    {
    	int visible = bShow ? View.VISIBLE : View.INVISIBLE;
		m_BtnOk.setVisibility(visible);
    	m_BtnCancel.setVisibility(visible);
    	if (visible == View.VISIBLE) {
        	m_LinearLayout.bringToFront();
    		m_BtnOk.bringToFront();
    		m_BtnCancel.bringToFront();
    		m_BtnOk.invalidate();
    		m_BtnCancel.invalidate();
    	}
    	// Showing and hiding the keyboard and setting m_bEditMode happen together, so Back and
    	// onPause always see the box state that is actually on screen.
    	keyboardControl(bShow);
    	setEditMode(bShow);
    }
    
    private void webShow(String szMode, String szObj)
    {
    	if (szMode.equalsIgnoreCase("mailto") == true) {	
			Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        	intent.setType("text/html");
        	String [] szData	= szObj.split("mailto:", 2);
        	String [] szData2 	= szData[1].split("\\?subject=", 2);
        	
        	String szMailto	= szData2[0];
        	
        	String [] szData3	= szData2[1].split("\\&body=", 2);            	
        	String szSubject	= szData3[0];
        	String szBody		= "";
        	if(szData3.length > 1)
        		szBody		= szData3[1];

        	intent.putExtra(Intent.EXTRA_EMAIL, new String[] { szMailto });

        	intent.putExtra(Intent.EXTRA_SUBJECT, szSubject);
        	intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(szBody));
        	
        	startActivity(Intent.createChooser(intent, "Send Email"));	
    	}
    	else if (szMode.equalsIgnoreCase("Ext") == true)
    	{
        	// The "Ext" mode hands the URL to whichever app handles ACTION_VIEW, so the game's own
        	// WebView is not used.
        	Intent myIntent = new Intent(Intent.ACTION_VIEW);
    		Uri uri = Uri.parse(szObj); 
    		myIntent.setData(uri); 
    		startActivity(myIntent);
    	}
    	else {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        	m_WebView.setVisibility(View.VISIBLE);
        	// Cache, history and old content are cleared before each load, so Back cannot return
        	// to a page from an earlier visit.
        	m_WebView.clearDisappearingChildren();
    		m_WebView.clearCache(true);
        	m_WebView.clearHistory();
    		m_WebView.clearView();

    		if (szMode.equalsIgnoreCase("http") == true)
        	{
        		m_WebView.loadUrl(szObj);
        	}
        	else if (szMode.equalsIgnoreCase("help") == true || szMode.equalsIgnoreCase("help1") == true){
        		String path = m_SystemUtil.dataAbsolutePath() + "/help.html";
        		Uri uri = Uri.fromFile(new File(path));
        		m_WebView.loadUrl(uri.toString());
        	}
        	
    		m_bWebControl = true;
    		setWebMode(true);       		
        }
    }
    
    private void webHide(boolean bFlag)
    {
    	// Guarded so that hiding when the WebView is not shown only resets the mode and
    	// orientation state.
    	if (m_bWebControl == true) {
    		m_bWebControl = false;
    		m_WebView.setVisibility(View.INVISIBLE);
    	}
    	
    	// false is passed when the user closes the page and true when the activity is pausing; in
    	// that case the orientation request waits for onResume.
    	if(bFlag == false) {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    	}else
    		m_bWebModeRequest = true;

    	setWebMode(false);
    	reDraw();
    }
    
    private void setEditMode(boolean bFlag)
    {
    	m_bEditMode = bFlag; 
    }
    
    private void setWebMode(boolean bFlag)
    {
    	m_bWebMode = bFlag;
    }
    
    private void reDraw()
    {
    }

    private void volumeControl(int code)
    {	    	
    	AudioManager am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
    	// The music stream is raised or lowered by one step, and the system volume panel is shown.
    	am.adjustStreamVolume(AudioManager.STREAM_MUSIC, code > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
    
    private void alertBuilder(String szText, int nMode)
    { 
    	// The toast uses the application context, so it stays on screen even when mode 0 finishes
    	// the activity right after.
    	Toast.makeText(getApplicationContext(), szText, Toast.LENGTH_LONG).show();
    	
    	if(nMode == 0) // exit;
    	{
    		this.finish();
    	}
	}
    
	private void facebookLogin()
    {
		// A new session replaces the active one on every login. Its result goes to statusCallback,
		// which fetches the user and calls SnsLogin once the session is open.
		m_Session = new Session.Builder(getBaseContext()).setApplicationId(getString(R.string.app_id)).build();
	    Session.setActiveSession(m_Session);
				
		if (!m_Session.isOpened()) 
		{
	        Session.OpenRequest openRequest = new Session.OpenRequest(this);
	        openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
	        // Only the email permission is requested; SSO_WITH_FALLBACK uses the installed
	        // Facebook app when it is there and a web login when it is not.
	        openRequest.setPermissions(Arrays.asList( "email"));
	        openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
	        openRequest.setCallback(statusCallback);
	        m_Session.openForRead(openRequest);
	    }else {
	    	Session.openActiveSession(this, true, statusCallback);
	    }
    }
    
    private void facebookLogout()
    {	       
		 // Also removes the cached token, so the next login cannot reopen silently. The session's
		 // status change reaches statusCallback when that callback is attached.
		 m_Session.closeAndClearTokenInformation();
    }
         
	private void SnsLogin(GraphUser user)
	{
		String szGender	= (String)user.getProperty("gender");
		// A missing gender is treated as male (1). Any present value that isMale does not match
		// becomes 2.
		int nGender 	= 1;	// 0. NONE 1. MALE 2. FEMALE
		
		if(szGender != null)
    	{
    		nGender = (isMale(szGender)) ? 1 : 2;	
    	}
		
		String szEmail  = "none";
		if(user.getProperty("email") != null)			
		{
			szEmail = user.getProperty("email").toString();
		}
			    	
    	// The email falls back to "none" when it was not granted. The final 4 is passed to the
    	// game unchanged.
    	m_GLView.onSnsLogin( user.getId(), user.getName(), szEmail, nGender, 4 );    	
	}
		
	private void CheckSessionFriend(int bGameUser)
	{
		// Must be stored before the session opens, because friendCallback reads it asynchronously.
		m_bGameUser = bGameUser;
		
		m_Session = new Session.Builder(getBaseContext()).setApplicationId(getString(R.string.app_id)).build();
	    Session.setActiveSession(m_Session);
		if (!m_Session.isOpened()) 
		{
	        Session.OpenRequest openRequest = new Session.OpenRequest(this);
	        openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
	        openRequest.setPermissions(Arrays.asList( "email"));
	        openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
	        // Same open sequence as facebookLogin, except that the result goes to friendCallback,
	        // which then calls GetFriend.
	        openRequest.setCallback(friendCallback);
	        m_Session.openForRead(openRequest);
	    }else {
	    	Session.openActiveSession(this, true, friendCallback);
	    }
	}

	private void GetFriend(int bGameUser)
	{
		String strQuery;
		
		// Both queries select the same columns; the nonzero case adds is_app_user=1 to keep only
		// friends who use the app.
		if(bGameUser == 0 )
			strQuery = "SELECT name, uid, sex, pic_small, is_app_user FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		else
			strQuery = "SELECT name, uid, sex, pic_small, is_app_user FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user=1";			

	  	Bundle params = new Bundle();
        params.putString("q", strQuery);

        Session session = Session.getActiveSession();
        Request request = new Request(session, "/fql", params, HttpMethod.GET, new Request.Callback()
        {
        	@Override
			public void onCompleted(Response response) 
        	{
        		GraphObject go = response.getGraphObject();

        		// A response that carries an error is dropped, and the game gets no friend
        		// callback at all.
        		if(response.getError() == null)
        		{
        			String strJson = go.getInnerJSONObject().toString();
        			Log.d(TAG, strJson);
        			// parsing Json Data
        			SnsFriend( strJson );
        		}
        	}
        });
        Request.executeBatchAsync(request);
	}
	
	private void SnsPost(String szText)
	{
		// The text is "recipient^message": "123^Join me" sends an app request to 123 with the
		// message "Join me".
		if(szText != null && !szText.equalsIgnoreCase(""))
		{
    		Bundle params = new Bundle();
    		String []szData = szText.split("\\^");
    		params.putString("message", szData[1]);
    		params.putString("to", szData[0]);
    		showDialogWithoutNotificationBar("apprequests", params);
		}
	}
	
	private void showDialogWithoutNotificationBar(String action, Bundle params) {
        dialog = new WebDialog.Builder(this, Session.getActiveSession(), action, params)
            .setOnCompleteListener(new WebDialog.OnCompleteListener() {
                @Override
                public void onComplete(Bundle values, FacebookException error) {
                	
                    // An error other than cancellation is only logged. The game result is decided
                    // by values alone.
                    if (error != null && !(error instanceof FacebookOperationCanceledException)) {
                        Log.d(TAG, "error");
                    }
                    // A null bundle or an empty bundle both report 0 to the game, and a non-empty
                    // bundle reports 1, which means the request was sent.
                    if (values == null) {
                    	Log.d(TAG, "User X button");
                    	m_GLView.onFBShare(0);
                    	  
                    } else if (values != null) {
                    	if( values.isEmpty() )
                    	{
                        	Log.d(TAG, "User Cancle Button");
                        	m_GLView.onFBShare(0);
                        	
                    	}
                    	else
                    	{
                        	Log.d(TAG, "User Send Button");
                        	m_GLView.onFBShare(1);
			
                    	}
                    }
	                dialog = null;                           
                }
            })
            .build();
        Window dialog_window = dialog.getWindow();
        // Sets the dialog's own window to fullscreen so the status bar stays hidden while the
        // dialog is open.
        dialog_window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
    }
		
	private void SnsFriend(String szText)
	{
		FacebookJsonParser  ParsingClass = new FacebookJsonParser();
		List<JSONObject>	ObjectArray;
		int 				i;
		
		// All five arrays come from the same "data" objects, so index i refers to the same friend
		// in each of them.
		ObjectArray	= ParsingClass.getArrayJsonObject(szText, "data");
		
		String[] 			strFriendID		= ParsingClass.getJsonValue(ObjectArray, "uid");
		String[]			strFriendName 	= ParsingClass.getJsonValue(ObjectArray, "name");	
		String[]			strFriendGender	= ParsingClass.getJsonValue(ObjectArray, "sex");	
		String[]			strFriendPicture= ParsingClass.getJsonValue(ObjectArray, "pic_small");	
		String[]			strFriendAppuser= ParsingClass.getJsonValue(ObjectArray, "is_app_user");
		
		long[]				friendID 		= new long[strFriendID.length];
		for(i=0; i<strFriendID.length; i++)
		{
			friendID[i] 	= Long.parseLong(strFriendID[i]);
		}
		
		StringBuilder 		sbFriendName = new StringBuilder();
		for(i=0; i<strFriendName.length; i++)
		{
			// '|' joins the names, so a '|' inside a name is turned into '^' first. For example
			// ["Ann", "B|C"] becomes "Ann|B^C".
			sbFriendName.append(strFriendName[i].replaceAll("\\|", "^"));
			if(i != strFriendName.length - 1)
				sbFriendName.append("|");
		}
		
		// The conversion cannot fail in practice, because every Java platform must support UTF-8.
		byte[] aBuf = null; 
		try {
			aBuf = sbFriendName.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// 1. MALE 2. FEMALE 0. NONE
		int[]				friendGender = new int[strFriendGender.length];
		for(i=0; i<strFriendGender.length; i++)
		{
			// Same mapping as SnsLogin: a match in isMale gives 1 and anything else gives 2.
			friendGender[i] = isMale( strFriendGender[i] ) ? 1 : 2;
		}
		
		StringBuilder 		sbFriendPicture = new StringBuilder();
		for(i=0; i<strFriendPicture.length; i++)
		{
			sbFriendPicture.append(strFriendPicture[i].replaceAll("\\|", "^"));
			if(i != strFriendPicture.length - 1)
				sbFriendPicture.append("|");			
		}

		int[]				appuser = new int[strFriendAppuser.length];
		for(i=0; i<strFriendAppuser.length; i++)
		{
			// "true", compared ignoring case, gives 1; any other value gives 2.
			appuser[i] = (strFriendAppuser[i].equalsIgnoreCase("true"))? 1 : 2;			
		}
		
    	m_GLView.onFBFriend(friendID, aBuf, friendGender, sbFriendPicture.toString(), appuser);			
	}
		
	private void checkGooglePlay(String szText)
	{
		// Empty purchase text shows a message and closes the activity (mode 0).
		if(szText == null || szText.equalsIgnoreCase(""))
		{
			alertBuilder(getString(R.string.google_null_msg),0);
		}	
		else
		{
			
			String	szLimitMarketVersion = "3002304";
			String	szPackageName	  = "com.android.vending";
			
			String	szPhoneMarketVersion = new AppInfo(getApplicationContext()).getPackageVersionCode(szPackageName);
			
			// The installed Play Store version code is compared against a fixed minimum. A result
			// of "1" from stringCheck shows an update message and closes the game.
			String whoIsBigger = new VersionCheck().stringCheck( szLimitMarketVersion, szPhoneMarketVersion, "." );
			
			if( whoIsBigger.equalsIgnoreCase("1") )
			{
				alertBuilder(getString(R.string.google_update_msg),0);
			}	
			else
			{
		    	String [] szData	= szText.split("\\^");
				m_bGooglePlay = true;
				// The first '^' field is the SKU. Request code 10001 is the one onActivityResult
				// forwards to the billing helper, and the result arrives in m_PurchaseFinListener.
				m_IabHelper.launchPurchaseFlow(this, szData[0], 10001, m_PurchaseFinListener );		            			
			}

		}
	}

	
	/**
	 * Compares the gender text, ignoring case, against a fixed list of words in many languages.
	 * Anything not on the list returns false, which callers treat as female (2).
	 */
	public static boolean isMale( String strGender )
	{
		// 남자
		return ( strGender.equalsIgnoreCase("남자") 	|| strGender.equalsIgnoreCase("Manlik") || strGender.equalsIgnoreCase("Laki-laki") 
				|| strGender.equalsIgnoreCase("Lelaki") || strGender.equalsIgnoreCase("Home") || strGender.equalsIgnoreCase("Muž") 
				|| strGender.equalsIgnoreCase("Gwryw") 	|| strGender.equalsIgnoreCase("Mand") || strGender.equalsIgnoreCase("Mannlich")
				|| strGender.equalsIgnoreCase("Male") || strGender.equalsIgnoreCase("əlɐɯ") || strGender.equalsIgnoreCase("Hombre")
				|| strGender.equalsIgnoreCase("Lalaki") || strGender.equalsIgnoreCase("Masculin") || strGender.equalsIgnoreCase("Homme") 
				|| strGender.equalsIgnoreCase("muško") || strGender.equalsIgnoreCase("Uomo") || strGender.equalsIgnoreCase("Vyras")
				|| strGender.equalsIgnoreCase("Ferfi") || strGender.equalsIgnoreCase("男性") || strGender.equalsIgnoreCase("Mann")
				|| strGender.equalsIgnoreCase("Mężczyzna") || strGender.equalsIgnoreCase("Masculino") || strGender.equalsIgnoreCase("Masculino") 
				|| strGender.equalsIgnoreCase("Masculin") || strGender.equalsIgnoreCase("Мужской") || strGender.equalsIgnoreCase("Muž")
				|| strGender.equalsIgnoreCase("Moški") 	|| strGender.equalsIgnoreCase("Mies") || strGender.equalsIgnoreCase("ชาย")  	
				|| strGender.equalsIgnoreCase("Nam") || strGender.equalsIgnoreCase("Erkek") || strGender.equalsIgnoreCase("男")
				|| strGender.equalsIgnoreCase("男性") || strGender.equalsIgnoreCase("Άντρας") || strGender.equalsIgnoreCase("Мъж") 
				|| strGender.equalsIgnoreCase("Мушки") || strGender.equalsIgnoreCase("पुरुष") || strGender.equalsIgnoreCase("ਮਰਦ")
				|| strGender.equalsIgnoreCase("ஆண்") || strGender.equalsIgnoreCase("Kişi") || strGender.equalsIgnoreCase("Muško")
				|| strGender.equalsIgnoreCase("Mees") || strGender.equalsIgnoreCase("Mate") || strGender.equalsIgnoreCase("Vira")
				|| strGender.equalsIgnoreCase("Gizonezkoa") || strGender.equalsIgnoreCase("Kallkyn") || strGender.equalsIgnoreCase("Fireann")
				|| strGender.equalsIgnoreCase("Karlmaður") 	|| strGender.equalsIgnoreCase("Mwanaume") || strGender.equalsIgnoreCase("Mer")
				|| strGender.equalsIgnoreCase("Vīrietis") 	|| strGender.equalsIgnoreCase("Vir") || strGender.equalsIgnoreCase("m413") 
				|| strGender.equalsIgnoreCase("Mann") 	|| strGender.equalsIgnoreCase("Mashkull") || strGender.equalsIgnoreCase("მამრობითი")
				|| strGender.equalsIgnoreCase("Мужчына") || strGender.equalsIgnoreCase("Машко") || strGender.equalsIgnoreCase("Чоловіча") 
				|| strGender.equalsIgnoreCase("Արական") || strGender.equalsIgnoreCase("مرد") || strGender.equalsIgnoreCase("نارينه") 
				|| strGender.equalsIgnoreCase("पुरुष") );
	}
	
	
	private void initChartBoost(String szObject)
	{
	}

	private void startEventChartBoost(String szObject)
	{		
	}
	
	private void finalChartBoost(String szObject)
	{
	}
	
	private void initFlurry(String szObject)
	{	
	}
		
	private void startEventFlurry(String szObject, boolean bTime)
	{	
	}
	
	private void endEventFlurry(String szObject)
	{
	}
	
	private void finalFlurry(String szObject)
	{
	}
	
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
        	// Installed as statusCallback in onStart, facebookLogin and session restore, so it
        	// reports each state change the session goes through.
        	m_SystemUtil.d(TAG, " msg " +  state);
			// An open session fetches /me and logs the user into the game. Every other state,
			// OPENING included, calls onLogoutResult.
			if (state.isOpened()) {
	            Request.newMeRequest(m_Session, new Request.GraphUserCallback() {
	                @Override
					public void onCompleted(GraphUser user, Response response) {
	                	m_SystemUtil.d("onActiveResult", "User id = " + user.getId() + " name = " + user.getName() + " etc " + user.getProperty("email") );
	                	SnsLogin(user);	
	                }
	            }).executeAsync();
        	}
        	else if (!state.isOpened())
        		m_GLView.onLogoutResult();

        	if(state.isClosed()){
        		m_SystemUtil.d(TAG, "session close true");
        	}
        	else
        	{
        		m_SystemUtil.d(TAG, "session close false");
        	}
		}
    }
}
