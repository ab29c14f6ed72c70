// Stand-in for Flutter's MethodChannel as the plugin names it.
package app.payment;

import image.ImageCodec;
import messaging.BinaryMessenger;

public final class PluginChannel extends ImageCodec implements MessageSender {
    public PluginChannel(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }
}
