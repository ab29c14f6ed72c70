// Stand-in for Flutter's RestorationChannel: holds the restoration data the framework sent.
package connector;

public class BaseConnector {
    public byte[] data;
}
