package com.torvedor.Service;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

/**
 * Description : 魅族推送
 */

public class MeizuReceiver  extends UmengMeizuPushReceiver {
}
