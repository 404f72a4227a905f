/*
 * Supplies the decoders and encoders for loading a File from an InputStream source. The source
 * stream is written out with a StreamEncoder, and the cached file is read back through a_2 as a
 * resource wrapping that file. Decoded results are not re-encoded. Decoding straight from the
 * stream is not supported: its decoder throws an Error on every call.
 */
package c2;

import java.io.File;
import java.io.InputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

public class d_2 implements DataLoadProvider<InputStream, File> {

    private final ResourceDecoder<File, File> cacheDecoder;
    private final Encoder<InputStream> sourceEncoder;

    /**
     * Static and stateless, so one instance is shared by every d_2.
     */
    private static final ErrorSourceDecoder sourceDecoder = new ErrorSourceDecoder();

    /**
     * Both members are fixed at construction, so getCacheDecoder() and getSourceEncoder() always
     * return the same instances.
     */
    public d_2() {
        cacheDecoder = new a_2();
        sourceEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return cacheDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        // Returns Glide's shared no-op encoder, so decoded File results are never written back to
        // the cache.
        return NullResourceEncoder.get();
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return sourceDecoder;
    }

    private static class ErrorSourceDecoder implements ResourceDecoder<InputStream, File> {
        @Override
        public Resource<File> decode(InputStream stream,
                                                                                              int width, int height) {
            // This is an Error rather than an Exception, so callers that catch only Exception do
            // not absorb it; the message names the two ways to avoid reaching this decoder.
            throw new Error("You cannot decode a File from an InputStream by default, " +
                    "try either #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call " +
                    "or #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
