/*
 * Launcher activity that stores itself in a static field, keeps the intent that started it, and at
 * once starts the game entry activity by class name.
 */
package com.game.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MyActivity extends Activity {

	//记录启动实例
	public static MyActivity instance = null;
	

	private Intent myIntent;
	
	//游戏入口类名
	public static final String START_CLASS_NAME = "com.melnoto.ftyear.Anysdk";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		instance = this;
		myIntent = getIntent();
		
		//启动游戏
		Intent intent = new Intent();
		intent.setClassName(getApplicationContext(), START_CLASS_NAME);
		// The class is resolved at runtime, so an undeclared name makes startActivity throw.
		startActivity(intent);
	}
	
	public Intent getMyIntent(){
		return this.myIntent;
	}
}
