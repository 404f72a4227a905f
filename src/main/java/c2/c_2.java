package c2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import p1.e_2;

import r1.l_2;

/**
 * Opens a {@link File} as a stream and hands it to another decoder.
 */
public class c_2 implements e_2 {
    private final a_2 b;
    private e_2 a;

    private static final a_2 c = new a_2();

    public c_2(e_2 fallbackLoader) {
        // Uses the shared static opener; the package-private constructor accepts another one.
        this(fallbackLoader, c);
    }

    @Override
    public l_2 a(Object model, int width,
                                                                                  int height) throws IOException {
        return b((File) model, width, height);
    }

    
    /**
     * The stream is closed in finally even when the decoder throws; a failing close is swallowed
     * so it never replaces the decoder's result or exception.
     */
    public l_2 b(File file, int width, int height)
            throws IOException{
        InputStream stream = null;
        try {
            // If opening throws, stream stays null and nothing is closed.
            stream = b.a(file);
            return a.a(stream, width, height);
        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException e) { }
            }
        }
    }

    @Override
    public String getId() {
        return "";
    }

    /**
     * Opens a stream for reading from a given File.
     */
    static class a_2 {
        public InputStream a(File data) throws FileNotFoundException {
            return new FileInputStream(data);
        }
    }

    /**
     * Lets callers supply their own opener in place of the shared default.
     */
    c_2(e_2 fallbackLoader,
                     a_2 opener) {
        this.a = fallbackLoader;
        this.b = opener;
    }
}
