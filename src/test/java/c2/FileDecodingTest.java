package c2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

import p1.e_2;
import r1.l_2;

public class FileDecodingTest {

    /** A decoder that reads the stream, keeps it, and fails when told to. */
    static class ReadingDecoder implements e_2 {
        InputStream stream;
        String read;
        boolean fail;

        @Override
        public l_2 a(Object model, int width, int height) throws IOException {
            stream = (InputStream) model;
            read = new String(stream.readAllBytes());
            if (fail) {
                throw new IOException("bad data");
            }
            return new b_2(new File(read));
        }

        @Override
        public String getId() {
            return "";
        }
    }

    private static File file(String text) throws IOException {
        File file = File.createTempFile("decoded", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        return file;
    }

    private static void assertClosed(InputStream stream) {
        try {
            stream.read();
            fail("stream left open");
        } catch (IOException expected) {
        }
    }

    @Test
    public void fileBecomesResourceHoldingIt() throws IOException {
        File file = file("x");
        assertSame(file, new a_2().a(file, 10, 10).get());
    }

    @Test
    public void streamDecoderGetsTheFileAndTheStreamIsClosed() throws IOException {
        ReadingDecoder decoder = new ReadingDecoder();
        l_2 resource = new c_2(decoder).a(file("hello"), 1, 1);
        assertEquals("hello", decoder.read);
        assertEquals(new File("hello"), resource.get());
        assertClosed(decoder.stream);
    }

    @Test
    public void streamIsClosedWhenTheDecoderThrows() throws IOException {
        ReadingDecoder decoder = new ReadingDecoder();
        decoder.fail = true;
        try {
            new c_2(decoder).a(file("broken"), 1, 1);
            fail("decoder's exception lost");
        } catch (IOException e) {
            assertEquals("bad data", e.getMessage());
        }
        assertEquals("broken", decoder.read);
        assertClosed(decoder.stream);
    }

    @Test
    public void providerGivesFileDecoderAndRefusesStreams() throws IOException {
        d_2 provider = new d_2();
        File file = file("y");
        assertSame(file, provider.a().a(file, 1, 1).get());
        assertSame(z1.b_2.c(), provider.i());
        assertTrue(provider.b() instanceof w1.o_2);
        try {
            provider.j().a(Files.newInputStream(file.toPath()), 1, 1);
            fail("a stream was decoded");
        } catch (Error e) {
            assertTrue(e.getMessage().startsWith("You cannot decode a File from an InputStream"));
        }
    }
}
