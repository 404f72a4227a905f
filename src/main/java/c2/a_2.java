package c2;

import java.io.File;

import p1.e_2;

import r1.l_2;

/**
 * Turns a {@link File} into a resource that wraps the file itself.
 */
public class a_2 implements e_2 {

  @Override
  public l_2 a(Object model, int width, int height) {
    // The model must be a File; any other type throws ClassCastException here.
    return b((File) model, width, height);
  }

  public l_2 b(File file, int width, int height) {
    return new b_2(file);
  }

  @Override
  public String getId() {
    return "";
  }
}
