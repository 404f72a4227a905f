/*
 * Checks that getDefault and DEFAULT both draw from the calling thread's Random, and that another
 * thread gets a different Random.
 */
package c6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void defaultAndDelegateDrawFromTheThreadsRandom() {
        ThreadLocalRandomSource source = (ThreadLocalRandomSource) RandomSource.getDefault();
        Random random = source.getImpl();
        assertSame(random, source.getImpl());
        // Reseeding the thread's Random makes the next draws predictable. They must equal the
        // first and second values of new Random(42), which shows getDefault and DEFAULT share it.
        random.setSeed(42);
        Random expected = new Random(42);
        assertEquals(expected.nextInt(), RandomSource.getDefault().nextInt());
        assertEquals(expected.nextInt(), RandomSource.DEFAULT.nextInt());
    }

    @Test
    public void eachThreadHasItsOwnRandom() throws InterruptedException {
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = ((ThreadLocalRandomSource) RandomSource.getDefault()).getImpl());
        thread.start();
        thread.join();
        // other[0] is read after join, so the thread's write is visible here.
        assertTrue(other[0] != null);
        assertNotSame(((ThreadLocalRandomSource) RandomSource.getDefault()).getImpl(), other[0]);
    }
}
