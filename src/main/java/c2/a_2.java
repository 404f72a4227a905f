package c2;

import java.io.File;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

/**
 * Turns a {@link File} into a resource that wraps the file itself.
 */
public class a_2 implements ResourceDecoder<File, File> {

  @Override
  public Resource<File> decode(File file, int width, int height) {
    return new FileResource(file);
  }

  @Override
  public String getId() {
    return "";
  }
}
