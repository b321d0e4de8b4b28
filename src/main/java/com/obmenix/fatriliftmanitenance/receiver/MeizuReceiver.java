package com.obmenix.fatriliftmanitenance.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * <pre>
 *     desc   : 接受推送消息
 * </pre>
 */
public class MeizuReceiver extends MeizuPushReceiver {
}
