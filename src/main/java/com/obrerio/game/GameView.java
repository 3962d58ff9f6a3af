/*
 * Bridges the Android UI and a native engine whose state is static. init stores the handler and
 * starts the engine with the device's details. It then installs a renderer whose three callbacks
 * pass surface creation, resizes and frames to the natives. The engine talks back through
 * postCommand, which turns each command into a Message on that handler. Each on* method passes a
 * user or service result the other way through its matching native. Because the handler and every
 * native are static, commands go to whichever handler the latest init stored.
 */
package com.obrerio.game;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * The GL view that drives the native game engine (libHoldem). The engine's commands come back
 * through postCommand to the handler given to init; results go to the engine through the natives.
 */
public class GameView extends GLSurfaceView
{
	/**
	 * Set by init and read by postCommand. init must run before the engine posts anything, because
	 * postCommand calls a method on this field.
	 */
	private static Handler	s_Handler;

	/**
	 * The two-argument constructor is the one used when the view is inflated from a layout.
	 */
	public GameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void init(Handler handler, int nMarket, int nLanguage, String szDataPath, String szAccount,
			String szDeviceId, String szGcmId, int nWidth, int nHeight, int nOsVersion, boolean bDebug)
	{
		// Stored before nativeInit, so a command the engine posts while starting up already finds
		// its handler.
		s_Handler = handler;
		nativeInit(nMarket, nLanguage, szDataPath, szAccount, szDeviceId, szGcmId, nWidth, nHeight, nOsVersion, bDebug);
		// GLSurfaceView accepts setRenderer only once per view, so init runs once per view. These
		// callbacks run on the GL render thread, not on the thread that calls the on* methods.
		setRenderer(new Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) { nativeSurfaceCreated(); }
			public void onSurfaceChanged(GL10 gl, int nWidth, int nHeight) { nativeResize(nWidth, nHeight); }
			public void onDrawFrame(GL10 gl) { nativeRender(); }
		});
	}

	/** Called by the engine over JNI: hands a command to the activity's handler on the UI thread. */
	public static void postCommand(int nWhat, int nArg1, int nArg2, String szObj)
	{
		s_Handler.obtainMessage(nWhat, nArg1, nArg2, szObj).sendToTarget();
	}

	public void onBackPress()					{ nativeBackPress(); }
	public void onDestroy()						{ nativeDestroy(); }
	public void onLogoutResult()				{ nativeLogoutResult(); }
	public void onFBShare(int nResult)			{ nativeFBShare(nResult); }
	public void onInputboxResult(byte[] aText)	{ nativeInputboxResult(aText); }
	public void onInputboxUpdate(byte[] aText)	{ nativeInputboxUpdate(aText); }

	public void onSnsLogin(String szId, String szName, String szEmail, int nGender, int nSns)
	{
		nativeSnsLogin(szId, szName, szEmail, nGender, nSns);
	}

	public void onFBFriend(long[] aId, byte[] aNames, int[] aGender, String szPictures, int[] aAppUser)
	{
		nativeFBFriend(aId, aNames, aGender, szPictures, aAppUser);
	}

	public void onItemResult(String szTransaction, String szProduct, String szSignedData, String szSignature, String szPublicKey)
	{
		nativeItemResult(szTransaction, szProduct, szSignedData, szSignature, szPublicKey);
	}

	private static native void nativeInit(int nMarket, int nLanguage, String szDataPath, String szAccount,
			String szDeviceId, String szGcmId, int nWidth, int nHeight, int nOsVersion, boolean bDebug);
	private static native void nativeSurfaceCreated();
	private static native void nativeResize(int nWidth, int nHeight);
	private static native void nativeRender();
	private static native void nativeBackPress();
	private static native void nativeDestroy();
	private static native void nativeLogoutResult();
	private static native void nativeFBShare(int nResult);
	private static native void nativeInputboxResult(byte[] aText);
	private static native void nativeInputboxUpdate(byte[] aText);
	private static native void nativeSnsLogin(String szId, String szName, String szEmail, int nGender, int nSns);
	private static native void nativeFBFriend(long[] aId, byte[] aNames, int[] aGender, String szPictures, int[] aAppUser);
	private static native void nativeItemResult(String szTransaction, String szProduct, String szSignedData,
			String szSignature, String szPublicKey);
	/**
	 * These two natives are public so that code outside this view can call them directly.
	 */
	public static native void nativeItemDialogHide();
	public static native void nativeGameInputClosed(String szText, int nResult);
}
