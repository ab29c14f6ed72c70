package random.source;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource extends a5.a_2 {

    @Override
    public final Random c() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        return threadLocalRandom;
    }

    @Override
    public final long b() {
        // Uniform in [0, 10^15) because the upper bound is exclusive, so the largest value is
        // 999999999999999.
        return ThreadLocalRandom.current().nextLong(0L, 1000000000000000L);
    }

}
