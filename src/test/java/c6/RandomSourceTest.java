package c6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Random;

import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void defaultAndDelegateDrawFromTheThreadsRandom() {
        b_2 source = (b_2) c_2.a();
        Random random = source.c();
        assertSame(random, source.c());
        random.setSeed(42);
        Random expected = new Random(42);
        assertEquals(expected.nextInt(), c_2.a().b());
        assertEquals(expected.nextInt(), c_2.m.b());
    }

    @Test
    public void eachThreadHasItsOwnRandom() throws InterruptedException {
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = ((b_2) c_2.a()).c());
        thread.start();
        thread.join();
        assertTrue(other[0] != null);
        assertNotSame(((b_2) c_2.a()).c(), other[0]);
    }

    @Test
    public void nullCheckNamesTheExpression() {
        b6.f_2.d("value", "implStorage.get()");
        try {
            b6.f_2.d(null, "implStorage.get()");
            fail("null passed");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("implStorage.get()"));
        }
    }
}
