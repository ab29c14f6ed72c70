// Stand-in for Flutter's MethodChannel.MethodCallHandler: handles the calls arriving on a channel.
package messaging;

import payment.ChannelMessenger;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ChannelMessenger result);
}
