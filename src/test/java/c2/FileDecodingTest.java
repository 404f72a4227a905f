/*
 * Tests file decoding with real temp files. ReadingDecoder records the stream and what it read, so
 * the tests can see what FileToStreamDecoder passed in and whether the stream was closed
 * afterwards. The other tests check a_2 and d_2 only through their observable results.
 */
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

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileDecodingTest {

    /** A decoder that reads the stream, keeps it, and fails when told to. */
    static class ReadingDecoder implements ResourceDecoder<InputStream, File> {
        InputStream stream;
        String read;
        boolean fail;

        @Override
        public Resource<File> decode(InputStream stream, int width, int height) throws IOException {
            this.stream = stream;
            // Reading to the end leaves the stream open, and a further read would return -1, so
            // only a real close makes assertClosed pass.
            read = new String(stream.readAllBytes());
            if (fail) {
                throw new IOException("bad data");
            }
            // The resource wraps a File named after the text read, so the test can compare it by
            // path.
            return new FileResource(new File(read));
        }

        @Override
        public String getId() {
            return "";
        }
    }

    private static File file(String text) throws IOException {
        File file = File.createTempFile("decoded", ".txt");
        // Temp files are removed when the JVM exits, not after each test.
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        return file;
    }

    private static void assertClosed(InputStream stream) {
        try {
            // A closed FileInputStream throws IOException here; an open one returns a byte or -1
            // and reaches fail.
            stream.read();
            fail("stream left open");
        } catch (IOException expected) {
        }
    }

    @Test
    public void fileBecomesResourceHoldingIt() throws IOException {
        File file = file("x");
        // assertSame requires the very File passed in, not an equal one.
        assertSame(file, new a_2().decode(file, 10, 10).get());
    }

    @Test
    public void streamDecoderGetsTheFileAndTheStreamIsClosed() throws IOException {
        ReadingDecoder decoder = new ReadingDecoder();
        Resource<File> resource = new FileToStreamDecoder<>(decoder).decode(file("hello"), 1, 1);
        assertEquals("hello", decoder.read);
        assertEquals(new File("hello"), resource.get());
        assertClosed(decoder.stream);
    }

    @Test
    public void streamIsClosedWhenTheDecoderThrows() throws IOException {
        ReadingDecoder decoder = new ReadingDecoder();
        decoder.fail = true;
        try {
            new FileToStreamDecoder<>(decoder).decode(file("broken"), 1, 1);
            fail("decoder's exception lost");
        } catch (IOException e) {
            // Checking the message shows the decoder's own exception came through, not one raised
            // by close.
            assertEquals("bad data", e.getMessage());
        }
        assertEquals("broken", decoder.read);
        assertClosed(decoder.stream);
    }

    @Test
    public void providerGivesFileDecoderAndRefusesStreams() throws IOException {
        d_2 provider = new d_2();
        File file = file("y");
        assertSame(file, provider.getCacheDecoder().decode(file, 1, 1).get());
        assertSame(NullResourceEncoder.get(), provider.getEncoder());
        assertTrue(provider.getSourceEncoder() instanceof StreamEncoder);
        try {
            provider.getSourceDecoder().decode(Files.newInputStream(file.toPath()), 1, 1);
            fail("a stream was decoded");
        } catch (Error e) {
            // Only the start of the message is compared, so the rest may change.
            assertTrue(e.getMessage().startsWith("You cannot decode a File from an InputStream"));
        }
    }
}
