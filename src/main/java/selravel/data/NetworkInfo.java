/*
 * Makes the selravel network record a Parcelable so it can cross a binder: writeToParcel writes
 * the name string first and the type second, and createFromParcel reads them back in that same
 * order into a fresh instance.
 */
package selravel.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A network as the selravel network service sends it (name, then type).
 */
public class NetworkInfo extends model.NetworkInfo implements Parcelable {
    public static final Parcelable.Creator<NetworkInfo> CREATOR = new Parcelable.Creator<NetworkInfo>() {
        @Override
        public NetworkInfo createFromParcel(Parcel in) {
            NetworkInfo info = new NetworkInfo();
            // The reads must follow writeToParcel's order, or the type would land in name.
            info.name = in.readString();
            info.type = in.readString();
            return info;
        }

        @Override
        public NetworkInfo[] newArray(int size) {
            return new NetworkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(type);
    }
}
