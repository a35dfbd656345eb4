/*
 * Activity that loads the native game library, builds the GL surface view and passes each
 * lifecycle callback it overrides, plus activity results, to the plugin framework before the
 * superclass handles it. onCreate runs the superclass setup first, then initialises the framework
 * with this activity and the GL view instance, then starts native plugins. onDestroy unloads them
 * before the superclass tears down.
 */
package com.melnoto.ftyear;

import android.content.Intent;
import android.os.Bundle;

import com.game.framework.PluginWrapper;
import com.melnoto.basic.ApowoJNIHelper;
import com.melnoto.basic.GodHelp;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Anysdk extends GodHelp {
	static {
		// Runs when the class loads, so native methods such as plugin initialisation resolve
		// before onCreate.
		System.loadLibrary("cocos2dcpp");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginWrapper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化渠道
		PluginWrapper.init(this);
		// 初始化 opengl view
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
		// 初始化插件
		ApowoJNIHelper._nativeInitPlugins();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onDestroy() {
		PluginWrapper.onDestroy();
		// 释放插件
		ApowoJNIHelper._nativeUnLoadPlugins();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PluginWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		PluginWrapper.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		PluginWrapper.onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		PluginWrapper.onResume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		PluginWrapper.onStop();
		super.onStop();
	}
}
