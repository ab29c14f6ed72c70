// Stand-in for the invokeMethod side of Flutter's MethodChannel: calls a method on the UI side.
package app.payment;

import payment.ChannelMessenger;

public interface MessageSender {
    void send(String method, Object arguments, ChannelMessenger callback);
}
