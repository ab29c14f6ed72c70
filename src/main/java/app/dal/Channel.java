package app.dal;

/**
 * A BasicOptHolder naming the object it works for (owner): kind 10 carries the MainSpiDal to its
 * init task and service manager, kind 12 the Dorvafen thermal printer.
 */
public final class Channel extends BasicOptHolder {
    public final Object owner;

    public Channel(int kind, Object owner) {
        super(kind, owner);
        this.owner = owner;
    }
}
