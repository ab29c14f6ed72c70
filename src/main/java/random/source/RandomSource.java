/*
 * Supplies randomness from the calling thread's ThreadLocalRandom: getImpl returns it, and b
 * returns a long from 0 inclusive to 10^15 exclusive.
 */
package random.source;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource extends kotlin.random.AbstractPlatformRandom {

    @Override
    public final Random getImpl() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        return threadLocalRandom;
    }

    public final long b() {
        return ThreadLocalRandom.current().nextLong(0L, 1000000000000000L);
    }

}
