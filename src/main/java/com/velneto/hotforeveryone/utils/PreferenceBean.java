/*
 * Static wrappers around one libgdx Preferences store for int, float, boolean and long values.
 * Each setter flushes at once, so the value is written to storage right away. Each getter returns
 * the stored value, or the given default when the key is absent.
 */
package com.velneto.hotforeveryone.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * This class saves and retrieves game data in a single
 * shared preferences file.
 * 
 */
public class PreferenceBean {

	/**
	 * Created when the class is first loaded, so Gdx.app must already exist by then.
	 */
	static Preferences level = Gdx.app.getPreferences("inoxslotmachine");
	

	public static void setIntegerPreference(String key,int value){
		level.putInteger(key, value);
		
		level.flush();
	}
	public static int getIntegerPreferences(String key,int defaultValue){
		int val = level.getInteger(key, defaultValue);
		level.flush();
		return val;
	}
	
	
	public static float getFloatPreferences(String key,float defaultValue){
		float val = level.getFloat(key, defaultValue);
		level.flush();
		return val;
		
	}
	public static void setFloatPreferences(String key, float  Value){
		level.putFloat(key, Value);		
		level.flush();
	}
	

	public static boolean getBooleanPreferences(String key,boolean defaultValue){
		boolean val = level.getBoolean(key, defaultValue);
		level.flush();
		return val;
	}
	public static void  setBooleanPreferences(String key,boolean Value){
		level.putBoolean(key, Value);
		level.flush();
	}	
	
	public static void setLongPreferences(String key,long Value){
		level.putLong(key, Value);
		level.flush();
	}
	
	public static long getLongPreferences(String key,long defaultValue){
		long val = level.getLong(key, defaultValue);
		level.flush();
		return val;
	}
}
