package com.melnoto.basic;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's base activity, over the engine's activity.
 */
public class GodHelp extends Cocos2dxActivity {
}
