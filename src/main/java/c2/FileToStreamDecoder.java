/*
 * Adapts a stream decoder so it can take files. decode opens the file through a FileOpener, passes
 * the stream and the requested size on unchanged, and closes the stream once the inner decoder
 * returns or throws. The inner decoder must not use the stream after decode returns. The opener
 * can be replaced through the package-private constructor; the public one shares a single static
 * instance.
 */
package c2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Opens a {@link File} as a stream and hands it to another decoder.
 */
public class FileToStreamDecoder<T> implements ResourceDecoder<File, T> {
    private final FileOpener fileOpener;
    private ResourceDecoder<InputStream, T> streamDecoder;

    private static final FileOpener DEFAULT_FILE_OPENER = new FileOpener();

    public FileToStreamDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
        // Uses the shared static opener; the package-private constructor accepts another one.
        this(streamDecoder, DEFAULT_FILE_OPENER);
    }

    
    /**
     * The stream is closed in finally even when the decoder throws; a failing close is swallowed
     * so it never replaces the decoder's result or exception.
     */
    @Override
    public Resource<T> decode(File file, int width, int height)
            throws IOException{
        InputStream stream = null;
        try {
            // If opening throws, stream stays null and nothing is closed.
            stream = fileOpener.open(file);
            // Width and height are forwarded as given; this class does no sizing of its own.
            return streamDecoder.decode(stream, width, height);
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
    static class FileOpener {
        public InputStream open(File data) throws FileNotFoundException {
            // Throws FileNotFoundException for a missing file or a directory, and decode passes it
            // on to its caller.
            return new FileInputStream(data);
        }
    }

    /**
     * Lets callers supply their own opener in place of the shared default.
     */
    FileToStreamDecoder(ResourceDecoder<InputStream, T> streamDecoder,
                     FileOpener opener) {
        this.streamDecoder = streamDecoder;
        this.fileOpener = opener;
    }
}
